package net.fenvolix.minigames.lobby.cosmetics.lootbox;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.core.seasonal.SeasonalEvents;

/**
 * The loot boxes of the lobby: the all-year lobby box and the seasonal ones. A seasonal box is
 * active while its season runs; Easter, Summer and Clan boxes have no season switch here, so they
 * are only ever granted by name.
 */
public enum FenvolixBoxType implements BoxType {
    // Colours inferred.
    LOBBY("&a", "Loot Box", SeasonalEvents.NONE),
    HALLOWEEN("&6", "Halloween Loot Box", SeasonalEvents.HALLOWEEN),
    CHRISTMAS("&c", "Christmas Loot Box", SeasonalEvents.CHRISTMAS),
    EASTER("&d", "Easter Loot Box", SeasonalEvents.NONE),
    SUMMER("&e", "Summer Loot Box", SeasonalEvents.NONE),
    CLAN("&b", "Clan Loot Box", SeasonalEvents.NONE);

    /**
     * values() copies its array on each call, so the loops share this one copy; callers must not
     * change it.
     */
    public static final FenvolixBoxType[] CACHE = values();

    private final String color;
    private final String boxName;
    private final SeasonalEvents season;

    FenvolixBoxType(String color, String boxName, SeasonalEvents season) {
        this.color = color;
        this.boxName = boxName;
        this.season = season;
    }

    /**
     * The box type of the name, ignoring case; null when there is none.
     */
    public static FenvolixBoxType fromString(String name) {
        for (FenvolixBoxType type : CACHE) {
            // equalsIgnoreCase with null is false, so a null name gives null.
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The seasonal box of the running season, else the lobby box: the box that boxes found now
     * are.
     */
    public static FenvolixBoxType getActiveBoxType() {
        // Declaration order decides when two seasons run at once: Halloween wins over Christmas.
        for (FenvolixBoxType type : CACHE) {
            if (type != LOBBY && type.isActive()) {
                return type;
            }
        }
        return LOBBY;
    }

    @Override
    public String getBoxName() {
        return boxName;
    }

    /**
     * The coloured season name, e.g. "&6Halloween".
     */
    public String getColoredName() {
        return color + name().charAt(0) + name().substring(1).toLowerCase();
    }

    public boolean isActive() {
        return this == LOBBY || season.isEnabled();
    }
}
