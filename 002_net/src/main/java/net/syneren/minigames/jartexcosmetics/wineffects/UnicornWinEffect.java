/*
 * Puts the user on a white tamed horse as a win effect and keeps them riding it. The user is
 * mounted 2 ticks after the spawn. From tick 3 one task re-seats the user if they leave the
 * saddle, sprays flame and lava particles, pushes the horse along the rider's look direction and
 * moves it to the user. A second task, also from tick 3, draws the same seven-band rainbow trail
 * behind the horse, bridging the distance moved since its last run. The first task removes the
 * horse when the user goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.entity.Horse;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class UnicornWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public String getName() {
        return "Unicorn";
    }

    @Override
    public int getId() {
        return 32;
    }

    @Override
    public void run(GameUser user) {
        Horse horse = user.getWorld().spawn(user.getLocation(), Horse.class);
        horse.setAdult();
        horse.setVariant(Horse.Variant.HORSE);
        horse.setStyle(Horse.Style.WHITE);
        horse.setTamed(true);
        // Tags the horse with a fixed true value under the key bedwars.permvehicle, owned by the
        // API's plugin.
        horse.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));

        Schedulers.runTaskLater(() -> {
                    horse.setPassenger(user.getPlayer());
        }, 2L);


        new SynerenRunnable() {
            @Override
            public void run() {
                // Going offline stops this task and removes the horse; the trail task stops
                // through its own check.
                if (!user.isOnline()) {
                    cancel();
                    horse.remove();
                    return;
                }

                // Put the user back on the horse if they dismounted
                if (user.getVehicle() == null || !user.getVehicle().equals(horse)) {
                    user.teleport(horse.getLocation());
                    // The user is teleported to the horse first and put back in the saddle one
                    // tick later.
                    Schedulers.runTaskLater(() -> horse.setPassenger(user.getPlayer()), 1L);

                }

                // Five flame bursts at rising speeds; the count 7 - floor(speed * 40) gives 7, 6,
                // 5, 4 and 3 particles for speeds 0 to 0.1.
                for (float speeds : new float[]{0.0F, 0.025F, 0.05F, 0.075F, 0.1F}) {
                    ParticleEffect.FLAME.display(0.2F, 0.1F, 0.2F, speeds, 7 - (int) Math.floor(speeds * 40F), horse.getLocation());
                }

                ParticleEffect.LAVA.display(0.2F, 0.1F, 0.2F, 0.1F, 3, horse.getLocation());

                BlocksUtil.removeAround(horse, 3);

                if (horse.getTarget() != null) {
                    horse.setTarget(null);
                }
                // The horse's velocity follows the rider's look direction at 0.4 blocks per tick.
                horse.setVelocity(user.getPlayer().getLocation().getDirection().multiply(0.4D));

                // After that push, the horse is moved to the user's location through
                // teleportEntity on this effect.
                UnicornWinEffect.this.teleportEntity(horse, user.getLocation());
            }
        }.runTaskTimer(3, 0);

        new SynerenRunnable() {
            // Horse position from the previous run, null before the first run.
            Location lastLoc = null;

            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    return;
                }

                Location currentLoc = horse.getLocation();
                // Rainbow trail colours as r:g:b
                String[] color = "146:65:146 1:37:184 0:162:232 126:213:40 254:203:1 255:127:89 250:11:17".split(" ");

                // Seven bands from 0 to about 1.54 blocks above the horse, six jittered dust
                // particles each, placed half a block behind its horizontal facing.
                for (int i = 0; i < 7; i++) {
                    double y = i / 3.888889D;

                    for (int n = 0; n < 6; n++) {
                        ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(
                                Integer.parseInt(color[i].split(":")[0]),
                                Integer.parseInt(color[i].split(":")[1]),
                                Integer.parseInt(color[i].split(":")[2])
                        ), currentLoc.clone().add(0, y + VectorUtils.randomDouble() * 0.15D, 0)
                                .subtract(currentLoc.getDirection().clone().multiply(0.5D).setY(0D)), 120D);
                    }
                }

                if (lastLoc != null) {
                    // Unit vector from the horse's current position back toward the previous one.
                    Vector vec = lastLoc.toVector().subtract(currentLoc.toVector()).normalize();

                    if (vec.length() < 0.2D) {
                        lastLoc = currentLoc;
                        return;
                    }

                    // Fills the distance moved with full columns at 0.2, 0.4, 0.6 and onward, as
                    // long as j stays within that distance.
                    for (double j = 0.2D; j <= lastLoc.distance(currentLoc); j += 0.2D) {
                        for (int i = 0; i < 7; i++) {
                            double y = i / 3.888889D;

                            for (int n = 0; n < 6; n++) {
                                ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(
                                        Integer.parseInt(color[i].split(":")[0]),
                                        Integer.parseInt(color[i].split(":")[1]),
                                        Integer.parseInt(color[i].split(":")[2])
                                ), currentLoc.clone().add(vec.getX() * j, vec.getY() * j, vec.getZ() * j)
                                        .clone().add(0, y + VectorUtils.randomDouble() * 0.15D, 0).subtract
                                        (currentLoc.clone().add(vec.getX() * j, vec.getY() * j, vec.getZ() * j)
                                                .getDirection().clone().multiply(0.5D).setY(0D)), 120D);
                            }
                        }
                    }
                }
                // Saved so the next run bridges from this position.
                lastLoc = currentLoc;
            }
        }.runTaskTimer(3, 0);
    }
}
