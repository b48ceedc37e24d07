package net.syneren.minigames.bedwars.core.shop.gson;

import lombok.Getter;
import net.syneren.minigames.bedwars.core.shop.Shop;
import net.syneren.minigames.bedwars.core.shop.ShopItem;

/**
 * A quick-buy entry. It keeps the ids, not the objects, so the lobby, which has no shops loaded,
 * writes back what it read.
 */
@Getter
public class QuickBuyItemPair {

    /**
     * -1 when the stored entry lacked the field.
     */
    private final int shopId;
    private final int itemId;

    public QuickBuyItemPair(int shopId, int itemId) {
        this.shopId = shopId;
        this.itemId = itemId;
    }

    public QuickBuyItemPair(Shop shop, ShopItem item) {
        this(shop.getId(), item.getId());
    }

    /**
     * Null when no loaded shop has the id.
     */
    public Shop getShop() {
        return Shop.getFromId(shopId);
    }

    /**
     * Null when either the shop or the item is not loaded.
     */
    public ShopItem getItem() {
        Shop shop = getShop();
        return shop == null ? null : shop.getItemById(itemId);
    }
}
