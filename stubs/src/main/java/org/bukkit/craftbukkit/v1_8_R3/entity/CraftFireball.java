// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftFireball: a flying explosive
// projectile. It flies on by its motion each tick; when it flies into a block it hits (ProjectileHitEvent) and is
// gone. Its explosion breaks no blocks in the host stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityFireball;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Fireball;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.ProjectileSource;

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
        this.shooter = source;
    }

    /**
     * The explosion breaks nothing in the host stand-in.
     */
    @Override
    public void setYield(float yield) {
    }

    @Override
    public void tick() {
        super.tick();
        double x = entity.locX + entity.motX;
        double y = entity.locY + entity.motY;
        double z = entity.locZ + entity.motZ;
        entity.setLocation(x, y, z, entity.yaw, entity.pitch);
        if (getWorld().isSolidAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))) {
            Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
            remove();
        } else if (y < -64) {
            remove();
        }
    }
}
