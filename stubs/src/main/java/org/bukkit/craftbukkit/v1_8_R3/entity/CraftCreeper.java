// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreeper: a creeper, maybe powered. When
// its lit fuse has burnt down it is gone in an explosion of power 3 (6 powered) that breaks blocks.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityCreeper;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;

public class CraftCreeper extends CraftMonster implements Creeper {

    public CraftCreeper(CraftServer server, EntityCreeper entity) {
        super(server, entity);
    }

    @Override
    public EntityCreeper getHandle() {
        return (EntityCreeper) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.CREEPER;
    }

    @Override
    public void setPowered(boolean value) {
        // No CreeperPowerEvent here. CraftBukkit fires one and leaves the state unchanged if it is
        // cancelled.
        getHandle().setPowered(value);
    }

    @Override
    public double getEyeHeight() {
        return 1.445;
    }

    @Override
    public void tick() {
        super.tick();
        if (!isDead() && getHandle().tickFuse()) {
            Location location = getLocation();
            remove();
            getWorld().createExplosion(location.getX(), location.getY(), location.getZ(), getHandle().isPowered() ? 6 : 3, false, true);
        }
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + (getHandle().isPowered() ? ", powered" : "");
    }
}
