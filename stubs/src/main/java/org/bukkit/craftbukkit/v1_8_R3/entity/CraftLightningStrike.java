// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftLightningStrike: a lightning bolt, in
// the world for the 2 ticks of its flash.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityLightning;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class CraftLightningStrike extends CraftEntity implements LightningStrike {

    public CraftLightningStrike(CraftServer server, EntityLightning entity) {
        super(server, entity);
    }

    @Override
    public EntityLightning getHandle() {
        return (EntityLightning) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.LIGHTNING;
    }

    @Override
    public void tick() {
        super.tick();
        // Here the bolt never burns or hurts anything; vanilla lightning does.
        if (getTicksLived() >= 2) {
            remove();
        }
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + (getHandle().isEffect ? ", effect only" : "");
    }
}
