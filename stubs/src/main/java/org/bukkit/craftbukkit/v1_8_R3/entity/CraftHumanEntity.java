// Stand-in for CraftBukkit v1_8_R3's org.bukkit.craftbukkit.v1_8_R3.entity.CraftHumanEntity: the members the
// project calls; the host stand-in's players extend it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityHuman;

import org.bukkit.entity.HumanEntity;

public abstract class CraftHumanEntity extends CraftLivingEntity implements HumanEntity {

    protected CraftHumanEntity(EntityHuman entity) {
        super(entity);
    }

    @Override
    public EntityHuman getHandle() {
        return (EntityHuman) entity;
    }
}
