/*
 * Turns the winner's inventory into a single item. The inventory is cleared, flight is allowed and
 * slot 4 is selected. Every 10 ticks slot 4 is refilled with a snowball named "&9Freezer", so a
 * thrown one comes back within half a second. The refill stops when the user goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.christmas;

import com.cryptomorin.xseries.XMaterial;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

public class FreezerWinEffect extends AbstractWinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Freezer";
    }

    @Override
    public int getId() {
        return 61;
    }

    @Override
    public void run(GameUser user) {
        user.getInventory().clear();
        user.setAllowFlight(true);
        // The held slot matches the slot refilled below, so the snowball stays in hand.
        user.getInventory().setHeldItemSlot(4);

        new SynerenRunnable() {
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    return;
                }

                user.getInventory()
                    .setItem(4, new ItemBuilder(XMaterial.SNOWBALL).setName("&9Freezer").toItemStack());
            }
        }.runTaskTimer(0, 10L);
    }
}
