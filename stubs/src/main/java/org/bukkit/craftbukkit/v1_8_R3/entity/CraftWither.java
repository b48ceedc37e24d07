// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftWither: a wither (300 health, 50
// experience).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityWither;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Wither;

public class CraftWither extends CraftMonster implements Wither {

    public CraftWither(CraftServer server, EntityWither entity) {
        super(server, entity);
    }

    @Override
    public EntityWither getHandle() {
        return (EntityWither) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.WITHER;
    }

    @Override
    protected double getDefaultMaxHealth() {
        return 300;
    }

    @Override
    protected int getExpReward() {
        return 50;
    }

    /**
     * A wither flies.
     */
    @Override
    protected boolean hasGravity() {
        return false;
    }

    @Override
    public double getEyeHeight() {
        return 2.975;
    }
}
