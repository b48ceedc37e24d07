package net.fenvolix.minigames.lobby.cosmetics.ingame;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.game.GameType;

import org.bukkit.Material;

/**
 * The in-game cosmetic families as the lobby's menus list them, with the game each belongs to:
 * GLOBAL for those every game shows, BEDWARS for the BedWars-only ones. Each knows the user's
 * selection of its family, which the game server reads from the user's row.
 */
public enum IngameCosmeticType {
    // Icons inferred.
    PROJECTILE_TRAILS(CosmeticType.PROJECTILE_PARTICLES, GameType.GLOBAL, Material.ARROW,
            IngameCosmeticUser::getSelectedArrowTrail, IngameCosmeticUser::setSelectedArrowTrail),
    WIN_EFFECTS(CosmeticType.WIN_EFFECT, GameType.GLOBAL, Material.FIREWORK,
            IngameCosmeticUser::getSelectedWinEffect, IngameCosmeticUser::setSelectedWinEffect),
    KILL_MESSAGES(CosmeticType.KILLMESSAGE, GameType.GLOBAL, Material.NAME_TAG,
            IngameCosmeticUser::getSelectedKillMessage, IngameCosmeticUser::setSelectedKillMessage),
    KILL_EFFECTS(CosmeticType.KILL_EFFECT, GameType.GLOBAL, Material.BONE,
            IngameCosmeticUser::getSelectedKillEffect, IngameCosmeticUser::setSelectedKillEffect),
    FIREBALL_TRAILS(CosmeticType.FIREBALL_TRAIL, GameType.BEDWARS, Material.FIREBALL,
            IngameCosmeticUser::getSelectedFireballTrail, IngameCosmeticUser::setSelectedFireballTrail),
    WOOD_TYPES(CosmeticType.WOOD_TYPE, GameType.BEDWARS, Material.WOOD,
            IngameCosmeticUser::getSelectedWoodType, IngameCosmeticUser::setSelectedWoodType),
    BED_DESTROY_EFFECTS(CosmeticType.BED_DESTROY, GameType.BEDWARS, Material.BED,
            IngameCosmeticUser::getSelectedBedDestroyEffect, IngameCosmeticUser::setSelectedBedDestroyEffect),
    SHOPKEEPER_SKINS(CosmeticType.SHOPKEEPER_SKIN, GameType.BEDWARS, Material.EMERALD,
            IngameCosmeticUser::getSelectedShopKeeperSkin, IngameCosmeticUser::setSelectedShopKeeperSkin);

    private final CosmeticType cosmeticType;
    private final GameType gameType;
    private final Material icon;
    /**
     * Each constant pairs the getter and setter of one and the same selection. A mismatched pair
     * would show one family's choice and save another's.
     */
    private final Function<IngameCosmeticUser, IngameCosmetic> selected;
    private final BiConsumer<IngameCosmeticUser, IngameCosmetic> select;

    IngameCosmeticType(CosmeticType cosmeticType, GameType gameType, Material icon,
                       Function<IngameCosmeticUser, IngameCosmetic> selected, BiConsumer<IngameCosmeticUser, IngameCosmetic> select) {
        this.cosmeticType = cosmeticType;
        this.gameType = gameType;
        this.icon = icon;
        this.selected = selected;
        this.select = select;
    }

    /**
     * The family of the API's cosmetic type; null for a lobby cosmetic type.
     */
    public static IngameCosmeticType getByGlobalCosmeticType(CosmeticType type) {
        // Returns the first family with this type, so each CosmeticType should appear in only one
        // constant.
        for (IngameCosmeticType ingameCosmeticType : values()) {
            if (ingameCosmeticType.cosmeticType == type) {
                return ingameCosmeticType;
            }
        }
        return null;
    }

    public CosmeticType getCosmeticType() {
        return cosmeticType;
    }

    public GameType getGameType() {
        return gameType;
    }

    /**
     * The family's item in the cosmetics overview.
     */
    public Material getIcon() {
        return icon;
    }

    /**
     * The user's selection of this family, or null.
     */
    public IngameCosmetic getSelected(IngameCosmeticUser user) {
        // Whatever the family's getter returns, null included when nothing is selected.
        return selected.apply(user);
    }

    public void setSelected(IngameCosmeticUser user, IngameCosmetic cosmetic) {
        // The cosmetic, null included, goes unchanged to the family's setter.
        select.accept(user, cosmetic);
    }

    /**
     * The menu item's last lore line while the cosmetic is not selected.
     */
    public String getActivate() {
        // For example, a singular name of "Wood Type" ends the line with "this wood type".
        return "&a&lClick &7to select this " + cosmeticType.getNameSingle().toLowerCase();
    }

    /**
     * The menu item's last lore line while the cosmetic is selected.
     */
    public String getDeactivate() {
        return "&c&lClick &7to deselect this " + cosmeticType.getNameSingle().toLowerCase();
    }
}
