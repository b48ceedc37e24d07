// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftTNTPrimed: lit TNT, gone when its fuse
// (80 ticks) runs out; its explosion breaks no blocks in the host stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityTNTPrimed;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Explosive;

public class CraftTNTPrimed extends CraftEntity implements Explosive {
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

    /**
     * The explosion breaks nothing in the host stand-in.
     */
    @Override
    public void setYield(float yield) {
    }

    @Override
    public void tick() {
        super.tick();
        applyMotion();
        if (--getHandle().fuseTicks <= 0) {
            remove();
        }
    }
}
