// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftGuardian: a guardian (30 health, 10
// experience) or an elder guardian (80 health).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityGuardian;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;

public class CraftGuardian extends CraftMonster implements Guardian {

    public CraftGuardian(CraftServer server, EntityGuardian entity) {
        super(server, entity);
    }

    @Override
    public EntityGuardian getHandle() {
        return (EntityGuardian) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.GUARDIAN;
    }

    /**
     * Turns the guardian into an elder one or back, at the kind's full health.
     */
    @Override
    public void setElder(boolean shouldBeElder) {
        getHandle().setElder(shouldBeElder);
        setMaxHealth(getDefaultMaxHealth());
        setHealth(getMaxHealth());
    }

    @Override
    protected double getDefaultMaxHealth() {
        return getHandle().isElder() ? 80 : 30;
    }

    @Override
    protected int getExpReward() {
        return 10;
    }

    @Override
    public double getEyeHeight() {
        return getHandle().isElder() ? 0.999 : 0.425;
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + (getHandle().isElder() ? ", elder" : "");
    }
}
