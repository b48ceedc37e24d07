package net.fenvolix.minigames.ingamecosmetics.utils.cosmetic;

import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;

/**
 * A particle and how many of it to show at a spot.
 */
public class DisplayParticle {

    protected final ParticleEffect effect;
    /**
     * How many particles one display call shows.
     */
    private final int amount;

    public DisplayParticle(ParticleEffect effect, int amount) {
        this.effect = effect;
        this.amount = amount;
    }

    /**
     * Shows the particles at the location to players within 64 blocks.
     */
    public void display(Location location) {
        // Zero offsets and zero speed keep every particle at the exact spot.
        effect.display(0.0F, 0.0F, 0.0F, 0.0F, amount, location, 64);
    }
}
