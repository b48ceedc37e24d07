package net.fenvolix.minigames.util.particle;

import lombok.Getter;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * The client particles, shown by sending each player of the world within range a particle
 * packet. Without a range every player of the world sees them; beyond 256 blocks the packet asks
 * the client to draw them from far away.
 * <p>
 * The offsets spread the particles at random around the centre, the speed is their motion and
 * the amount how many there are. Coloured particles (REDSTONE, SPELL_MOB, NOTE) take a
 * ParticleColor instead, BLOCK_CRACK and ITEM_CRACK a ParticleData.
 */
public enum ParticleEffect {

    EXPLOSION_NORMAL,
    EXPLOSION_LARGE,
    EXPLOSION_HUGE,
    FIREWORKS_SPARK,
    WATER_SPLASH,
    WATER_WAKE,
    CRIT,
    CRIT_MAGIC,
    SMOKE_NORMAL,
    SMOKE_LARGE,
    SPELL_INSTANT,
    SPELL_MOB,
    SPELL_WITCH,
    DRIP_WATER,
    DRIP_LAVA,
    VILLAGER_ANGRY,
    VILLAGER_HAPPY,
    NOTE,
    PORTAL,
    ENCHANTMENT_TABLE,
    FLAME,
    LAVA,
    CLOUD,
    REDSTONE,
    SNOWBALL,
    SNOW_SHOVEL,
    SLIME,
    HEART,
    ITEM_CRACK,
    BLOCK_CRACK,
    WATER_DROP;

    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center) {
        display(offsetX, offsetY, offsetZ, speed, amount, center, Double.POSITIVE_INFINITY);
    }

    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        send(center, range, offsetX, offsetY, offsetZ, speed, amount);
    }

    /**
     * Sends the particles moving in the direction at the speed.
     */
    public void display(Vector direction, float speed, Location center, double range) {
        send(center, range, (float) direction.getX(), (float) direction.getY(), (float) direction.getZ(), speed, 0);
    }

    /**
     * Sends one particle of the colour.
     */
    public void display(ParticleColor color, Location center) {
        display(color, center, Double.POSITIVE_INFINITY);
    }

    public void display(ParticleColor color, Location center, double range) {
        send(center, range, color.getValueX(), color.getValueY(), color.getValueZ(), 1F, 0);
    }

    public void display(ParticleData data, float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center) {
        display(data, offsetX, offsetY, offsetZ, speed, amount, center, Double.POSITIVE_INFINITY);
    }

    public void display(ParticleData data, float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        send(center, range, offsetX, offsetY, offsetZ, speed, amount, data.getPacketData());
    }

    private void send(Location center, double range, float offsetX, float offsetY, float offsetZ, float speed, int amount, int... data) {
        PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(EnumParticle.valueOf(name()), range > 256,
                (float) center.getX(), (float) center.getY(), (float) center.getZ(),
                offsetX, offsetY, offsetZ, speed, amount, data);
        double rangeSquared = range * range;
        for (Player player : center.getWorld().getPlayers()) {
            if (player.getLocation().distanceSquared(center) <= rangeSquared) {
                ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
            }
        }
    }

    /**
     * The colour of a coloured particle, carried in the packet's offsets.
     */
    public abstract static class ParticleColor {

        public abstract float getValueX();

        public abstract float getValueY();

        public abstract float getValueZ();
    }

    /**
     * A red, green and blue colour (0 to 255 each) for REDSTONE and SPELL_MOB.
     */
    public static class OrdinaryColor extends ParticleColor {

        private final int red;
        private final int green;
        private final int blue;

        public OrdinaryColor(int red, int green, int blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public OrdinaryColor(Color color) {
            this(color.getRed(), color.getGreen(), color.getBlue());
        }

        public OrdinaryColor(java.awt.Color color) {
            this(color.getRed(), color.getGreen(), color.getBlue());
        }

        @Override
        public float getValueX() {
            return red / 255F;
        }

        @Override
        public float getValueY() {
            return green / 255F;
        }

        @Override
        public float getValueZ() {
            return blue / 255F;
        }
    }

    /**
     * One of the 25 note colours (0 to 24) for NOTE.
     */
    public static final class NoteColor extends ParticleColor {

        private final int note;

        public NoteColor(int note) {
            this.note = note;
        }

        @Override
        public float getValueX() {
            return note / 24F;
        }

        @Override
        public float getValueY() {
            return 0F;
        }

        @Override
        public float getValueZ() {
            return 0F;
        }
    }

    /**
     * The block or item a crack particle shows.
     */
    @Getter
    public abstract static class ParticleData {

        private final Material material;
        private final byte data;

        public ParticleData(Material material, byte data) {
            this.material = material;
            this.data = data;
        }

        public abstract int[] getPacketData();
    }

    /**
     * An item for ITEM_CRACK: its id and data value.
     */
    public static final class ItemData extends ParticleData {

        public ItemData(Material material, byte data) {
            super(material, data);
        }

        @Override
        public int[] getPacketData() {
            return new int[]{getMaterial().getId(), getData()};
        }
    }

    /**
     * A block for BLOCK_CRACK: its id with the data value in the bits above 12.
     */
    public static class BlockData extends ParticleData {

        public BlockData(Material material) {
            this(material, (byte) 0);
        }

        public BlockData(Material material, byte data) {
            super(material, data);
        }

        @Override
        public int[] getPacketData() {
            return new int[]{getMaterial().getId() | (getData() << 12)};
        }
    }
}
