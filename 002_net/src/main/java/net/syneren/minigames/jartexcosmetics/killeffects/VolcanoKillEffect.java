/*
 * Plays a lava pop at the victim. Then, every two ticks, it shows lava at ground level, a narrow
 * flame column half a block up and large smoke 1.5 blocks up. All of it is placed around the
 * location taken at the start.
 */
package net.syneren.minigames.jartexcosmetics.killeffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Sound;

/**
 * Kill effect that makes the ground erupt where the victim died: lava, flames and smoke for a
 * second and a half.
 */
public class VolcanoKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "Volcano";
    }

    @Override
    public int getId() {
        return 229;
    }

    @Override
    public void run(GameUser user) {
        Location location = user.getLocation();
        user.getWorld().playSound(location, Sound.LAVA_POP, 1, 1);

        new SynerenRunnable() {
            // Counts game ticks, not runs: it grows by 2 per run to match the two-tick period.
            int ticks = 0;

            @Override
            public void run() {
                // Runs at ticks 0, 2, …, 28 show particles, 15 in all, and the run at 30 cancels,
                // which gives a second and a half.
                if (ticks >= 30) {
                    cancel();
                    return;
                }
                ParticleEffect.LAVA.display(0.3F, 0.2F, 0.3F, 0.1F, 3, location, 64);
                // Offsets of 0.1 wide and 0.8 tall stretch the flames into a column.
                ParticleEffect.FLAME.display(0.1F, 0.8F, 0.1F, 0.05F, 5, location.clone().add(0, 0.5, 0), 64);
                ParticleEffect.SMOKE_LARGE.display(0.2F, 0.2F, 0.2F, 0.02F, 2, location.clone().add(0, 1.5, 0), 64);
                ticks += 2;
            }
        }.runTaskTimer(0, 2);
    }
}
