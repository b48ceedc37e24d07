// Stand-in for NMS v1_8_R3's net.minecraft.server.Entity: the server-side entity behind a Bukkit entity, with its
// position and rotation.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

public class Entity {
    private static int entityCount;
    private final int id = entityCount++;
    public World world;
    protected CraftEntity bukkitEntity;
    public double locX;
    public double locY;
    public double locZ;
    public float yaw;
    public float pitch;
    private String customName = "";
    private boolean customNameVisible;
    private boolean invisible;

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

    /**
     * The Bukkit view of this entity, which the host stand-in attaches.
     */
    public CraftEntity getBukkitEntity() {
        return bukkitEntity;
    }

    /**
     * Hook called when a player stops tracking this entity; nothing by default.
     */
    public void c(EntityPlayer entityplayer) {
    }

    /**
     * Writes the entity's saved state (position, flags such as "Silent" and "NoAI") into the tag;
     * the host stand-in's entities fill it.
     */
    public void e(NBTTagCompound nbttagcompound) {
    }

    /**
     * Loads the entity's state from the tag; the host stand-in's entities read it.
     */
    public void f(NBTTagCompound nbttagcompound) {
    }

    /**
     * The entity id clients know the entity by, unique while the server runs.
     */
    public int getId() {
        return id;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean flag) {
        this.customNameVisible = flag;
    }

    public void setInvisible(boolean flag) {
        this.invisible = flag;
    }
}
