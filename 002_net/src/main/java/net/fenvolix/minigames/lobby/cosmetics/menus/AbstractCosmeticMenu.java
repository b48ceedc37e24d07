package net.fenvolix.minigames.lobby.cosmetics.menus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.MenuableLobbyCosmetic;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.core.utils.page.Pagination;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.MenuCosmeticType;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.lobby.settings.FenvolixLobbySettings;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;

/**
 * A paged menu of one category's cosmetics from one box, 21 to a page in the inner slots of five
 * rows, sorted by the user's cosmetic order setting; the bottom row holds the buttons that the
 * add* helpers place. Subclasses fill a page in createPage.
 */
public abstract class AbstractCosmeticMenu {

    protected final LobbyUser user;
    protected final List<LobbyCosmetics> cosmetics = new ArrayList<>();
    protected Pagination<LobbyCosmetics> pagination;
    protected FenvolixMenu menu;
    private final MenuCosmeticType type;
    private final FenvolixBoxType boxType;

    /**
     * @param open whether to open the first page now; false when the subclass fills its own
     *             cosmetics first
     */
    public AbstractCosmeticMenu(LobbyUser user, MenuCosmeticType type, BoxType boxType, boolean open) {
        this.user = user;
        this.type = type;
        // Only FenvolixBoxType values work; any other BoxType throws ClassCastException.
        this.boxType = (FenvolixBoxType) boxType;
        // The lobby box's menu lists the category's cosmetics of every box, as the suits menu
        // does (seasonal ones say so in their lore); a seasonal box's menu lists its own.
        this.cosmetics.addAll(this.boxType == FenvolixBoxType.LOBBY ? LobbyCosmetics.getCosmetics(type) : LobbyCosmetics.getCosmetics(type, this.boxType));
        // Sorted before the pagination is built over this list.
        sort();
        // 21 = 7 inner columns by 3 inner rows of the five-row menu.
        this.pagination = new Pagination<>(21, cosmetics);
        if (open) {
            newPage(0);
        }
    }

    public abstract void createPage(int page);

    /**
     * Builds the page in a new menu.
     */
    public void newPage(int page) {
        // A fresh menu per page, so no items or buttons carry over from the page before.
        menu = new FenvolixMenu("Cosmetics - " + type.getCosmeticType().getName(), 5);
        createPage(page);
    }

    public Pagination<LobbyCosmetics> getPagination() {
        return pagination;
    }

    public FenvolixBoxType getBoxType() {
        return boxType;
    }

    /**
     * The first free inner slot of the page, or -1 when it is full.
     */
    public int firstEmpty() {
        return menu.firstEmpty(menu.slots);
    }

    public void addNextPage(int page) {
        // Pages count from 0: with 3 pages, the next button shows on pages 0 and 1. In a 45-slot
        // menu it sits at 43, previous at 37.
        if (page + 1 < pagination.totalPages()) {
            menu.addMenuClick(new ItemBuilder(Material.ARROW).setName("&a&lNext Page &a▶").toItemStack(), clickType -> {
                newPage(page + 1);
                user.playSound(Sound.CLICK, 3F, 3F);
            }, menu.getInventory().getSize() - 2);
        }
    }

    public void addPreviousPage(int page) {
        if (page > 0) {
            menu.addMenuClick(new ItemBuilder(Material.ARROW).setName("&a◀ &a&lPrevious Page").toItemStack(), clickType -> {
                newPage(page - 1);
                user.playSound(Sound.CLICK, 3F, 3F);
            }, menu.getInventory().getSize() - 8);
        }
    }

