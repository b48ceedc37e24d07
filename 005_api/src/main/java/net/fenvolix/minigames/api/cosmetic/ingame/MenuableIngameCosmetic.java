package net.fenvolix.minigames.api.cosmetic.ingame;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.reward.RewardItem;
import net.fenvolix.minigames.util.rank.Rank;

/**
 * The menu and loot entry of an in-game cosmetic: its rarity and the rank needed to use it.
 */
public interface MenuableIngameCosmetic extends RewardItem {

    Rarity getRarity();

    /**
     * The lowest rank that may use the cosmetic, or null when its cosmetic is unknown.
     */
    Rank getNeededRank();

    /**
     * The cosmetic this entry lists, or null when its id is unknown to the cosmetic API.
     */
    IngameCosmetic getIngameCosmetic();

    /**
     * The listed cosmetic if it is of the given class, null otherwise.
     */
    <T extends IngameCosmetic> T getIngameCosmetic(Class<T> clazz);

    /**
     * The cosmetic kind as a CosmeticType. It is a separate value from getIngameCosmeticType,
     * which is the lobby's own menu category.
     */
    CosmeticType getType();

    /**
     * The lobby's menu category of the cosmetic.
     */
    Enum<?> getIngameCosmeticType();

    /**
     * The loot box the cosmetic comes from.
     */
    BoxType getBoxType();
}
