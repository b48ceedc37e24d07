// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity: a Bukkit entity backed by its
// server-side (NMS) entity, which holds the position, motion and flags; metadata is kept per entity.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.EntityArrow;
import net.minecraft.server.v1_8_R3.EntityBat;
import net.minecraft.server.v1_8_R3.EntityBlaze;
import net.minecraft.server.v1_8_R3.EntityCaveSpider;
import net.minecraft.server.v1_8_R3.EntityChicken;
import net.minecraft.server.v1_8_R3.EntityCow;
import net.minecraft.server.v1_8_R3.EntityCreeper;
import net.minecraft.server.v1_8_R3.EntityEgg;
import net.minecraft.server.v1_8_R3.EntityEnderDragon;
import net.minecraft.server.v1_8_R3.EntityEnderman;
import net.minecraft.server.v1_8_R3.EntityEndermite;
import net.minecraft.server.v1_8_R3.EntityFireworks;
import net.minecraft.server.v1_8_R3.EntityFishingHook;
import net.minecraft.server.v1_8_R3.EntityGhast;
import net.minecraft.server.v1_8_R3.EntityGuardian;
import net.minecraft.server.v1_8_R3.EntityHorse;
import net.minecraft.server.v1_8_R3.EntityIronGolem;
import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.EntityLargeFireball;
import net.minecraft.server.v1_8_R3.EntityLightning;
import net.minecraft.server.v1_8_R3.EntityMagmaCube;
import net.minecraft.server.v1_8_R3.EntityOcelot;
import net.minecraft.server.v1_8_R3.EntityPig;
import net.minecraft.server.v1_8_R3.EntityPigZombie;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.EntityRabbit;
import net.minecraft.server.v1_8_R3.EntitySheep;
import net.minecraft.server.v1_8_R3.EntitySilverfish;
import net.minecraft.server.v1_8_R3.EntitySkeleton;
import net.minecraft.server.v1_8_R3.EntitySmallFireball;
import net.minecraft.server.v1_8_R3.EntitySnowball;
import net.minecraft.server.v1_8_R3.EntitySnowman;
import net.minecraft.server.v1_8_R3.EntitySpider;
import net.minecraft.server.v1_8_R3.EntitySquid;
import net.minecraft.server.v1_8_R3.EntityTNTPrimed;
import net.minecraft.server.v1_8_R3.EntityVillager;
import net.minecraft.server.v1_8_R3.EntityWitch;
import net.minecraft.server.v1_8_R3.EntityWither;
import net.minecraft.server.v1_8_R3.EntityWitherSkull;
import net.minecraft.server.v1_8_R3.EntityWolf;
import net.minecraft.server.v1_8_R3.EntityZombie;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public abstract class CraftEntity implements Entity {
    protected final CraftServer server;
    protected net.minecraft.server.v1_8_R3.Entity entity;
    /**
     * Metadata lives in this wrapper and goes with it; CraftBukkit keeps entity metadata in one
     * server-wide store keyed by the entity.
     */
    private final Map<String, List<MetadataValue>> metadata = new LinkedHashMap<>();
    protected EntityDamageEvent lastDamageCause;

    protected CraftEntity(CraftServer server, net.minecraft.server.v1_8_R3.Entity entity) {
        this.server = server;
        this.entity = entity;
        entity.bukkitEntity = this;
    }

    /**
     * The Bukkit entity for a server-side entity, by its class.
     */
    public static CraftEntity getEntity(CraftServer server, net.minecraft.server.v1_8_R3.Entity entity) {
        if (entity instanceof EntityPlayer) {
            return new CraftPlayer(server, (EntityPlayer) entity);
        } else if (entity instanceof EntityWither) {
            return new CraftWither(server, (EntityWither) entity);
        } else if (entity instanceof EntitySkeleton) {
            return new CraftSkeleton(server, (EntitySkeleton) entity);
        } else if (entity instanceof EntityPigZombie) {
            return new CraftPigZombie(server, (EntityPigZombie) entity);
        } else if (entity instanceof EntityZombie) {
            return new CraftZombie(server, (EntityZombie) entity);
        } else if (entity instanceof EntityCaveSpider) {
            return new CraftCaveSpider(server, (EntityCaveSpider) entity);
        } else if (entity instanceof EntitySpider) {
            return new CraftSpider(server, (EntitySpider) entity);
        } else if (entity instanceof EntitySilverfish) {
            return new CraftSilverfish(server, (EntitySilverfish) entity);
        } else if (entity instanceof EntityVillager) {
            return new CraftVillager(server, (EntityVillager) entity);
        } else if (entity instanceof EntityArmorStand) {
            return new CraftArmorStand(server, (EntityArmorStand) entity);
        } else if (entity instanceof EntityWitherSkull) {
            return new CraftWitherSkull(server, (EntityWitherSkull) entity);
        } else if (entity instanceof EntityLargeFireball) {
            return new CraftLargeFireball(server, (EntityLargeFireball) entity);
        } else if (entity instanceof EntitySmallFireball) {
            return new CraftSmallFireball(server, (EntitySmallFireball) entity);
        } else if (entity instanceof EntityIronGolem) {
            return new CraftIronGolem(server, (EntityIronGolem) entity);
        } else if (entity instanceof EntitySnowball) {
            return new CraftSnowball(server, (EntitySnowball) entity);
        } else if (entity instanceof EntityArrow) {
            return new CraftArrow(server, (EntityArrow) entity);
        } else if (entity instanceof EntityItem) {
            return new CraftItem(server, (EntityItem) entity);
        } else if (entity instanceof EntityFireworks) {
            return new CraftFirework(server, (EntityFireworks) entity);
        } else if (entity instanceof EntityTNTPrimed) {
            return new CraftTNTPrimed(server, (EntityTNTPrimed) entity);
        } else if (entity instanceof EntityBat) {
            return new CraftBat(server, (EntityBat) entity);
        } else if (entity instanceof EntityBlaze) {
            return new CraftBlaze(server, (EntityBlaze) entity);
        } else if (entity instanceof EntityChicken) {
            return new CraftChicken(server, (EntityChicken) entity);
        } else if (entity instanceof EntityCow) {
            return new CraftCow(server, (EntityCow) entity);
        } else if (entity instanceof EntityCreeper) {
            return new CraftCreeper(server, (EntityCreeper) entity);
        } else if (entity instanceof EntityEgg) {
            return new CraftEgg(server, (EntityEgg) entity);
        } else if (entity instanceof EntityEnderDragon) {
            return new CraftEnderDragon(server, (EntityEnderDragon) entity);
        } else if (entity instanceof EntityEnderman) {
            return new CraftEnderman(server, (EntityEnderman) entity);
        } else if (entity instanceof EntityEndermite) {
            return new CraftEndermite(server, (EntityEndermite) entity);
        } else if (entity instanceof EntityGuardian) {
            return new CraftGuardian(server, (EntityGuardian) entity);
        } else if (entity instanceof EntityHorse) {
            return new CraftHorse(server, (EntityHorse) entity);
        } else if (entity instanceof EntityOcelot) {
            return new CraftOcelot(server, (EntityOcelot) entity);
        } else if (entity instanceof EntityPig) {
            return new CraftPig(server, (EntityPig) entity);
        } else if (entity instanceof EntityRabbit) {
            return new CraftRabbit(server, (EntityRabbit) entity);
        } else if (entity instanceof EntitySheep) {
            return new CraftSheep(server, (EntitySheep) entity);
        } else if (entity instanceof EntitySnowman) {
            return new CraftSnowman(server, (EntitySnowman) entity);
        } else if (entity instanceof EntitySquid) {
            return new CraftSquid(server, (EntitySquid) entity);
        } else if (entity instanceof EntityWitch) {
            return new CraftWitch(server, (EntityWitch) entity);
        } else if (entity instanceof EntityWolf) {
            return new CraftWolf(server, (EntityWolf) entity);
        } else if (entity instanceof EntityGhast) {
            return new CraftGhast(server, (EntityGhast) entity);
        } else if (entity instanceof EntityMagmaCube) {
            return new CraftMagmaCube(server, (EntityMagmaCube) entity);
        } else if (entity instanceof EntityLightning) {
            return new CraftLightningStrike(server, (EntityLightning) entity);
        } else if (entity instanceof EntityFishingHook) {
            return new CraftFish(server, (EntityFishingHook) entity);
        }
        // Any server-side kind not listed above throws IllegalArgumentException here, while
        // CraftBukkit wraps many more kinds.
        throw new IllegalArgumentException("Unknown entity " + entity.getClass().getName());
    }

    public net.minecraft.server.v1_8_R3.Entity getHandle() {
        return entity;
    }

    @Override
    public int getEntityId() {
        return entity.getId();
    }

    @Override
    public Location getLocation() {
        return new Location(getWorld(), entity.locX, entity.locY, entity.locZ, entity.yaw, entity.pitch);
    }

    @Override
    public CraftWorld getWorld() {
        return entity.world.getWorld();
    }

    /**
     * The motion the entity moves by on the next tick.
     */
    @Override
    public void setVelocity(Vector velocity) {
        entity.motX = velocity.getX();
        entity.motY = velocity.getY();
        entity.motZ = velocity.getZ();
    }

    @Override
    public Vector getVelocity() {
        return new Vector(entity.motX, entity.motY, entity.motZ);
    }

    /**
     * Standing on a solid block: the feet are at the block's top.
     */
    @Override
    public boolean isOnGround() {
        double y = entity.locY;
        // This is worked out from a y that is exactly a whole number above a solid block, not from
        // the on-ground flag that movement keeps in CraftBukkit. At y 64.0 over a solid block at
        // 63 it is true, and at 64.01 it is false.
        return y == Math.floor(y) && getWorld().isSolidAt((int) Math.floor(entity.locX), (int) y - 1,
                (int) Math.floor(entity.locZ));
    }

    @Override
    public boolean teleport(Location location) {
        return teleport(location, TeleportCause.PLUGIN);
    }

    /**
     * Moves the entity off its vehicle; an entity carrying another does not move.
     */
    @Override
    public boolean teleport(Location location, TeleportCause cause) {
        // A dead entity is still moved here; CraftBukkit returns false for a dead entity, as it
        // does for one carrying a passenger.
        if (entity.passenger != null) {
            return false;
        }
        entity.mount(null);
        setPosition(location);
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    /**
     * Puts the entity at the location, into the location's world when that is another.
     */
    protected void setPosition(Location location) {
        CraftWorld target = location.getWorld() == null ? getWorld() : (CraftWorld) location.getWorld();
        if (target != getWorld()) {
            getWorld().transfer(this, target);
        }
        entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    /**
     * The other entities within x, y and z blocks of this one on each axis.
     */
    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().getNearbyEntities(getLocation(), x, y, z)) {
            if (other != this) {
                nearby.add(other);
            }
        }
        return nearby;
    }

    @Override
    public void setFireTicks(int ticks) {
        entity.fireTicks = ticks;
    }

    /**
     * Takes the entity out of its world; its rider gets off, and it gets off its vehicle.
     */
    @Override
    public void remove() {
        // CraftBukkit's remove only marks the entity dead, and the server drops it on a later
        // tick. This one also unseats the rider and the vehicle and takes the entity out of the
        // world at once.
        if (entity.passenger != null) {
            entity.passenger.mount(null);
        }
        entity.mount(null);
        entity.die();
        getWorld().removeEntity(this);
    }

    @Override
    public boolean isDead() {
        return !entity.isAlive();
    }

    @Override
    public boolean isValid() {
        return !isDead() && getWorld().contains(this);
    }

    @Override
    public int getTicksLived() {
        return entity.ticksLived;
    }

    @Override
    public void setTicksLived(int value) {
        if (value < 1) {
            throw new IllegalArgumentException("Age must be at least 1 tick");
        }
        entity.ticksLived = value;
    }

    @Override
    public float getFallDistance() {
        return entity.fallDistance;
    }

    @Override
    public void setFallDistance(float distance) {
        entity.fallDistance = distance;
    }

    @Override
    public UUID getUniqueId() {
        return entity.getUniqueID();
    }

    @Override
    public Entity getVehicle() {
        return entity.vehicle == null ? null : entity.vehicle.getBukkitEntity();
    }

    @Override
    public boolean isInsideVehicle() {
        return entity.vehicle != null;
    }

    @Override
    public Entity getPassenger() {
        return entity.passenger == null ? null : entity.passenger.getBukkitEntity();
    }

    /**
     * Seats the entity on this one, off what it rode before; the one riding here gets off. A
     * plug-in's wrapper of a player stands for the server's player of that id.
     */
    @Override
    public boolean setPassenger(Entity passenger) {
        // CraftBukkit returns false for any passenger that is not one of its own entities; this
        // looks up a foreign Player by id instead.
        CraftEntity rider = passenger instanceof Player && !(passenger instanceof CraftEntity)
                ? (CraftEntity) server.getPlayer(passenger.getUniqueId()) : (CraftEntity) passenger;
        if (rider == null || rider == this) {
            return false;
        }
        rider.getHandle().mount(entity);
        rider.followVehicle();
        return true;
    }

    /**
     * How high above this entity's feet a rider sits.
     */
    protected double getMountedHeight() {
        return 0;
    }

    /**
     * A rider sits on its vehicle, looking its own way.
     */
    private void followVehicle() {
        net.minecraft.server.v1_8_R3.Entity vehicle = entity.vehicle;
        entity.setLocation(vehicle.locX, vehicle.locY + vehicle.getBukkitEntity().getMountedHeight(), vehicle.locZ,
                entity.yaw, entity.pitch);
    }

    /**
     * The damage the entity last took (the event fired for it); null for none.
     */
    @Override
    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    @Override
    public String getCustomName() {
        String name = entity.getCustomName();
        return name == null || name.isEmpty() ? null : name;
    }

    @Override
    public void setCustomName(String name) {
        entity.setCustomName(name == null ? "" : name);
    }

    @Override
    public void setCustomNameVisible(boolean flag) {
        entity.setCustomNameVisible(flag);
    }

    /**
     * Effects are only seen by clients; none is connected.
     */
    @Override
    public void playEffect(EntityEffect type) {
    }

    // ------------------------------------------------------------------ metadata

    /**
     * Replaces the value the same plug-in set under the key.
     */
    @Override
    public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
        List<MetadataValue> values = metadata.computeIfAbsent(metadataKey, key -> new ArrayList<>());
        values.removeIf(value -> value.getOwningPlugin() == newMetadataValue.getOwningPlugin());
        values.add(newMetadataValue);
    }

    @Override
    public List<MetadataValue> getMetadata(String metadataKey) {
        List<MetadataValue> values = metadata.get(metadataKey);
        return values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    @Override
    public boolean hasMetadata(String metadataKey) {
        List<MetadataValue> values = metadata.get(metadataKey);
        return values != null && !values.isEmpty();
    }

    @Override
    public void removeMetadata(String metadataKey, Plugin owningPlugin) {
        List<MetadataValue> values = metadata.get(metadataKey);
        if (values != null) {
            values.removeIf(value -> value.getOwningPlugin() == owningPlugin);
            if (values.isEmpty()) {
                metadata.remove(metadataKey);
            }
        }
    }

    // ------------------------------------------------------------------ command sender

    /**
     * Entities other than players receive no messages.
     */
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public Server getServer() {
        return server;
    }

    /**
     * The custom name, else the name of the entity's type (e.g. "Skeleton").
     */
    @Override
    public String getName() {
        String name = getCustomName();
        if (name != null) {
            return name;
        }
        StringBuilder typeName = new StringBuilder();
        for (String word : getType().name().split("_")) {
            if (typeName.length() > 0) {
                typeName.append(' ');
            }
            // The name is built from the type's enum name, so CAVE_SPIDER gives "Cave Spider";
            // CraftBukkit uses the server's own entity name, which can differ.
            typeName.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return typeName.toString();
    }

    /**
     * Entities other than players hold no permissions.
     */
    @Override
    public boolean hasPermission(String name) {
        // This always returns false here; in CraftBukkit an entity still holds the permissions
        // whose default is true.
        return false;
    }

    // ------------------------------------------------------------------ host stand-in

    /**
     * Runs the entity's part of a world tick; the kinds of entity add their own.
     */
    public void tick() {
        entity.ticksLived++;
        if (entity.fireTicks > 0) {
            entity.fireTicks--;
        }
    }

    /**
     * Moves the entity by its motion, as a push: the motion is spent on the move. An entity pushed
     * into a block stands on top of it; one that falls (see hasGravity) lands on the first block
     * below. A rider goes where its vehicle is instead.
     */
    protected void applyMotion() {
        if (entity.vehicle != null) {
            followVehicle();
            return;
        }
        if (entity.motX == 0 && entity.motY == 0 && entity.motZ == 0) {
            return;
        }
        double x = entity.locX + entity.motX;
        double y = entity.locY + entity.motY;
        double z = entity.locZ + entity.motZ;
        int blockX = (int) Math.floor(x);
        int blockZ = (int) Math.floor(z);
        int blockY = (int) Math.floor(y);
        if (getWorld().isSolidAt(blockX, blockY, blockZ)) {
            while (getWorld().isSolidAt(blockX, blockY, blockZ) && blockY < 256) {
                blockY++;
            }
            y = blockY;
        } else if (hasGravity()) {
            while (blockY > 0 && !getWorld().isSolidAt(blockX, blockY - 1, blockZ)) {
                blockY--;
            }
            y = blockY;
        }
        entity.setLocation(x, y, z, entity.yaw, entity.pitch);
        entity.motX = 0;
        entity.motY = 0;
        entity.motZ = 0;
    }

    /**
     * Whether the entity falls when pushed: all but the flying kinds.
     */
    protected boolean hasGravity() {
        return true;
    }

    /**
     * One line for the world's description: id, type, name and location.
     */
    public String describeInWorld() {
        Location location = getLocation();
        StringBuilder line = new StringBuilder();
        line.append('#').append(getEntityId()).append(' ').append(getType());
        String name = getDescribedName();
        if (name != null) {
            line.append(" \"").append(org.bukkit.ChatColor.stripColor(name)).append('"');
        }
        line.append(" at ").append(formatLocation(location));
        return line.toString();
    }

    /**
     * The name the description shows: the custom name, if any.
     */
    protected String getDescribedName() {
        return getCustomName();
    }

    public static String formatLocation(Location location) {
        return String.format(java.util.Locale.ROOT, "%.1f, %.1f, %.1f", location.getX(), location.getY(), location.getZ());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftEntity && ((CraftEntity) obj).getEntityId() == getEntityId();
    }

    @Override
    public int hashCode() {
        return getEntityId();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + getEntityId() + "}";
    }
}
