/*
 * Builds the lobby suits cosmetics menu: a paged grid with one item per suit, plus a one-row
 * submenu per suit where single pieces are worn, removed or bought, or the whole suit is equipped
 * at once. The constructor gathers the suits, pages them and opens the first page. createPage
 * registers an update handler that draws the page controls and the suit items. The static
 * activateSuitPiece equips or clears one armour slot, sets the user's active suit according to
 * hasFullSuit, then runs a callback that usually reopens the submenu. removeSuit clears all four
 * slots and the active suit.
 */
package net.fenvolix.minigames.lobby.cosmetics.menus.sub;

import java.util.Arrays;
import java.util.Comparator;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.MenuableLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.SuitArmor;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Suit;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.core.utils.page.Pagination;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.MenuCosmeticType;
import net.fenvolix.minigames.lobby.cosmetics.core.CosmeticHandler;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.lobby.cosmetics.menus.AbstractCosmeticMenu;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.rank.Rank;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class SuitsMenu extends AbstractCosmeticMenu {

    public SuitsMenu(LobbyUser user, BoxType boxType) {
        super(user, MenuCosmeticType.SUITS, boxType, false);

        // Emptying the inherited list first means nothing already in it appears alongside the
        // suits.
        this.cosmetics.clear();
        // The lobby box type takes every suit unfiltered; any other box type takes only the suits
        // that LobbyCosmetics returns for getBoxType().
        this.cosmetics.addAll(boxType == FenvolixBoxType.LOBBY ? LobbyCosmetics.getAllAbstractSuits() : LobbyCosmetics.getAllAbstractSuits(getBoxType()));
        // Sorting by id keeps the order fixed across pages and redraws.
        this.cosmetics.sort(Comparator.comparingInt(LobbyCosmetics::getId));

        // Pages hold 21 entries, so 30 suits give page 0 with 21 items and page 1 with 9.
        this.pagination = new Pagination<>(21, this.cosmetics);

        newPage(0);
    }

    @Override
    public void createPage(int page) {
        // The page is drawn inside the update handler, so a later menu.update(), as the reset
        // button calls, rebuilds the whole page from the user's current state.
        menu.setUpdateHandler(() -> {
            super.addNextPage(page);
            super.addPreviousPage(page);
            super.addPanes();
            addReset();
            super.addBack();
            super.addSorter(page);

            // Entries that do not resolve to a Suit are skipped below, so a page may show fewer
            // than 21 items.
            for (MenuableLobbyCosmetic c : getPagination().getPage(page)) {
                Suit suit = c.getLobbyCosmetic(Suit.class);

                if (suit == null) continue;

                // Counts how many of the suit's pieces the user owns; with helmet and boots
                // unlocked the lore reads 2/4, since the total is fixed at 4.
                int unlocked = 0;

                for (MenuableLobbyCosmetic cosmetic : suit.getCosmetics()) {
                    if (user.hasUnlockedCosmetic(cosmetic)) unlocked++;
                }

                // The first piece stands for the whole suit: its item, name and rank requirement
                // are reused, and " Head" is stripped from its name.
                MenuableLobbyCosmetic headPiece = suit.getCosmetics()[0];

                // When firstEmpty() returns -1 the inventory has no free slot, and this suit is
                // left out without any message.
                if (this.firstEmpty() != -1) {
                    ItemBuilder builder = new ItemBuilder(headPiece.getDisplayItem().clone());

                    builder.setName("&a&l" + headPiece.getDisplayName().replace(" Head", ""));

                    // The box type's enum name is lowercased and then capitalised, so a constant
                    // FOO_BAR would read Foo_bar.
                    if (headPiece.getBoxType() != FenvolixBoxType.LOBBY) builder.addLoreLines("&8Seasonal " + StringUtils.capitalize(suit.getCosmetics()[0].getBoxType().name().toLowerCase()) + " Cosmetic");

                    if (suit.getDescription().length > 0) {
                        builder.addLoreLine("");

                        for (String lore : suit.getDescription()) {
                            // Lines starting with "Effect" stay flush; every other description
                            // line is indented by two spaces.
                            builder.addLoreLine(Utils.color("&7" + (!lore.startsWith("Effect") ? "  " : "") + lore));
                        }
                    }

                    // Only ranks above RANK_0 are listed as a requirement; a null rank adds
                    // nothing.
                    if (headPiece.getNeededRank() != null && headPiece.getNeededRank().getId() > Rank.RANK_0.getId()) {
                        builder.addLoreLine("");
                        builder.addLoreLine("&7Requires " + headPiece.getNeededRank().getColor() + headPiece.getNeededRank().getName() + "&7 Rank");
                    }

                    builder.addLoreLine("");
                    builder.addLoreLine("&7Unlocked Suit items: " + unlocked + "/4");

                    builder.addLoreLines(Arrays.asList("", "&a&lClick &7to open the suit submenu"));

                    builder.hideAttributes();

                    // firstEmpty() is read again here, so each suit fills the next free slot in
                    // turn.
                    menu.addMenuClick(builder.toItemStack(), clickType -> {
                        openSubSuitMenu(suit);
                        user.playSound(Sound.CLICK, 3, 3);
                    }, this.firstEmpty());
                }
            }
        });

        menu.openMenu(user);
    }

    /**
     * The barrier sits six slots before the end of the inventory, so in a 54-slot menu it lands in
     * slot 48.
     */
    private void addReset() {
        menu.addMenuClick(new ItemBuilder(Material.BARRIER).setName("&c&lRemove Selected Suit").toItemStack(), clickType -> {
            user.msg(MinigameCore.getErrorPrefix() + "&7You removed all the selected suit pieces.");
            removeSuit();
            user.playSound(Sound.NOTE_PLING, 1, 2);
            // Redraws the page so the reset shows at once.
            menu.update();
        }, menu.getInventory().getSize() - 6);
    }

    /**
     * The one-row menu places pieces from slot 1 onward (slots 1 to 4 for four pieces), the
     * wear-full button in slot 6, remove in slot 7 and back in slot 8.
     */
    private void openSubSuitMenu(Suit suit) {
        FenvolixMenu subMenu = new FenvolixMenu("Cosmetics - Suits", 1);

        // Stays true only if the user owns every piece; it decides whether the wear-full button is
        // shown.
        boolean ownsAll = true;

        int slot = 1;
        for (MenuableLobbyCosmetic suitPart : suit.getCosmetics()) {
            if (!user.hasUnlockedCosmetic(suitPart)) ownsAll = false;

            int gemCost = suitPart.getRarity().getPrice();

            // The armour slot is derived from the display item's material, not from the piece's
            // position in the suit.
            SuitArmor type = SuitArmor.getByMaterial(suitPart.getDisplayItem().getType());

            // Unlocked pieces show their own item; locked ones show an ink sack in its place.
            ItemBuilder builder = new ItemBuilder(user.hasUnlockedCosmetic(suitPart) ? suitPart.getDisplayItem().clone() : new ItemStack(Material.INK_SACK, 1, (short) 8));

            builder.setName(suitPart.getRarity().getColor() + suitPart.getDisplayName());

            if (suitPart.getRarity() == Rarity.NOT_AVAILABLE) {
                builder.addLoreLine("");
                builder.addLoreLine("&cSuit is not available at the moment");
            }

            builder.addLoreLine("");
            for (String lore : suit.getDescription()) {
                builder.addLoreLine(Utils.color("&7" + (!lore.startsWith("Effect") ? "  " : "") + lore));
            }

            builder.addLoreLine("");
            if (suitPart.getNeededRank() != null && suitPart.getNeededRank().getId() > Rank.RANK_0.getId()) builder.addLoreLines("&7Requires " + suitPart.getNeededRank().getColor() + suitPart.getNeededRank().getName() + "&7 Rank", "");

            // A worn piece glows through an unsafe enchantment and offers to be taken off.
            if (user.hasUnlockedCosmetic(suitPart) && user.active(suitPart, type)) {
                builder.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
                builder.addLoreLine("&c&lClick &7to disable this suit piece");
            }

            // Owned pieces that are not worn and whose rank requirement is met offer to be worn;
            // unowned pieces either show the gem price or say where they come from.
            if (user.hasUnlockedCosmetic(suitPart) && !user.active(suitPart, type) && user.getRank().getId() >= suitPart.getNeededRank().getId()) {
                builder.addLoreLine("&a&lClick &7to wear this suit piece");
            } else if (!user.hasUnlockedCosmetic(suitPart)) {
                if (suitPart.isBuyable(user)) {
                    builder.addLoreLine("&a&lClick &7to buy this cosmetic for &2" + gemCost + " Gems&7.");
                } else {
                    builder.addLoreLines("&7You don't own this cosmetic.", "&7Unlock it by opening a");
                    if (suitPart.getBoxType() == FenvolixBoxType.LOBBY) {
                        builder.addLoreLines("&7&lLoot Box&7, or purchase it", "&7anytime with " + Rank.RANK_4.getTabName() + "&7Rank.");
                    } else {
                        builder.addLoreLine("&7&l" + getBoxType().getBoxName() + "&7.");
                    }
                }
            } else if (!user.active(suitPart, type) || user.getRank().getId() < suitPart.getNeededRank().getId()) {
                builder.addLoreLine("&c▏&7 You do not meet the requirements");
            }

            builder.hideAttributes();

            // slot++ moves each later piece one slot to the right; a click toggles the piece with
            // notifications on and then reopens this submenu.
            subMenu.addMenuClick(builder.toItemStack(), clickType -> activateSuitPiece(user, suitPart, suit, type, true, () -> openSubSuitMenu(suit)), slot++);
        }

        if (ownsAll) {
            // Everything is cleared first, then each piece is equipped with notifications off, so
            // no per-piece messages are sent.
            subMenu.addMenuClick(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 5).setName("&a&lWear full Suit").toItemStack(), clickType -> {
                removeSuit();

                for (MenuableLobbyCosmetic suitPiece : suit.getCosmetics()) {
                    if (suitPiece != null) {
                        SuitArmor pieceType = SuitArmor.getByMaterial(suitPiece.getDisplayItem().getType());
                        activateSuitPiece(user, suitPiece, suit, pieceType, false, () -> openSubSuitMenu(suit));
                    }
                }

                // The full suit only counts as active if hasFullSuit agrees after every piece has
                // been tried; otherwise the failure sound plays.
                if (suit.hasFullSuit(user)) {
                    user.setActiveSuit(suit);
                    user.playSound(Sound.NOTE_PLING, 1, 2);
                    openSubSuitMenu(suit);
                } else {
                    user.playSound(Sound.ENDERMAN_TELEPORT);
                }

            }, 6);
        }

        subMenu.addMenuClick(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 14).setName("&c&lRemove Selected Suit").toItemStack(), clickType -> {
            user.msg(MinigameCore.getErrorPrefix() + "&7You removed all the selected suit pieces.");
            removeSuit();
            user.playSound(Sound.NOTE_PLING, 1, 2);
            openSubSuitMenu(suit);
        }, 7);

        subMenu.addMenuClick(new ItemBuilder(Material.BED).setName("&c⬅ &c&lGo Back").toItemStack(), clickType -> {
            // Returns to the first page of the grid, not the page the user came from.
            newPage(0);
            user.playSound(Sound.CLICK, 3, 3);
        }, 8);

        subMenu.openMenu(user);
    }

    /**
     * Clears all four armour slots and drops the active-suit link, so no stale full-suit state
     * remains.
     */
    private void removeSuit() {
        user.clearActiveHead();
        user.clearActiveChestplate();
        user.clearActiveLeggings();
        user.clearActiveBoots();

        user.setActiveSuit(null);
    }

    /**
     * Has three outcomes: refuse when the piece is owned but the rank is too low, equip when it is
     * owned and not worn, and clear when it is worn; otherwise it falls through to the buy flow or
     * a failure sound.
     */
    public static void activateSuitPiece(LobbyCosmeticUser user, MenuableLobbyCosmetic lobbyCosmetics, Suit suit, SuitArmor type, boolean notification, Runnable afterClick) {
        if (user.hasUnlockedCosmetic(lobbyCosmetics) && user.getRank().getId() < lobbyCosmetics.getNeededRank().getId()) {
            user.msg(MinigameCore.getErrorPrefix() + "&7Your rank is not high enough to activate this cosmetic.");
            user.msg(" &8► &7Get your " + lobbyCosmetics.getNeededRank().getName() + " rank today at &6store.example");
            return;
        }

        // The rank test here repeats the check above, so reaching this branch means the piece is
        // owned, not worn and allowed.
        if (user.hasUnlockedCosmetic(lobbyCosmetics) && !user.active(lobbyCosmetics, type) && user.getRank().getId() >= lobbyCosmetics.getNeededRank().getId()) {
            if (notification) {
                user.msg(MinigameCore.getSuccessPrefix() + "You are now wearing the " + lobbyCosmetics.getRarity().getColor() + lobbyCosmetics.getDisplayName().replace(" Suit", ""));
                user.playSound(Sound.NOTE_PLING, 1, 2);
            }

            // Any active morph is stopped and cleared before armour is placed, so the two are
            // never active at once.
            if (user.getActiveMorph() != null) {
                CosmeticHandler.getMorphHandler().stop(user);
                user.setActiveMorph(null);
            }

            ItemStack stack = new ItemBuilder(lobbyCosmetics.getDisplayItem().clone()).setName(lobbyCosmetics.getRarity().getColor() + lobbyCosmetics.getDisplayName()).toItemStack();
            // Each slot is cleared before the new stack is placed and recorded; any type other
            // than helmet, chestplate or leggings goes to boots.
            if (type == SuitArmor.HELMET) {
                user.clearActiveHead();
                user.getInventory().setHelmet(stack);
                user.setActiveHead(lobbyCosmetics);
            } else if (type == SuitArmor.CHESTPLATE) {
                user.clearActiveChestplate();
                user.getInventory().setChestplate(stack);
                user.setActiveChestplate(lobbyCosmetics);
            } else if (type == SuitArmor.LEGGINGS) {
                user.clearActiveLeggings();
                user.getInventory().setLeggings(stack);
                user.setActiveLeggings(lobbyCosmetics);
            } else {
                user.clearActiveBoots();
                user.getInventory().setBoots(stack);
                user.setActiveBoots(lobbyCosmetics);
            }

            // Recomputed after every change, so equipping the last missing piece marks the whole
            // suit active.
            if (suit.hasFullSuit(user)) {
                user.setActiveSuit(suit);
            } else {
                user.setActiveSuit(null);
            }

            afterClick.run();
        } else if (user.active(lobbyCosmetics, SuitArmor.getByMaterial(lobbyCosmetics.getDisplayItem().getType()))) {
            if (notification) {
                user.msg(MinigameCore.getErrorPrefix() + "&7You are no longer wearing the " + lobbyCosmetics.getRarity().getColor() + lobbyCosmetics.getDisplayName().replace(" Suit", ""));
                user.playSound(Sound.NOTE_PLING, 1, 2);
            }

            if (type == SuitArmor.HELMET) user.clearActiveHead();
            else if (type == SuitArmor.CHESTPLATE) user.clearActiveChestplate();
            else if (type == SuitArmor.LEGGINGS) user.clearActiveLeggings();
            else user.clearActiveBoots();

            // Removing any piece breaks the full suit, so the active suit normally becomes null
            // here.
            if (suit.hasFullSuit(user)) {
                user.setActiveSuit(suit);
            } else {
                user.setActiveSuit(null);
            }

            afterClick.run();
        } else {
            // With notifications off, as in the wear-full loop, a locked piece does nothing here
            // and afterClick is not run; with notifications on, a buyable piece opens the purchase
            // flow.
            if (notification) {
                if (!user.hasUnlockedCosmetic(lobbyCosmetics) && lobbyCosmetics.isBuyable(user)) {
                    openCosmeticBuy(user, lobbyCosmetics, afterClick);
                } else {
                    user.playSound(Sound.ENDERMAN_TELEPORT, 1, 0);
                }
            }
        }
    }

}
