// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftWolf: a wolf (8 health).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityWolf;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Wolf;

public class CraftWolf extends CraftAnimals implements Wolf {

    public CraftWolf(CraftServer server, EntityWolf entity) {
        super(server, entity);
    }

    @Override
    public EntityWolf getHandle() {
        return (EntityWolf) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.WOLF;
    }

    @Override
    protected double getDefaultMaxHealth() {
        // Fixed at 8; in the game a tamed wolf has 20.
        return 8;
    }

    @Override
    public double getEyeHeight() {
        return isAdult() ? 0.68 : 0.34;
    }
}
