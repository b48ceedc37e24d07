/*
 * Plays a win effect in which a small orange sphere of redstone dust hangs 3.3 blocks above the
 * winner, with flames and fuse sounds, and then bursts. run starts a repeating task whose
 * anonymous runnable counts its own calls in ticks and draws one frame per call. Once the user is
 * offline or the count passes 80, the runnable cancels itself, fires a flame and explosion burst
 * with a blast sound, and sets the time of the first loaded world to 18000. getRank, getName and
 * getId return fixed values.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer;

import java.awt.Color;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class SunExplosionWinEffect extends AbstractWinEffect implements WinEffect {
    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public String getName() {
        return "Sun Explosion";
    }

    @Override
    public int getId() {
        return 34;
    }

    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {

            // size is the sphere's radius in blocks.
            final double maxRadial = 12.0, size = 0.45;
            // Counts calls to run(); both the end check and the fuse-sound cadence read it.
            int ticks = 0;

            @Override
            public void run() {
                // ticks is tested before it is incremented, so calls with ticks 0 to 80 draw 81
                // frames, and the 82nd call (ticks 81) ends the effect.
                if (!user.isOnline() || ticks++ > 80) {
                    // cancel() only stops later calls; this call still runs the burst below, and
                    // the return skips drawing a frame.
                    cancel();
                    // Five flame bursts of 25 particles each, at speeds from 0.8 down to 0.05,
                    // spread the fire over several distances.
                    ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.8F, 25, user.getLocation().add(0.0D, 3.3D, 0.0D), 128.0D);
                    ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.4F, 25, user.getLocation().add(0.0D, 3.3D, 0.0D), 128.0D);
                    ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.2F, 25, user.getLocation().add(0.0D, 3.3D, 0.0D), 128.0D);
                    ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.1F, 25, user.getLocation().add(0.0D, 3.3D, 0.0D), 128.0D);
                    ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.05F, 25, user.getLocation().add(0.0D, 3.3D, 0.0D), 128.0D);
                    ParticleEffect.EXPLOSION_LARGE.display(0.0F, 0.0F, 0.0F, 0.0F, 1, user.getLocation().add(0.0D, 3.3D, 0.0D), 128.0D);
                    user.getWorld().playSound(user.getLocation().add(0.0D, 3.3D, 0.0D), Sound.EXPLODE, 1.0F, 2.0F);
                    World world = Bukkit.getWorlds().get(0);
                    world.setTime(18000L);
                    return;
                }

                // This is checked after the increment, so the fuse sound plays on the 2nd, 4th,
                // 6th and later even calls.
                if (ticks % 2 == 0) {
                    user.getWorld().playSound(user.getLocation().add(0.0D, 3.3D, 0.0D), Sound.FUSE, 0.3F, 1.0F);
                }
                // Twelve 30-degree steps place points on a circle of radius size in the X-Y plane;
                // for example, radial 3 gives (0, 0.45). The inner loop turns each point about the
                // Y axis in twelve 30-degree steps, which makes 144 points on a sphere.
                for (double radial = 0.0D; radial < 12.0D; radial++) {
                    double x = Math.cos(Math.toRadians(30.0D * radial)) * size;
                    double y = Math.sin(Math.toRadians(30.0D * radial)) * size;
                    for (double i = 0.0D; i < 12.0D; i++) {
                        double rotation = i / 12.0D * 360.0D;
                        Vector vector = new Vector(x, y, 0);
                        // The constant is pi/180, so it turns rotation from degrees into radians.
                        VectorUtils.rotateAroundAxisY(vector, rotation * 0.017453292384743690D);

                        ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(Color.orange), user.getLocation()
                                .add(vector).add(0.0D, 3.3D, 0.0D), 128.0D);
                    }
                }
                // Each frame also adds one dust particle at a random offset from the sphere's
                // centre.
                ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(Color.orange), user.getLocation()
                        .add(VectorUtils.randomVector()).add(0.0D, 3.3D, 0.0D), 128.0D);
                ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.1F, 2, user.getLocation().add(0.0D, 3.3D, 0.0D), 128.0D);
            }
        }.runTaskTimer(0, 1);
    }
}
