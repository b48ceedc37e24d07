// Stand-in for CraftBukkit v1_8_R3's org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity: the members the
// project calls; the host stand-in's living entities extend it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityLiving;

import org.bukkit.entity.LivingEntity;

public abstract class CraftLivingEntity extends CraftEntity implements LivingEntity {

    protected CraftLivingEntity(EntityLiving entity) {
        super(entity);
    }

    @Override
    public EntityLiving getHandle() {
        return (EntityLiving) entity;
    }
}
