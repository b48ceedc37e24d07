/*
 * Lets the winner ride a regular, non-elder guardian that follows their look direction. After the
 * guardian is tagged with bedwars.permvehicle, the player is mounted two ticks later. A repeating
 * task then plays a swim sound now and then, puts the player back on when needed, drips water
 * particles, pushes the guardian along the look direction at 0.7 and calls teleportEntity. Once
 * the user is offline the task stops and removes the guardian.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Sound;
import org.bukkit.entity.Guardian;
import org.bukkit.metadata.FixedMetadataValue;

public class GuardianWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Guardian Rider";
    }

    @Override
    public int getId() {
        return 56;
    }

    @Override
    public void run(GameUser user) {
        Guardian guardian = user.getWorld().spawn(user.getLocation(), Guardian.class);
        guardian.setElder(false);

        guardian.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));

        Schedulers.runTaskLater(() -> guardian.setPassenger(user.getPlayer()), 2L);
        new SynerenRunnable() {
            // Counts runs between swim sounds; each task keeps its own count.
            int ticks = 0;

            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    guardian.remove();
                    return;
                }

                // The post-increment compares the old value, so the sound plays when ticks is 30
                // and the counter then restarts at 0. That gives one sound every 31 runs.
                if (ticks++ == 30) {
                    user.playSound(Sound.SWIM, 1.0F, 1.0F);

                    ticks = 0;
                }

                // A rider who has left the guardian is teleported to it and mounted again a tick
                // later.
                if (user.getVehicle() == null || !user.getVehicle().equals(guardian)) {
                    user.teleport(guardian.getLocation());
                    Schedulers.runTaskLater(() -> guardian.setPassenger(user.getPlayer()), 1L);
                }

                ParticleEffect.DRIP_WATER.display(0.0F, 0.0F, 0.0F, 0.0F, 1, guardian.getLocation());

                BlocksUtil.removeAround(guardian, 3);
                guardian.setVelocity(user.getPlayer().getLocation().getDirection().multiply(0.7));
                try {
                    // Exceptions from teleportEntity are swallowed so they do not escape this run.
                    teleportEntity(guardian, user.getLocation());
                } catch (Exception ignored) {
                }
            }
        }.runTaskTimer(3L, 0L);
    }

}
