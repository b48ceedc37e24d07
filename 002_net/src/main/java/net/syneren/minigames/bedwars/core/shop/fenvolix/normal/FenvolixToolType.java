/*
 * Maps each tool of the normal mode to its item ids in one shop, listed lowest tier first, so that
 * list order is tier order. getTier finds an item's position in its type's list. getFromShopItem
 * uses it to learn which tool an item is, and getPreviousToolFor uses it to pick the tier a
 * respawn gives back.
 */
package net.syneren.minigames.bedwars.core.shop.fenvolix.normal;

import net.syneren.minigames.bedwars.core.shop.ShopItem;
import net.syneren.minigames.bedwars.core.shop.ToolType;

/**
 * The tools of the normal mode, with their item ids in the tools shop from lowest tier to highest.
 */
public enum FenvolixToolType implements ToolType {

    SHEAR(4, 1),
    PICKAXE(4, 2, 3, 4, 5),
    AXE(4, 6, 7, 8, 9);

    /**
     * values() builds a new array on each call, so this one copy is shared instead; it is public
     * and mutable, so it must not be changed.
     */
    public static final FenvolixToolType[] CACHE = values();

    private final int shopId;
    private final int[] items;

    FenvolixToolType(int shopId, int... items) {
        this.shopId = shopId;
        this.items = items;
    }

    /**
     * Null when the item is no tool.
     */
    public static FenvolixToolType getFromShopItem(ShopItem item) {
        for (FenvolixToolType type : CACHE) {
            if (type.getTier(item) > -1) {
                return type;
            }
        }
        return null;
    }

    /**
     * Gives the item's position in this type's list, with 0 as the lowest tier, or -1 when the
     * item sits in another shop or is not listed; e.g. the pickaxe with id 4 is tier 2.
     */
    private int getTier(ShopItem item) {
        if (item.getShopId() != shopId) {
            return -1;
        }
        for (int i = 0; i < items.length; i++) {
            if (items[i] == item.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getShopId() {
        return shopId;
    }

    @Override
    public int getPreviousToolFor(ShopItem item) {
        int tier = getTier(item);
        // Math.max keeps the lowest tier from indexing -1: the pickaxe with id 2 (tier 0) gives 2
        // back, and id 4 (tier 2) gives 3.
        return tier == -1 ? -1 : items[Math.max(0, tier - 1)];
    }

    public int getLowestItem() {
        return items[0];
    }
}