    /**
     * Fills the free slots of the outer ring with grey glass panes.
     */
    public void addPanes() {
        for (int slot = 0; slot < menu.getInventory().getSize(); slot++) {
            // Inner means not the first or last column nor the top or bottom row; in 45 slots that
            // is 10-16, 19-25 and 28-34, the 21 cosmetic slots.
            boolean inner = slot % 9 != 0 && slot % 9 != 8 && slot > 8 && slot < menu.getInventory().getSize() - 9;
            ItemStack item = menu.getInventory().getItem(slot);
            // Only empty outer slots, so call this after the buttons are placed or they are kept
            // from being covered.
            if (!inner && (item == null || item.getType() == Material.AIR)) {
                menu.setItem(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 7).setName(" "), slot);
            }
        }
    }

    /**
     * Goes back to the cosmetics overview.
     */
    public void addBack() {
        // Slot 40 of a 45-slot menu: the middle of the bottom row.
        menu.addMenuClick(new ItemBuilder(Material.BED).setName("&c⬅ &c&lGo Back").toItemStack(), clickType -> {
            new CosmeticsMenu(user).open();
            user.playSound(Sound.CLICK, 3F, 3F);
        }, menu.getInventory().getSize() - 5);
    }

    /**
     * The cosmetic order setting: a click moves it on, sorts the cosmetics anew and shows the first
     * page.
     */
    public void addSorter(int page) {
        menu.addMenuClick(new ItemBuilder(Material.REDSTONE_COMPARATOR).setName("&e&lCosmetic order")
                .addLoreLines("", "&a&lClick &7to change the order").toItemStack(), clickType -> {
            FenvolixLobbySettings.COSMETIC_ORDER.onClickSetting(user);
            sort();
            // Rebuilt over the re-sorted list, and page 0 shown, since the old page number would
            // now hold other cosmetics.
            pagination = new Pagination<>(21, cosmetics);
            newPage(0);
            user.playSound(Sound.CLICK, 3F, 3F);
        }, menu.getInventory().getSize() - 4);
    }

    /**
     * Orders the cosmetics by the setting: 0 rarity, 1 name, 2 box, 3 unlocked first, 4 id.
     */
    private void sort() {
        int setting = 0;
        try {
            // 0, rarity order, when the user has no value stored.
            setting = user.getSetting(FenvolixLobbySettings.COSMETIC_ORDER, Integer.class, 0);
        } catch (Exception ignored) {
            // A stored value that is no number counts as the rarity order, as the setting does.
        }
        Comparator<LobbyCosmetics> order;
        switch (setting) {
            case 1:
                // Case-sensitive String order.
                order = Comparator.comparing(LobbyCosmetics::getDisplayName);
                break;
            case 2:
                order = Comparator.comparing(LobbyCosmetics::getFenvolixBoxType);
                break;
            case 3:
                // false sorts before true, so unlocked cosmetics come first; List.sort is stable,
                // so each group keeps its current order.
                order = Comparator.comparing(c -> !user.hasUnlockedCosmetic(c));
                break;
            case 4:
                order = Comparator.comparingInt(LobbyCosmetics::getId);
                break;
            default:
                // Cosmetics without a rarity count as id 0 and come first.
                order = Comparator.comparingInt(c -> c.getRarity() == null ? 0 : c.getRarity().getId());
        }
        cosmetics.sort(order);
    }

    /**
     * Asks the user to buy the cosmetic for its rarity's gem price; afterBuy runs after a purchase
     * or a decline, e.g. to show the calling menu again.
     */
    public static void openCosmeticBuy(LobbyCosmeticUser user, MenuableLobbyCosmetic cosmetic, Runnable afterBuy) {
        // The user must be a lobby user; the clicks below use this one.
        LobbyUser lobbyUser = Users.getUser(user, LobbyUser.class);
        // Fixed when the menu opens: the confirm item shows and charges this same price. The
        // cosmetic must have a rarity.
        int price = cosmetic.getRarity().getPrice();
        FenvolixMenu menu = new FenvolixMenu("Buy " + cosmetic.getDisplayName(), 3);
        menu.addMenuClick(new ItemBuilder(cosmetic.getDisplayItem().clone()).setName("&a&lConfirm")
                .addLoreLines("", "&7Buy " + cosmetic.getRarity().getColor() + cosmetic.getDisplayName() + " &7for &2" + price + " Gems&7.")
                .toItemStack(), clickType -> {
            // Checked again at click time, so a cosmetic owned or no longer buyable meanwhile
            // closes the menu without charging.
            if (lobbyUser.hasUnlockedCosmetic(cosmetic) || !cosmetic.isBuyable(lobbyUser)) {
                lobbyUser.closeInventory();
                return;
            }
            // Nothing is charged when short; the menu stays open and afterBuy does not run.
            if (lobbyUser.getGems() < price) {
                lobbyUser.msg(MinigameCore.getErrorPrefix() + "&7You don't have enough &2Gems&7 to buy this.");
                lobbyUser.playSound(Sound.ENDERMAN_TELEPORT, 1F, 0F);
                return;
            }
            // Gems are taken and the cosmetic unlocked in the same click, before afterBuy runs.
            lobbyUser.setGems(lobbyUser.getGems() - price);
            lobbyUser.addUnlockedCosmetic(cosmetic);
            lobbyUser.msg(MinigameCore.getSuccessPrefix() + "You bought " + cosmetic.getRarity().getColor() + cosmetic.getDisplayName() + " &7for &2" + price + " Gems&7.");
            lobbyUser.playSound(Sound.NOTE_PLING, 1F, 2F);
            afterBuy.run();
        }, 11);
        menu.addMenuClick(new ItemBuilder(Material.STAINED_CLAY).setDurability((byte) 14).setName("&c&lDecline").toItemStack(), clickType -> {
            lobbyUser.playSound(Sound.CLICK, 3F, 3F);
            afterBuy.run();
        }, 15);
        menu.openMenu(lobbyUser);
    }
}
