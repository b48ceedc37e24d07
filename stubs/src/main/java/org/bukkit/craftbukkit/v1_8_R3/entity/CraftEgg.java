// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftEgg: a thrown egg. It flies on by its
// motion each tick, falling 0.03 faster a tick; when it flies into a block it hits (ProjectileHitEvent) and is gone.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityEgg;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.projectiles.ProjectileSource;

public class CraftEgg extends CraftEntity implements Egg {
    private ProjectileSource shooter;

    public CraftEgg(CraftServer server, EntityEgg entity) {
        super(server, entity);
    }

    @Override
    public EntityEgg getHandle() {
        return (EntityEgg) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.EGG;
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
        entity.setLocation(x, y, z, entity.yaw, entity.pitch);
        entity.motY -= 0.03;
        if (getWorld().isSolidAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))) {
            Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
            remove();
        } else if (y < -64) {
            remove();
        }
    }
}
