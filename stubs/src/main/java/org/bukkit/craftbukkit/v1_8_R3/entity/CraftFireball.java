// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftFireball: a flying explosive
// projectile. Each tick it flies on by its motion, then speeds up along its direction and loses 5% of its speed in the
// air. When it would fly into a block or a living entity other than its shooter it hits (ProjectileHitEvent), is gone
// and explodes (ExplosionPrimeEvent, which may cancel it; then an explosion of its yield), or burns for a small one.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityFireball;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public abstract class CraftFireball extends CraftEntity implements Fireball {
    private ProjectileSource shooter;

    protected CraftFireball(CraftServer server, EntityFireball entity) {
        super(server, entity);
    }

    @Override
    public EntityFireball getHandle() {
        return (EntityFireball) entity;
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }

    @Override
    public void setShooter(ProjectileSource source) {
        // Held only by this wrapper here. CraftBukkit also sets the server entity's shooter when
        // the source is a living entity.
        this.shooter = source;
    }

    @Override
    public void setYield(float yield) {
        getHandle().bukkitYield = yield;
    }

    @Override
    public void setIsIncendiary(boolean isIncendiary) {
        getHandle().isIncendiary = isIncendiary;
    }

    @Override
    public void setDirection(Vector direction) {
        getHandle().setDirection(direction.getX(), direction.getY(), direction.getZ());
    }

    @Override
    public void tick() {
        super.tick();
        EntityFireball handle = getHandle();
        Location next = new Location(getWorld(), handle.locX + handle.motX, handle.locY + handle.motY, handle.locZ + handle.motZ);
        Entity hit = hitEntity(next);
        if (getWorld().isSolidAt(next.getBlockX(), next.getBlockY(), next.getBlockZ()) || hit != null) {
            Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
            remove();
            impact(hit);
            return;
        }
        handle.setLocation(next.getX(), next.getY(), next.getZ(), handle.yaw, handle.pitch);
        handle.motX = (handle.motX + handle.dirX) * 0.95;
        handle.motY = (handle.motY + handle.dirY) * 0.95;
        handle.motZ = (handle.motZ + handle.dirZ) * 0.95;
        if (next.getY() < -64) {
            remove();
        }
    }

    /**
     * Explodes where it is, after ExplosionPrimeEvent, which may cancel it; hit is the living
     * entity it flew into, null for a block.
     */
    protected void impact(Entity hit) {
        EntityFireball handle = getHandle();
        ExplosionPrimeEvent event = new ExplosionPrimeEvent(this, handle.bukkitYield, handle.isIncendiary);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            getWorld().explode(this, handle.locX, handle.locY, handle.locZ, handle.bukkitYield, handle.isIncendiary, true);
        }
    }

    /**
     * The living entity (not a marker armour stand) within a block of the point that is in the
     * way, or null; a plug-in's wrapper of the shooting player stands for that player.
     */
    private Entity hitEntity(Location next) {
        for (Entity other : getWorld().getNearbyEntities(next, 1, 1, 1)) {
            boolean isShooter = shooter instanceof Entity && ((Entity) shooter).getUniqueId().equals(other.getUniqueId());
            boolean isMarker = other instanceof CraftArmorStand && ((CraftArmorStand) other).isMarker();
            if (other instanceof LivingEntity && !isShooter && !isMarker && !other.isDead()) {
                return other;
            }
        }
        return null;
    }
}
