// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityPlayer: the members the project calls.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
    /**
     * The connection packets are sent through; none for a player no client plays.
     */
    public PlayerConnection playerConnection;

    public EntityPlayer(MinecraftServer minecraftserver, WorldServer worldserver, GameProfile gameprofile,
                        PlayerInteractManager playerinteractmanager) {
        super(worldserver, gameprofile);
    }

    @Override
    public CraftPlayer getBukkitEntity() {
        return (CraftPlayer) super.getBukkitEntity();
    }
}
