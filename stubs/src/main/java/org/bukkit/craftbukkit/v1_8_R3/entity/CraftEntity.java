// Stand-in for CraftBukkit v1_8_R3's org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity: a Bukkit entity backed by its
// server-side (NMS) entity; the host stand-in's entities extend it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.entity.Entity;

public abstract class CraftEntity implements Entity {
    protected net.minecraft.server.v1_8_R3.Entity entity;

    protected CraftEntity(net.minecraft.server.v1_8_R3.Entity entity) {
        this.entity = entity;
    }

    public net.minecraft.server.v1_8_R3.Entity getHandle() {
        return entity;
    }
}
