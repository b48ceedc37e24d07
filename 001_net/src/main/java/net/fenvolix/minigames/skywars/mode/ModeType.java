package net.fenvolix.minigames.skywars.mode;

import net.fenvolix.minigames.skywars.mode.type.LuckyMode;
import net.fenvolix.minigames.skywars.mode.type.LunaticMode;
import net.fenvolix.minigames.skywars.mode.type.NormalMode;
import net.fenvolix.minigames.skywars.mode.type.SpookyMode;

/**
 * The SkyWars modes, each with one shared mode instance; config.yml's "skywarsMode" names the
 * mode a server starts in. The display names are inferred.
 */
public enum ModeType {
    /**
     * Each mode instance is built once when the enum loads and is shared by every use of the
     * constant.
     */
    LUCKYBLOCK(new LuckyMode(), "&cSanta"),
    NORMAL(new NormalMode(), "&aNormal"),
    LUNATIC(new LunaticMode(), "&dLunatic"),
    SPOOKY(new SpookyMode(), "&6Spooky");

    private final SkyWarsMode mode;
    private final String name;

    ModeType(SkyWarsMode mode, String name) {
        this.mode = mode;
        this.name = name;
    }

    /**
     * Matches the constant name ignoring case; unknown or null names give NORMAL.
     */
    public static ModeType byName(String name) {
        for (ModeType type : values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return NORMAL;
    }

    public SkyWarsMode getMode() {
        return mode;
    }

    /**
     * This is the display name; the enum's own name() still gives the constant, which byName
     * matches.
     */
    public String getName() {
        return name;
    }
}
