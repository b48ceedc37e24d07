/*
 * Marks a bed's destruction with one huge explosion particle and an explosion sound at its
 * location, with no entities or tasks.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Sound;

public class ExplosionDestroyEffect extends AbstractBedDestroy {

    @Override
    public void run(Location location) {
        // A count of 1 with zero offsets and zero speed places a single particle exactly at the
        // location.
        ParticleEffect.EXPLOSION_HUGE.display(0, 0, 0, 0, 1, location);
        location.getWorld().playSound(location, Sound.EXPLODE, 1, 1);
    }

    @Override
    public int getId() {
        return 601;
    }

    @Override
    public String getName() {
        return "Explosion";
    }
}
