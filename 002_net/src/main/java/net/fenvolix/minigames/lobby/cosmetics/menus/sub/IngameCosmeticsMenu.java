/*
 * Lists one in-game cosmetic family and lets the user choose which one is selected. The
 * constructor filters the family's cosmetics once, splits them into pages of 21, and opens page 0.
 * Each open builds a new five-row menu. Its update handler draws the paging arrows, the back
 * button and the page's cosmetics. A cosmetic click calls click and then menu.update, so the item
 * marked as selected is redrawn from type.getSelected on every redraw.
 */
package net.fenvolix.minigames.lobby.cosmetics.menus.sub;

import java.util.List;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.core.utils.page.Pagination;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.ingame.IngameCosmeticType;
import net.fenvolix.minigames.lobby.cosmetics.ingame.IngameCosmeticsRewards;
import net.fenvolix.minigames.lobby.cosmetics.menus.CosmeticsMenu;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

/**
 * The menu of one in-game cosmetic family, 21 to a page like the lobby cosmetics' menus: a click
 * selects a cosmetic the user may use for the games, or deselects it for the family's default; a
 * right click on a kill message previews it. The selection is stored with the user's game data.
 */
public class IngameCosmeticsMenu {

    private final LobbyUser user;
    private final IngameCosmeticType type;
    private final List<IngameCosmeticsRewards> cosmetics;
    private final Pagination<IngameCosmeticsRewards> pagination;

    public IngameCosmeticsMenu(LobbyUser user, IngameCosmeticType type) {
        this.user = user;
        this.type = type;
        // Only entries that have an in-game cosmetic and are enabled on this server are listed.
        // isDefault and click call getIngameCosmetic on these entries without a null check.
        this.cosmetics = IngameCosmeticsRewards.getCosmetics(type, null, c -> c.getIngameCosmetic() != null && c.isEnabledHere());
        this.pagination = new Pagination<>(21, cosmetics);
        open(0);
    }

    private void open(int page) {
        FenvolixMenu menu = new FenvolixMenu("Cosmetics - " + type.getCosmeticType().getName(), 5);
        // For five rows the size is 45, so next (43), back (40) and previous (37) all sit in the
        // bottom row.
        int size = menu.getInventory().getSize();
        menu.setUpdateHandler(() -> {
            // With 30 cosmetics there are 2 pages, so page 0 shows Next and page 1 shows only
            // Previous.
            if (page + 1 < pagination.totalPages()) {
                menu.addMenuClick(new ItemBuilder(Material.ARROW).setName("&a&lNext Page &a▶"), clickType -> open(page + 1), size - 2);
            }
            if (page > 0) {
                menu.addMenuClick(new ItemBuilder(Material.ARROW).setName("&a◀ &a&lPrevious Page"), clickType -> open(page - 1), size - 8);
            }
            // Going back builds the overview again, so its unlocked counts are fresh.
            menu.addMenuClick(new ItemBuilder(Material.BED).setName("&c⬅ &c&lGo Back"), clickType -> new CosmeticsMenu(user).open(), size - 5);
            for (IngameCosmeticsRewards cosmetic : pagination.getPage(page)) {
                menu.addMenuClick(cosmetic.build(user, isSelected(cosmetic)), clickType -> {
                    click(cosmetic, clickType);
                    menu.update();
                }, menu.firstEmpty(menu.slots));
            }
        });
        menu.openMenu(user);
    }

    /**
     * The comparison is by id; when nothing is selected yet, no entry counts as selected.
     */
    private boolean isSelected(IngameCosmeticsRewards cosmetic) {
        IngameCosmetic selected = type.getSelected(user);
        return selected != null && selected.getId() == cosmetic.getId();
    }

    /**
     * The family's default option, as its menu item tells it: of default rarity, and not Random.
     */
    private static boolean isDefault(IngameCosmeticsRewards cosmetic) {
        // A default-rarity option named Random is excluded, so it never serves as the fallback.
        return cosmetic.getRarity() == Rarity.DEFAULT && !cosmetic.getIngameCosmetic().getName().equals("Random");
    }

    private void click(IngameCosmeticsRewards cosmetic, ClickType clickType) {
        // A right click on a kill message, other than the random one, only previews it. The
        // previewer's name fills the second placeholder and "Player" the first. Nothing is
        // selected.
        if (clickType == ClickType.RIGHT && cosmetic.getType() == CosmeticType.KILLMESSAGE && cosmetic != IngameCosmeticsRewards.RANDOM_KILLMESSAGE) {
            for (String message : cosmetic.getIngameCosmetic(KillMessage.class).getMessages(KillType.PLAYER)) {
                user.msg(" &8► &7" + String.format(message, "&cPlayer", "&a" + user.getName()));
            }
            return;
        }
        // The user fails if it may not select the cosmetic or its rank id is below the needed one.
        // Either failure plays the teleport sound and changes nothing.
        if (!user.canSelectIngameCosmetic(cosmetic) || user.getRank().getId() < cosmetic.getNeededRank().getId()) {
            user.playSound(Sound.ENDERMAN_TELEPORT, 1F, 0F);
            return;
        }
        // An unselected entry becomes the selection. A selected entry that is not the default
        // falls back to the first default in the list, or null if there is none. A selected
        // default does nothing and plays no sound, so the default cannot be cleared.
        if (!isSelected(cosmetic)) {
            type.setSelected(user, cosmetic.getIngameCosmetic());
            user.msg(MinigameCore.getSuccessPrefix() + "You selected the " + cosmetic.getColoredName());
        } else if (!isDefault(cosmetic)) {
            type.setSelected(user, cosmetics.stream().filter(IngameCosmeticsMenu::isDefault).findFirst()
                    .map(IngameCosmeticsRewards::getIngameCosmetic).orElse(null));
            user.msg(MinigameCore.getErrorPrefix() + "&7You deselected the " + cosmetic.getColoredName());
        } else {
            return;
        }
        user.playSound(Sound.NOTE_PLING, 1F, 2F);
    }
}
