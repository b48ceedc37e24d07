// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftBat: a bat (6 health), which flies or
// hangs asleep.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityBat;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Bat;
import org.bukkit.entity.EntityType;

public class CraftBat extends CraftLivingEntity implements Bat {

    public CraftBat(CraftServer server, EntityBat entity) {
        super(server, entity);
    }

    @Override
    public EntityBat getHandle() {
        return (EntityBat) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.BAT;
    }

    @Override
    public void setAwake(boolean state) {
        getHandle().setAsleep(!state);
    }

    @Override
    protected double getDefaultMaxHealth() {
        return 6;
    }

    @Override
    protected boolean hasGravity() {
        return false;
    }

    @Override
    public double getEyeHeight() {
        return 0.45;
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + (getHandle().isAsleep() ? ", asleep" : "");
    }
}
