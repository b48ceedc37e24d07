// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftBlaze: a blaze.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityBlaze;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.EntityType;

public class CraftBlaze extends CraftMonster implements Blaze {

    public CraftBlaze(CraftServer server, EntityBlaze entity) {
        super(server, entity);
    }

    @Override
    public EntityBlaze getHandle() {
        return (EntityBlaze) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.BLAZE;
    }

    @Override
    protected int getExpReward() {
        return 10;
    }

    @Override
    public double getEyeHeight() {
        return 1.53;
    }
}
