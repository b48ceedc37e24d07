package net.fenvolix.minigames.util;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;

/**
 * Entity flags that 1.8 has no API for, set through the entity's saved data: "Silent" keeps it
 * quiet and "NoAI" keeps it from moving or acting by itself.
 */
public final class AIUtils {

    private AIUtils() {
    }

    public static void handleNBT(Entity entity, boolean silent, boolean noAi) {
        // The cast holds only on the 1.8 R3 server, whose entities are CraftEntity.
        net.minecraft.server.v1_8_R3.Entity handle = ((CraftEntity) entity).getHandle();
        NBTTagCompound tag = new NBTTagCompound();
        handle.e(tag);
        // 1 turns a flag on and 0 off, so a call can also clear both flags.
        tag.setInt("Silent", silent ? 1 : 0);
        tag.setInt("NoAI", noAi ? 1 : 0);
        handle.f(tag);
    }

    public static void forceNoAi(Entity entity) {
        net.minecraft.server.v1_8_R3.Entity handle = ((CraftEntity) entity).getHandle();
        NBTTagCompound tag = new NBTTagCompound();
        handle.e(tag);
        // Only NoAI is written; Silent stays as the entity had it.
        tag.setInt("NoAI", 1);
        handle.f(tag);
    }
}
