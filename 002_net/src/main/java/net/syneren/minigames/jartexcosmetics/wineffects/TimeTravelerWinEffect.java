/*
 * Spins the user's world clock forward as a win effect: a task that starts after 4 ticks adds 1500
 * to the world time every 4 ticks until the user goes offline or is no longer valid.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.util.rank.Rank;

public class TimeTravelerWinEffect extends AbstractWinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            @Override
            public void run() {
                if (!user.isOnline() || !user.isValid()) {
                    cancel();
                    return;
                }

                // At 1500 per run, a full 24000-tick day passes in 16 runs, about 64 ticks.
                user.getWorld().setTime(user.getWorld().getTime() + 1500L);
            }
        }.runTaskTimer(4, 4);
    }

    @Override
    public String getName() {
        return "Time Traveler";
    }

    @Override
    public int getId() {
        return 44;
    }
}
