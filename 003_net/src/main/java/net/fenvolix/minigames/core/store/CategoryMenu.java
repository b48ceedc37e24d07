/*
 * Shows one store category as a menu of its ShopItem entries and answers a click with chat lines
 * holding a clickable link to that item's store page. Each tile is built from the item's icon,
 * name, description and price. StoreCategory builds one CategoryMenu per constant, and StoreMenu
 * calls open(user) when a category tile is clicked. open adds every tile and only then calls
 * openMenu, so the tiles exist before the menu is shown. A bed tile leads back by building a fresh
 * StoreMenu for the same user.
 */
package net.fenvolix.minigames.core.store;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.utils.FormatUtil;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.Sound;

public class CategoryMenu extends FenvolixMenu {

    /**
     * Items in display order. The i-th item goes into the i-th entry of the inherited slots array,
     * so slots needs at least as many entries as there are items, otherwise slots[slot++] throws
     * ArrayIndexOutOfBoundsException.
     */
    private final ShopItem[] items;

    public CategoryMenu(final String name, final ShopItem ... items) {
        super("Browsing " + name, 4);
        this.items = items;
    }

    public void open(final User user) {

        int slot = 0;
        for (ShopItem item : this.items) {
            // Name and lore are chained onto the result of clone(), not onto the ItemBuilder kept
            // in the ShopItem constant, which every open reuses.
            addMenuClick(item.getIcon().clone()
                            .setName("&e&l" + item.getName())
                            .addLoreLines(item.getDesc())
                            .addLoreLines("",
                                          " &8▪ &7Price: &6" + FormatUtil.format(item.getPrice()) + " EUR",
                                          "",
                                          "&a&lClick &7to purchase this item")
                            .hideAttributes(),
                    type -> {
                        user.msg("");
                        user.playSound(Sound.LEVEL_UP);
                        user.msg("&7Purchasing " + item.getName());

                        TextComponent component = new TextComponent(TextComponent.fromLegacyText(Utils.color("&6➜ &e&lCLICK HERE &fto open the store link.")));
                        component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                new ComponentBuilder(Utils.color("&7Open URL: &e" + item.getStoreLink())).create()));
                        component.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, item.getStoreLink()));
                        user.sendMessage(component);
                        user.msg("");
                    },
                    slots[slot++]);
        }

        // The back button sits five slots before the end of the inventory, for example slot 31 in
        // a 36-slot inventory.
        addMenuClick(new ItemBuilder(Material.BED).setName("&c⬅ &c&lGo Back"),
                type -> {
                    user.playSound(Sound.CLICK, 3f, 3f);
                    new StoreMenu(user).open();
                },
                this.getInventory().getSize() - 5);

        openMenu(user);
    }

}
