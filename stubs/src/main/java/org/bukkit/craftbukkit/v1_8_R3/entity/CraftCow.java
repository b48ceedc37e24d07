// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftCow: a cow (10 health).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityCow;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;

public class CraftCow extends CraftAnimals implements Cow {

    public CraftCow(CraftServer server, EntityCow entity) {
        super(server, entity);
    }

    @Override
    public EntityCow getHandle() {
        return (EntityCow) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.COW;
    }

    @Override
    protected double getDefaultMaxHealth() {
        return 10;
    }

    @Override
    public double getEyeHeight() {
        return isAdult() ? 1.3 : 0.65;
    }
}
