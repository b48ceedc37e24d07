// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftOcelot: an ocelot (10 health).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityOcelot;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ocelot;

public class CraftOcelot extends CraftAnimals implements Ocelot {

    public CraftOcelot(CraftServer server, EntityOcelot entity) {
        super(server, entity);
    }

    @Override
    public EntityOcelot getHandle() {
        return (EntityOcelot) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.OCELOT;
    }

    @Override
    protected double getDefaultMaxHealth() {
        return 10;
    }

    @Override
    public double getEyeHeight() {
        return isAdult() ? 0.595 : 0.298;
    }
}
