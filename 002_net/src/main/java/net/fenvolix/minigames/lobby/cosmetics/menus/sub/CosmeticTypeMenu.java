package net.fenvolix.minigames.lobby.cosmetics.menus.sub;

import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.MenuCosmeticType;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.lobby.cosmetics.menus.AbstractCosmeticMenu;

/**
 * The menu of one lobby cosmetic category other than suits: a click on a cosmetic activates,
 * deactivates or offers to buy it, as its entry says.
 */
public class CosmeticTypeMenu extends AbstractCosmeticMenu {

    public CosmeticTypeMenu(LobbyUser user, MenuCosmeticType type) {
        super(user, type, FenvolixBoxType.LOBBY, true);
    }

    @Override
    public void createPage(int page) {
        // The handler redraws the whole page on each update. This is why the cosmetic's click can
        // pass menu::update to show a changed state.
        menu.setUpdateHandler(() -> {
            addNextPage(page);
            addPreviousPage(page);
            addPanes();
            addBack();
            addSorter(page);
            for (LobbyCosmetics cosmetic : pagination.getPage(page)) {
                // Items take the first free slot after the buttons, so the slot order follows the
                // page order.
                menu.addMenuClick(cosmetic.getCosmeticItem(user).toItemStack(), cosmetic.getClick(user, menu::update, () -> newPage(page)), firstEmpty());
            }
        });
        menu.openMenu(user);
    }
}
