package net.syneren.minigames.bedwars.core.shop;

import lombok.Getter;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.inventory.ItemStack;

/**
 * One item of a shop page. Ids are unique within the shop; for armour and tools they also rank
 * the tiers.
 */
@Getter
public class ShopItem {

    private final Shop shop;
    private final int id;
    private final String customName;
    private final ItemStack itemStack;
    private final Currency currency;
    /**
     * How many of the currency the item takes.
     */
    private final int costs;

    public ShopItem(Shop shop, int id, String customName, ItemStack itemStack, Currency currency, int costs) {
        this.shop = shop;
        this.id = id;
        this.customName = customName;
        this.itemStack = itemStack;
        this.currency = currency;
        this.costs = costs;
    }

    /**
     * Tool types compare this with their own shop id to find their tiers.
     */
    public int getShopId() {
        return shop.getId();
    }

    /**
     * A new builder on each call, as the menus add their lore lines to it.
     */
    public ItemBuilder getDisplayItem() {
        // Built on a clone, so the stored stack keeps its own name and lore.
        return new ItemBuilder(itemStack.clone()).setName(customName)
                .addLoreLine("&7Cost: " + currency.getDisplayFor(costs));
    }
}
