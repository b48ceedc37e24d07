// Stand-in for NMS v1_8_R3's net.minecraft.server.Entity: the server-side entity behind a Bukkit entity, with its
// position, rotation, motion and saved flags.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

public class Entity {
    private static int entityCount;
    private final int id = entityCount++;
    public World world;
    public CraftEntity bukkitEntity;
    public double locX;
    public double locY;
    public double locZ;
    public float yaw;
    public float pitch;
    /**
     * The motion (velocity) in blocks per tick.
     */
    public double motX;
    public double motY;
    public double motZ;
    /**
     * The size of the entity's box: its width on both flat axes and its height.
     */
    public float width = 0.6F;
    public float length = 1.8F;
    public float fallDistance;
    public int ticksLived;
    public int fireTicks;
    /**
     * Set once the entity is removed from its world (or dead and gone).
     */
    public boolean dead;
    /**
     * The entity riding this one, and the one this one rides.
     */
    public Entity passenger;
    public Entity vehicle;
    protected final DataWatcher datawatcher = new DataWatcher(this);
    protected UUID uniqueID = UUID.randomUUID();
    private String customName = "";
    private boolean customNameVisible;
    private boolean invisible;
    private boolean silent;

    public Entity(World world) {
        this.world = world;
    }

    /**
     * Moves the entity without any checks (passengers or vehicles do not stop it).
     */
    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    protected void setSize(float width, float length) {
        this.width = width;
        this.length = length;
    }

    /**
     * The box the entity fills, standing on its position.
     */
    public AxisAlignedBB getBoundingBox() {
        double half = width / 2.0;
        return new AxisAlignedBB(locX - half, locY, locZ - half, locX + half, locY + length, locZ + half);
    }

    public void setPositionRotation(double x, double y, double z, float yaw, float pitch) {
        setLocation(x, y, z, yaw, pitch);
    }

    /**
     * Turns the head to the yaw; the host stand-in keeps one yaw for head and body.
     */
    public void f(float yaw) {
        this.yaw = yaw;
    }

    /**
     * Turns the body to the yaw; the host stand-in keeps one yaw for head and body.
     */
    public void g(float yaw) {
        this.yaw = yaw;
    }

    /**
     * Gets on the vehicle (off the one ridden before; null only gets off); whoever rode the vehicle
     * gets off.
     */
    public void mount(Entity entity) {
        if (vehicle != null) {
            vehicle.passenger = null;
        }
        vehicle = entity;
        if (entity != null) {
            if (entity.passenger != null) {
                entity.passenger.vehicle = null;
            }
            entity.passenger = this;
        }
    }

    public DataWatcher getDataWatcher() {
        return datawatcher;
    }

    /**
     * The Bukkit view of this entity, made on first use for the entity's class.
     */
    public CraftEntity getBukkitEntity() {
        if (bukkitEntity == null) {
            bukkitEntity = CraftEntity.getEntity(world.getServer(), this);
        }
        return bukkitEntity;
    }

    /**
     * Hook called when a player stops tracking this entity; nothing by default.
     */
    public void c(EntityPlayer entityplayer) {
    }

    /**
     * The tag an item or block entity carries; plain entities have none.
     */
    public NBTTagCompound getNBTTag() {
        return null;
    }

    /**
     * Saves the entity into the tag (as a saved chunk would); true when it was saved.
     */
    public boolean c(NBTTagCompound nbttagcompound) {
        e(nbttagcompound);
        return true;
    }

    /**
     * Writes the entity's saved state (position, flags such as "Silent" and "NoAI") into the tag.
     */
    public void e(NBTTagCompound nbttagcompound) {
        // The real class saves position as a "Pos" list of three doubles, along with motion,
        // rotation and more. This one writes only these keys.
        nbttagcompound.setDouble("PosX", locX);
        nbttagcompound.setDouble("PosY", locY);
        nbttagcompound.setDouble("PosZ", locZ);
        nbttagcompound.setInt("Silent", silent ? 1 : 0);
        b(nbttagcompound);
    }

    /**
     * Loads the entity's state from the tag: the flags it holds.
     */
    public void f(NBTTagCompound nbttagcompound) {
        if (nbttagcompound.hasKey("Silent")) {
            silent = nbttagcompound.getInt("Silent") != 0;
        }
        a(nbttagcompound);
    }

    /**
     * Writes the state of the entity's own kind into the tag.
     */
    protected void b(NBTTagCompound nbttagcompound) {
    }

    /**
     * Reads the state of the entity's own kind from the tag.
     */
    protected void a(NBTTagCompound nbttagcompound) {
    }

    /**
     * The entity id clients know the entity by, unique while the server runs.
     */
    public int getId() {
        return id;
    }

    public UUID getUniqueID() {
        return uniqueID;
    }

    /**
     * Marks the entity as gone; its world drops it.
     */
    public void die() {
        this.dead = true;
    }

    public boolean isAlive() {
        return !dead;
    }

    /**
     * Whether the entity stands in water.
     */
    public boolean V() {
        if (world == null) {
            return false;
        }
        String type = world.getWorld().getBlockAt((int) Math.floor(locX), (int) Math.floor(locY), (int) Math.floor(locZ))
                .getType().name();
        return type.contains("WATER");
    }

    /**
     * Plays a sound at the entity for the players around; no client listens to the host stand-in.
     */
    public void makeSound(String sound, float volume, float pitch) {
    }

    /**
     * Sets the "Silent" flag.
     */
    public void b(boolean flag) {
        this.silent = flag;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean flag) {
        this.customNameVisible = flag;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean flag) {
        this.invisible = flag;
    }
}
