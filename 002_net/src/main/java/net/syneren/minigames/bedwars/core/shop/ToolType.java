package net.syneren.minigames.bedwars.core.shop;

/**
 * A tool with tiers of shop items, kept across deaths (see BedUser's tools).
 */
public interface ToolType {

    /**
     * The shop whose item ids make up this tool's tiers.
     */
    int getShopId();

    /**
     * The item id a respawn gives for this owned tier: the tier below, the lowest tier for the
     * lowest, -1 for an item of no tier of this type.
     */
    int getPreviousToolFor(ShopItem item);
}
