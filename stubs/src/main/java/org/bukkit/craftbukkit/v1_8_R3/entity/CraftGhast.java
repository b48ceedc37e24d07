// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftGhast: a ghast (10 health), which flies.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityGhast;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ghast;

public class CraftGhast extends CraftLivingEntity implements Ghast {

    public CraftGhast(CraftServer server, EntityGhast entity) {
        super(server, entity);
    }

    @Override
    public EntityGhast getHandle() {
        return (EntityGhast) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.GHAST;
    }

    @Override
    protected double getDefaultMaxHealth() {
        return 10;
    }

    @Override
    protected boolean hasGravity() {
        return false;
    }

    @Override
    public double getEyeHeight() {
        return 2.6;
    }
}
