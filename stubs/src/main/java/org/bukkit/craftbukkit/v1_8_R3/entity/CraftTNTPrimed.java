// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftTNTPrimed: lit TNT. When its fuse (80
// ticks) runs out it is gone and explodes (ExplosionPrimeEvent, which may cancel it; then an explosion of its yield).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityTNTPrimed;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.ExplosionPrimeEvent;

public class CraftTNTPrimed extends CraftEntity implements TNTPrimed {
    public CraftTNTPrimed(CraftServer server, EntityTNTPrimed entity) {
        super(server, entity);
    }

    @Override
    public EntityTNTPrimed getHandle() {
        return (EntityTNTPrimed) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.PRIMED_TNT;
    }

    @Override
    public void setYield(float yield) {
        getHandle().yield = yield;
    }

    @Override
    public void setIsIncendiary(boolean isIncendiary) {
        getHandle().isIncendiary = isIncendiary;
    }

    @Override
    public void setFuseTicks(int fuseTicks) {
        getHandle().fuseTicks = fuseTicks;
    }

    @Override
    public void tick() {
        super.tick();
        applyMotion();
        EntityTNTPrimed handle = getHandle();
        if (--handle.fuseTicks <= 0) {
            remove();
            ExplosionPrimeEvent event = new ExplosionPrimeEvent(this, handle.yield, handle.isIncendiary);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                // Uses the handle's yield and fire flag, so radius or fire changes a listener
                // makes on the event are ignored, unlike CraftBukkit, which explodes with the
                // event's getRadius() and getFire().
                getWorld().explode(this, handle.locX, handle.locY + handle.length / 2, handle.locZ, handle.yield,
                        handle.isIncendiary, true);
            }
        }
    }
}
