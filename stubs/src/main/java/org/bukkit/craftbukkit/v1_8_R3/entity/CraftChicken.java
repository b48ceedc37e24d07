// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftChicken: a chicken (4 health).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityChicken;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.EntityType;

public class CraftChicken extends CraftAnimals implements Chicken {

    public CraftChicken(CraftServer server, EntityChicken entity) {
        super(server, entity);
    }

    @Override
    public EntityChicken getHandle() {
        return (EntityChicken) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.CHICKEN;
    }

    @Override
    protected double getDefaultMaxHealth() {
        return 4;
    }

    @Override
    public double getEyeHeight() {
        return isAdult() ? 0.644 : 0.322;
    }
}
