/*
 * Kit item data with no items at any level and a single level, so giving this kit adds nothing to
 * the inventory.
 */
package net.fenvolix.minigames.core.items.kit.skywars;

import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;

public class RandomSkyWarsKit implements KitItemsData {

    @Override
    public KitItem[] getItems(int kitLevel) {
        return new KitItem[0];
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

}
