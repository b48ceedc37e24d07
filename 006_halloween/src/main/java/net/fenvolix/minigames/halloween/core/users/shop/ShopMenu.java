/*
 * Builds a "Shop" menu of size 3 whose update handler asks each category in CategoryType.CACHE to
 * add its button for the given user, so every menu.update() rebuilds the buttons.
 */
package net.fenvolix.minigames.halloween.core.users.shop;

import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.core.users.shop.category.CategoryType;

public class ShopMenu extends FenvolixMenu {

    public ShopMenu(HalloweenUser user) {
        super("Shop", 3);

        setUpdateHandler(() -> {
            for (CategoryType categoryType : CategoryType.CACHE) {
                categoryType.getCategory().addMenuClick(user, this);
            }
        });
    }
}
