// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftArrow: a shot arrow. Each tick it flies
// on as a thrown projectile, falling 0.05 faster a tick. When it would fly into a block or a living entity other
// than its shooter it hits (ProjectileHitEvent) and is gone; an entity it hits takes twice its speed in damage, rounded up, from
// the arrow (EntityDamageByEntityEvent).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityArrow;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.ProjectileHitEvent;

public class CraftArrow extends CraftProjectile implements Arrow {

    public CraftArrow(CraftServer server, EntityArrow entity) {
        super(server, entity);
    }

    @Override
    public EntityArrow getHandle() {
        return (EntityArrow) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.ARROW;
    }

    /**
     * Flies as a thrown projectile does (hitting blocks), but falls 0.05 faster a tick and hits the living entity in
     * its way.
     */
    @Override
    public void tick() {
        Location next = new Location(getWorld(), entity.locX + entity.motX, entity.locY + entity.motY, entity.locZ + entity.motZ);
        LivingEntity hit = hitEntity(next);
        if (hit == null) {
            entity.motY -= 0.02;
            super.tick();
            return;
        }
        double speed = getVelocity().length();
        entity.setLocation(next.getX(), next.getY(), next.getZ(), entity.yaw, entity.pitch);
        Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
        remove();
        // Speed 1.5 deals ceil(3.0) = 3; vanilla adds random extra for a critical arrow, which
        // never happens here.
        hit.damage(Math.ceil(speed * 2), this);
    }

    /**
     * The living entity whose body (a block around it, two up) the point is in, not the shooter, or null.
     */
    private LivingEntity hitEntity(Location next) {
        for (Entity other : getWorld().getNearbyEntities(next.clone().subtract(0, 1, 0), 1, 1, 1)) {
            boolean isShooter = getShooter() instanceof Entity && ((Entity) getShooter()).getUniqueId().equals(other.getUniqueId());
            if (other instanceof LivingEntity && !isShooter && !other.isDead()) {
                return (LivingEntity) other;
            }
        }
        return null;
    }
}
