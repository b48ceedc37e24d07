package net.fenvolix.minigames.halloween.particle;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

/**
 * The particles of the boss attacks, shown through the shared particle sender
 * ({@link net.fenvolix.minigames.util.particle.ParticleEffect}): each display sends one particle
 * packet to every player of the world within the range, or to all of them without a range.
 */
public enum ParticleEffect {

    /**
     * Each name must also exist in the shared enum, because the constructor looks the shared
     * constant up by name.
     */
    EXPLOSION_NORMAL,
    EXPLOSION_LARGE,
    EXPLOSION_HUGE,
    SMOKE_NORMAL,
    SMOKE_LARGE,
    SPELL_MOB,
    FLAME,
    CLOUD,
    REDSTONE,
    BLOCK_CRACK;

    private final net.fenvolix.minigames.util.particle.ParticleEffect effect;

    ParticleEffect() {
        // valueOf throws IllegalArgumentException for a name the shared enum lacks. During enum
        // setup this makes the whole enum fail to load, not just one constant.
        this.effect = net.fenvolix.minigames.util.particle.ParticleEffect.valueOf(name());
    }

    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center) {
        effect.display(offsetX, offsetY, offsetZ, speed, amount, center);
    }

    /**
     * Only players of the center's world within the range get the packet.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        effect.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
    }

    /**
     * One particle moving in the direction at the speed.
     */
    public void display(Vector direction, float speed, Location center, double range) {
        effect.display(direction, speed, center, range);
    }

    /**
     * One particle of the colour (REDSTONE, SPELL_MOB).
     */
    public void display(OrdinaryColor color, Location center) {
        effect.display(color, center);
    }

    public void display(OrdinaryColor color, Location center, double range) {
        effect.display(color, center, range);
    }

    /**
     * Particles of the block (BLOCK_CRACK).
     */
    public void display(BlockData data, float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        effect.display(data, offsetX, offsetY, offsetZ, speed, amount, center, range);
    }

    /**
     * A red, green and blue colour, 0 to 255 each.
     */
    public static final class OrdinaryColor extends net.fenvolix.minigames.util.particle.ParticleEffect.OrdinaryColor {

        /**
         * Adds nothing to the shared colour: callers of this enum pass this type, and the values
         * are handed on unchanged.
         */
        public OrdinaryColor(int red, int green, int blue) {
            super(red, green, blue);
        }
    }

    /**
     * A block with its data value for BLOCK_CRACK.
     */
    public static final class BlockData extends net.fenvolix.minigames.util.particle.ParticleEffect.BlockData {

        /**
         * Adds nothing to the shared block data: the material and its data value are handed on
         * unchanged.
         */
        public BlockData(Material material, byte data) {
            super(material, data);
        }
    }
}
