/*
 * Builds the six-row cosmetics overview again each time open is called. open first walks every
 * lobby category, then, when the in-game cosmetics setting is on, the in-game families of this
 * game. For each one it counts the user's unlocked cosmetics against the total for the icon lore
 * and places the icon on the next inner slot through next. Each click plays a click sound and
 * constructs the matching sub-menu, which is not kept afterwards.
 */
package net.fenvolix.minigames.lobby.cosmetics.menus;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.MenuCosmeticType;
import net.fenvolix.minigames.lobby.cosmetics.ingame.IngameCosmeticType;
import net.fenvolix.minigames.lobby.cosmetics.ingame.IngameCosmeticsRewards;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.lobby.cosmetics.menus.sub.CosmeticTypeMenu;
import net.fenvolix.minigames.lobby.cosmetics.menus.sub.IngameCosmeticsMenu;
import net.fenvolix.minigames.lobby.cosmetics.menus.sub.SuitsMenu;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;

/**
 * The cosmetics overview that the hotbar opens: one item per lobby cosmetic category from slot 10,
 * and, where the server uses in-game cosmetics, one per in-game family of its game from slot 28;
 * each opens that category's menu.
 */
public class CosmeticsMenu {

    private final LobbyUser user;

    public CosmeticsMenu(LobbyUser user) {
        this.user = user;
    }

    public void open() {
        FenvolixMenu menu = new FenvolixMenu("Cosmetics", 6);
        // Slot 10 is row 1, column 1, the first slot inside the border.
        int slot = 10;
        for (MenuCosmeticType type : MenuCosmeticType.values()) {
            // This counts how many cosmetics of the category the user has unlocked; the icon shows
            // it against the category's total size.
            long unlocked = LobbyCosmetics.getCosmetics(type).stream().filter(user::hasUnlockedCosmetic).count();
            menu.addMenuClick(icon(type.getIcon(), type.getCosmeticType().getName(), unlocked, LobbyCosmetics.getCosmetics(type).size()), clickType -> {
                user.playSound(Sound.CLICK, 3F, 3F);
                // Suits use their own menu with the lobby box type; every other category shares
                // CosmeticTypeMenu.
                if (type == MenuCosmeticType.SUITS) {
                    new SuitsMenu(user, FenvolixBoxType.LOBBY);
                } else {
                    new CosmeticTypeMenu(user, type);
                }
            }, slot);
            slot = next(slot);
        }
        if (GameSetting.USING_INGAME_COSMETICS.isEnabled()) {
            // In-game icons always start at row 3, column 1, whatever slot the lobby categories
            // stopped at.
            slot = 28;
            for (IngameCosmeticType type : IngameCosmeticType.values()) {
                // Only families that are global or belong to the game this server runs get an
                // icon.
                if (type.getGameType() != GameType.GLOBAL && type.getGameType() != MinigameCore.getGameType()) continue;
                long unlocked = IngameCosmeticsRewards.getCosmetics(type).stream().filter(user::hasUnlockedCosmetic).count();
                menu.addMenuClick(icon(type.getIcon(), type.getCosmeticType().getName(), unlocked, IngameCosmeticsRewards.getCosmetics(type).size()), clickType -> {
                    user.playSound(Sound.CLICK, 3F, 3F);
                    new IngameCosmeticsMenu(user, type);
                }, slot);
                slot = next(slot);
            }
        }
        // The menu opens only after all its icons are added.
        menu.openMenu(user);
    }

    /**
     * The inner slot after this one, past the border.
     */
    private static int next(int slot) {
        // Column 7 is the last inner column, so adding 3 skips the right border and the next row's
        // left border. For example, 16 % 9 == 7 gives 19, so the slots run 10 to 16, then 19 to
        // 25.
        return slot % 9 == 7 ? slot + 3 : slot + 1;
    }

    private static ItemBuilder icon(Material material, String name, long unlocked, int total) {
        return new ItemBuilder(material).setName("&a&l" + name)
                .addLoreLines("&7Unlocked: &a" + unlocked + "&7/" + total, "", "&a&lClick &7to open").hideAttributes();
    }
}
