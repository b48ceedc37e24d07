// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftProjectile: a thrown projectile (egg,
// snowball) and who threw it. It flies on by its motion each tick, falling 0.03 faster a tick; when it would fly into
// a block it hits there (ProjectileHitEvent) and is gone.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.ProjectileSource;

public abstract class CraftProjectile extends CraftEntity implements Projectile {
    private ProjectileSource shooter;

    protected CraftProjectile(CraftServer server, net.minecraft.server.v1_8_R3.Entity entity) {
        super(server, entity);
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }

    @Override
    public void setShooter(ProjectileSource source) {
        this.shooter = source;
    }

    @Override
    public void tick() {
        super.tick();
        double x = entity.locX + entity.motX;
        double y = entity.locY + entity.motY;
        double z = entity.locZ + entity.motZ;
        // Unlike vanilla, only the landing block is checked, and entities are never hit.
        if (getWorld().isSolidAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))) {
            Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
            remove();
            return;
        }
        entity.setLocation(x, y, z, entity.yaw, entity.pitch);
        entity.motY -= 0.03;
        if (y < -64) {
            remove();
        }
    }
}
