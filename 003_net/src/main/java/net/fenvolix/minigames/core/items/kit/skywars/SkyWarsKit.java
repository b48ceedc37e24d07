/*
 * Adds SkyWars data to a kit: a reward tier, item data, a display material, and icon suppliers for
 * the locked, unlocked and selected states. It also derives a purchase cost from the tier.
 */
package net.fenvolix.minigames.core.items.kit.skywars;

import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.api.kit.Kit;
import net.fenvolix.minigames.core.items.kit.KitIconSupplier;
import net.fenvolix.minigames.core.items.kit.KitItemsData;

import org.bukkit.Material;

/**
 * SkyWars specific extension of the Kit interface
 */
public interface SkyWarsKit extends Kit {

    RewardTier getRewardTier();

    KitItemsData getKitItemsData();

    Material getMaterial();

    KitIconSupplier getLocked();

    KitIconSupplier getUnlocked();

    KitIconSupplier getSelected();

    default int getCosts() {
        // The cost follows the tier. For example, TIER_3 gives 6500 and EVENT gives -1. Any tier
        // not listed here falls through to 5000.
        switch (this.getRewardTier()) {
            case TIER_1:
                return 3500;
            case TIER_2:
                return 4000;
            case TIER_3:
                return 6500;
            case TIER_4:
                return 12500;
            case TIER_5:
                return 35000;
            case EVENT:
                return -1;
        }

        return 5000;
    }

}
