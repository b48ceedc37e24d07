package net.fenvolix.minigames.halloween.core.users.shop.category;

import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.core.users.shop.ShopMenu;

/**
 * Each category keeps its tier in user.getCategories(), starting below tier 2 (tiers 0 and 1 both
 * fall to the default item set and a cost of 0).
 */
public interface Category {

    // Adds the menu item to the shop
    void addMenuClick(HalloweenUser user, ShopMenu menu);
    // Gives the user the items of their current tier
    void applyItems(HalloweenUser user);
    // The category
    CategoryType getCategory();
    // The cost per tier
    int getCost(int tier);
    // The max tier (Default: 5)
    default int getMaxLevel() {
        return 5;
    }
}
