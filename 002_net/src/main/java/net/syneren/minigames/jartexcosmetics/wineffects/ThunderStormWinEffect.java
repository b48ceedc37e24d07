/*
 * Turns the user's world stormy as a win effect. It sets thunder and night time, then runs two
 * tasks. One strikes real lightning near the user every 6 ticks. The other strikes visual-only
 * lightning far away every 2 ticks and, after 100 of those, cancels both tasks, so the storm lasts
 * about 200 ticks unless the user goes offline first.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;

public class ThunderStormWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public String getName() {
        return "Thunder Storm";
    }

    @Override
    public int getId() {
        return 33;
    }

    @Override
    public void run(GameUser user) {
        user.getWorld().setThundering(true);
        // Time 18000 is midnight in the game's day cycle.
        user.getWorld().setTime(18000);

        final SynerenRunnable storm = new SynerenRunnable() {
            final int ticks = 0;

            @Override
            public void run() {

                if (!user.isOnline()) {
                    cancel();
                    return;
                }

                // A real strike lands at the highest block under a point offset from the user by a
                // random vector scaled by 15.
                Location location = user.getLocation().add(VectorUtils.randomVector().multiply(15));
                location = location.getWorld().getHighestBlockAt(location).getLocation();
                location.getWorld().strikeLightning(location);
            }
        };
        storm.runTaskTimer(0, 6L);

        new SynerenRunnable() {
            // Counts distant strikes; reaching 100 ends the whole effect.
            int ticks = 0;
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    return;
                }


                if (ticks >= 100) {
                    // The nearby strike task has no end of its own, so it is cancelled here.
                    storm.cancel();
                    cancelIfStarted();
                    return;
                }

                // Pick a point at least 100 blocks away for a distant lightning effect
                Location location = user.getLocation().add(VectorUtils.randomVector().multiply(250));
                // Resamples with a scale of 150 until the point is at least 100 blocks from the
                // user.
                while (location.distance(user.getLocation()) < 100) {
                    location = user.getLocation().add(VectorUtils.randomVector().multiply(150));
                }

                location = location.getWorld().getHighestBlockAt(location.getBlockX(), location.getBlockZ()).getLocation();

                // Effect-only lightning is shown to players but does no damage and starts no fire.
                location.getWorld().strikeLightningEffect(location);
                ticks++;
            }
        }.runTaskTimer(0, 2L);
    }
}
