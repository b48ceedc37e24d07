// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftCaveSpider: a cave spider (12 health).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityCaveSpider;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.EntityType;

public class CraftCaveSpider extends CraftSpider implements CaveSpider {

    public CraftCaveSpider(CraftServer server, EntityCaveSpider entity) {
        super(server, entity);
    }

    @Override
    public EntityCaveSpider getHandle() {
        return (EntityCaveSpider) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.CAVE_SPIDER;
    }

    @Override
    protected double getDefaultMaxHealth() {
        return 12;
    }

    @Override
    public double getEyeHeight() {
        return 0.45;
    }
}
