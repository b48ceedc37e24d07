// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftMagmaCube: a magma cube, whose health
// (size x size) and box grow with its size.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityMagmaCube;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.MagmaCube;

public class CraftMagmaCube extends CraftLivingEntity implements MagmaCube {

    public CraftMagmaCube(CraftServer server, EntityMagmaCube entity) {
        super(server, entity);
    }

    @Override
    public EntityMagmaCube getHandle() {
        return (EntityMagmaCube) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.MAGMA_CUBE;
    }

    @Override
    public void setSize(int size) {
        getHandle().setSize(size);
        setMaxHealth(size * size);
        setHealth(size * size);
    }

    @Override
    protected double getDefaultMaxHealth() {
        return 1;
    }

    @Override
    public double getEyeHeight() {
        // The stub multiplies 0.625 by the size itself, while vanilla multiplies it by the box
        // height, which is about half the size.
        return 0.625 * getHandle().getSize();
    }

    @Override
    public String describeInWorld() {
        return super.describeInWorld() + ", size " + getHandle().getSize();
    }
}
