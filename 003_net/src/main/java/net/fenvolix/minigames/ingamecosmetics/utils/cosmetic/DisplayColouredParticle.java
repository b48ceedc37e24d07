package net.fenvolix.minigames.ingamecosmetics.utils.cosmetic;

import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;

/**
 * One particle in a colour, for the particles that take one (redstone, spells, notes).
 */
public class DisplayColouredParticle extends DisplayParticle {

    private final ParticleEffect.OrdinaryColor colour;

    public DisplayColouredParticle(ParticleEffect effect, ParticleEffect.OrdinaryColor colour) {
        // The amount of 1 is not used by display, which passes the colour instead of an amount.
        super(effect, 1);
        this.colour = colour;
    }

    @Override
    public void display(Location location) {
        // Shown to players within 64 blocks, the same range DisplayParticle uses.
        effect.display(colour, location, 64);
    }
}
