/*
 * Defines a per-user NPC contract on the v1_8_R3 server internals: implementations spawn, respawn,
 * despawn and tablist-register an NPC for one LobbyUser, while default methods supply the native
 * server, a world handle and reflective field access.
 */
package net.fenvolix.minigames.lobby.npc.server;

import com.mojang.authlib.properties.Property;

import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.npc.NPCType;
import net.fenvolix.minigames.util.particle.ReflectionUtils;
import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public interface ServerNPC {

    default MinecraftServer getServer() {
        return ((CraftServer) Bukkit.getServer()).getServer();
    }

    default WorldServer getWorld() {
        // Takes the first world in Bukkit's list, so this throws IndexOutOfBoundsException if no
        // world is loaded.
        return ((CraftWorld) Bukkit.getWorlds().get(0)).getHandle();
    }

    void addTablist(LobbyUser user);

    void removeTablist(LobbyUser user);

    void respawn(LobbyUser user);

    void spawn(LobbyUser user, NPCType type, ItemStack itemInHand);

    void spawn(LobbyUser user, NPCType type, Property texture, ItemStack itemInHand);

    void despawn(LobbyUser user);

    default void setValue(Object instance, String fieldName, Object value) {
        try {
            // Any exception is printed and swallowed, so the caller gets no sign that the field
            // was left unchanged.
            ReflectionUtils.setValue(instance, true, fieldName, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    default Object getValue(Object instance, String fieldName) {
        try {
            return ReflectionUtils.getValue(instance, true, fieldName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when reflection throws, so callers cannot tell a failed read from a field
        // holding null.
        return null;
    }
}
