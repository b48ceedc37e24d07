// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftMonster: a hostile mob, which drops 5
// experience.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityMonster;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Monster;

public abstract class CraftMonster extends CraftCreature implements Monster {

    protected CraftMonster(CraftServer server, EntityMonster entity) {
        super(server, entity);
    }

    @Override
    public EntityMonster getHandle() {
        return (EntityMonster) entity;
    }

    @Override
    protected int getExpReward() {
        return 5;
    }
}
