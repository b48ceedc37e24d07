/*
 * Launches a squid upward from a bed with flames and pop sounds for 30 runs, then removes it and
 * sets off a black firework. loc is a clone that the task keeps moving up, while location stays at
 * the bed for the final firework.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Squid;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class SquidLauncherDestroyEffect extends AbstractBedDestroy {
    
    @Override
    public void run(Location location) {
        Location loc = location.clone();
        // add changes loc itself, so the squid starts 2 blocks up, and the climb below continues
        // from there.
        Squid squid = location.getWorld().spawn(loc.add(0, 2, 0), Squid.class);
        squid.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
        squid.setMetadata("cosmetic.entity", new FixedMetadataValue(API.getJavaPlugin(), true));

        location.getWorld().playSound(location, Sound.FIREWORK_LAUNCH, 1, 1);

        new SynerenRunnable() {
            int ticks = 0;
            final Vector velo = new Vector(0, .15, 0);

            @Override
            public void run() {
                // ticks counts runs: runs 0 through 29 move the squid, and the 31st run ends the
                // effect.
                if (ticks >= 30) {
                    cancel();
                    squid.remove();
                    // The firework plays at the bed, not where the squid ended up.
                    FireworkUtils.playFirework(location, FireworkEffect.builder().withColor(Color.BLACK).withFade(Color.GRAY).trail(true).build(), true);
                    return;
                }

                // Each teleport moves loc 0.22 higher, so after 30 runs the squid is 2 + 30 × 0.22
                // = 8.6 blocks above the bed. Its velocity is also reset on every run.
                squid.teleport(loc.add(0, .22, 0));
                squid.setVelocity(velo);

                squid.getWorld().playSound(loc, Sound.CHICKEN_EGG_POP, 1, .5f);
                ParticleEffect.FLAME.display(0, 0, 0, 0, 1, squid.getLocation());
                ticks++;
            }
        }.runTaskTimer( 0, 0);
    }

    @Override
    public int getId() {
        return 603;
    }

    @Override
    public String getName() {
        return "Squid Launcher";
    }
}
