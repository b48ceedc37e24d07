package net.syneren.minigames.bedwars.core.shop;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

/**
 * A shop category: its icon in the menu bar and the items on its page.
 */
@Getter
public class Shop {

    /**
     * Every category; the game fills it once (BedWarsCore).
     */
    public static final List<Shop> shops = new ArrayList<>();
    /**
     * The item slots of a category page: rows three to five, columns 2 to 8, leaving slot 40 to
     * the back arrow.
     */
    public static final int[] slots = {19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34, 37, 38, 39, 41, 42, 43};

    /**
     * Looked up by getFromId; when two shops share an id the first listed wins.
     */
    private final int id;
    private final String name;
    private final Material icon;
    private final List<ShopItem> contents = new ArrayList<>();

    public Shop(int id, String name, Material icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Null when no shop has the id, as in the lobby, where shops is empty.
     */
    public static Shop getFromId(int id) {
        for (Shop shop : shops) {
            if (shop.getId() == id) {
                return shop;
            }
        }
        return null;
    }

    /**
     * A new builder on each call, as the menu adds its lore lines to it.
     */
    public ItemBuilder getIcon() {
        return new ItemBuilder(icon).setName("&a" + name);
    }

    /**
     * The first item with the id; null when none has it.
     */
    public ShopItem getItemById(int id) {
        for (ShopItem item : contents) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
