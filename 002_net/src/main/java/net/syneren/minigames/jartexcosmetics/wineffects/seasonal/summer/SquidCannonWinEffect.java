/*
 * Lets the winner ride a squid that follows their look direction. run tags the squid with
 * bedwars.permvehicle, mounts the player two ticks later and starts a repeating task. That task
 * puts the player back on when needed, sprays water splash and drip particles, pushes the squid
 * along the look direction at 0.4 and calls teleportEntity. Once the user is offline the task
 * stops and removes the squid.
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

import org.bukkit.entity.Squid;
import org.bukkit.metadata.FixedMetadataValue;

public class SquidCannonWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public String getName() {
        return "Squid Cannon";
    }

    @Override
    public int getId() {
        return 35;
    }

    @Override
    public void run(GameUser user) {
        Squid squid = user.getWorld().spawn(user.getLocation(), Squid.class);

        squid.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));

        Schedulers.runTaskLater(() -> squid.setPassenger(user.getPlayer()), 2L);
        new SynerenRunnable() {
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    squid.remove();
                    return;
                }

                // A rider who has left the squid is teleported back to it and mounted again a tick
                // later.
                if (user.getVehicle() == null || !user.getVehicle().equals(squid)) {
                    user.teleport(squid.getLocation());
                    Schedulers.runTaskLater(() -> squid.setPassenger(user.getPlayer()), 1L);
                }


                for (float speeds : new float[]{0.0F, 0.025F, 0.05F, 0.075F, 0.1F}) {
                    // speeds * 40 floors to 0 through 4, so the five bursts carry 7, 6, 5, 4 and 3
                    // splash particles, with fewer particles as the spread speed rises.
                    ParticleEffect.WATER_SPLASH.display(0.2F, 0.1F, 0.2F, speeds, 7 - (int) Math.floor(speeds * 40), squid.getLocation());
                }
                ParticleEffect.DRIP_WATER.display(0.0F, 0.0F, 0.0F, 0.0F, 1, squid.getLocation());

                BlocksUtil.removeAround(squid, 3);
                // The velocity is the player's look direction scaled to length 0.4 and is
                // reapplied on every run.
                squid.setVelocity(user.getPlayer().getLocation().getDirection().multiply(0.4D));

                try {
                    // Exceptions from teleportEntity are swallowed so they do not escape this run.
                    teleportEntity(squid, user.getLocation());
                } catch (Exception ignored) {
                }
            }
        }.runTaskTimer(3L, 0L);
    }

}
