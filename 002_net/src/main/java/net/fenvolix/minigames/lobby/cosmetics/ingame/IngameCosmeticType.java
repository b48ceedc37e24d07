package net.fenvolix.minigames.lobby.cosmetics.ingame;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.game.GameType;

/**
 * The in-game cosmetic families as the lobby's menus list them, with the game each belongs to:
 * GLOBAL for those every game shows, BEDWARS for the BedWars-only ones.
 */
public enum IngameCosmeticType {
    PROJECTILE_TRAILS(CosmeticType.PROJECTILE_PARTICLES, GameType.GLOBAL),
    WIN_EFFECTS(CosmeticType.WIN_EFFECT, GameType.GLOBAL),
    KILL_MESSAGES(CosmeticType.KILLMESSAGE, GameType.GLOBAL),
    KILL_EFFECTS(CosmeticType.KILL_EFFECT, GameType.GLOBAL),
    FIREBALL_TRAILS(CosmeticType.FIREBALL_TRAIL, GameType.BEDWARS),
    WOOD_TYPES(CosmeticType.WOOD_TYPE, GameType.BEDWARS),
    BED_DESTROY_EFFECTS(CosmeticType.BED_DESTROY, GameType.BEDWARS),
    SHOPKEEPER_SKINS(CosmeticType.SHOPKEEPER_SKIN, GameType.BEDWARS);

    private final CosmeticType cosmeticType;
    private final GameType gameType;

    IngameCosmeticType(CosmeticType cosmeticType, GameType gameType) {
        this.cosmeticType = cosmeticType;
        this.gameType = gameType;
    }

    /**
     * The family of the API's cosmetic type; null for a lobby cosmetic type.
     */
    public static IngameCosmeticType getByGlobalCosmeticType(CosmeticType type) {
        for (IngameCosmeticType ingameCosmeticType : values()) {
            if (ingameCosmeticType.cosmeticType == type) {
                return ingameCosmeticType;
            }
        }
        return null;
    }

    public GameType getGameType() {
        return gameType;
    }

    /**
     * The menu item's last lore line while the cosmetic is not selected.
     */
    public String getActivate() {
        return "&a&lClick &7to select this " + cosmeticType.getNameSingle().toLowerCase();
    }

    /**
     * The menu item's last lore line while the cosmetic is selected.
     */
    public String getDeactivate() {
        return "&c&lClick &7to deselect this " + cosmeticType.getNameSingle().toLowerCase();
    }
}
