/*
 * Builds the top-level store menu for one user, with one tile per StoreCategory placed in order
 * into fixed slots, plus an information book. Clicking a normal category tile opens that
 * category's shared CategoryMenu for the same user, whose back button creates a new StoreMenu. The
 * Crystal Rank tile instead sends a store link straight to chat. The constructor only records the
 * title and the user; nothing is shown until open() runs.
 */
package net.fenvolix.minigames.core.store;

import lombok.Getter;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.Sound;

@Getter
public class StoreMenu extends FenvolixMenu {

    /**
     * Five slots for the five StoreCategory constants, used in CACHE order. A sixth constant would
     * make slots[slot++] throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] slots = new int[]{
            12, 13, 14, 15, 16
    };

    private final User user;

    public StoreMenu(final User user) {
        super("store.games.example", 4);
        this.user = user;
    }

    public void open() {
        int slot = 0;
        for (StoreCategory category : StoreCategory.CACHE) {
            // CRYSTAL_RANK's CategoryMenu holds no items, so its tile skips browsing and links out
            // directly with a hard-coded URL rather than a ShopItem link.
            if (category == StoreCategory.CRYSTAL_RANK) {
                // setName is applied before clone(), to the builder returned by getItemBuilder,
                // while the lore and hideAttributes go onto the clone.
                addMenuClick(category.getItemBuilder()
                        .setName("&d&l" + category.getName())
                        .clone()
                        .addLoreLines("&7A Crystal Rank is a monthly",
                                "&7subscription rank as an",
                                "&7upgrade for your Diamond rank",
                                "",
                                "&a&lClick &7to purchase")
                        .hideAttributes(),
                        type -> {
                            user.msg("");
                            user.playSound(Sound.LEVEL_UP);
                            user.msg("&7Purchasing " + category.getName());

                            TextComponent component = new TextComponent(TextComponent.fromLegacyText(Utils.color("&6➜ &e&lCLICK HERE &fto open the store link.")));
                            component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                    new ComponentBuilder(Utils.color("&7Open URL: &ehttps://store.games.example/category/crystal-rank")).create()));
                            component.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://store.games.example/category/crystal-rank"));
                            user.sendMessage(component);
                            user.msg("");
                        },
                        slots[slot++]);
            } else {
                // Same order as above: the name first, then clone, then the browse hint.
                addMenuClick(category.getItemBuilder()
                                .setName("&e&l" + category.getName())
                                .clone()
                                .addLoreLines("",
                                        "&a&lClick &7to browse this category")
                                .hideAttributes(),
                        type -> {
                            this.user.playSound(Sound.CLICK, 3f, 3f);
                            // getMenu returns the single CategoryMenu stored in the enum constant,
                            // so each click runs its open again for this user.
                            category.getMenu().open(user);
                        },
                        slots[slot++]);
            }
        }

        openMenu(this.user);

        // The book is placed with setItem after openMenu and has no click action. Slot 10 sits two
        // places left of the first category slot, 12.
        this.setItem(10,
                new ItemBuilder(Material.BOOK).setName("&e&lWhat is this?")
                        .addLoreLines("&7At our store you can purchase",
                                "&7many goodies to increase your fun.",
                                "&7Click to browse on of the categories",
                                "&7or head to our shop using the link",
                                "&6store.games.example&7!")
                        .toItemStack()
        );
    }
}
