// Stand-in for CraftBukkit v1_8_R3's org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer: the members the project
// calls; the host stand-in's players extend it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public abstract class CraftPlayer extends CraftHumanEntity implements Player {

    protected CraftPlayer(EntityPlayer entity) {
        super(entity);
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) entity;
    }
}
