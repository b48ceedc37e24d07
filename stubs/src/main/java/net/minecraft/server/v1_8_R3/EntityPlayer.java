// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityPlayer: the members the project and the host stand-in call.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
    /**
     * The connection packets are sent through: the host stand-in's prints what the player would
     * see.
     */
    public PlayerConnection playerConnection;

    public EntityPlayer(MinecraftServer minecraftserver, WorldServer worldserver, GameProfile gameprofile,
                        PlayerInteractManager playerinteractmanager) {
        // The server and interact manager are ignored, unlike vanilla.
        super(worldserver, gameprofile);
        this.playerConnection = new PlayerConnection(this);
    }

    @Override
    public CraftPlayer getBukkitEntity() {
        return (CraftPlayer) super.getBukkitEntity();
    }

    @Override
    protected String bo() {
        return "game.player.hurt";
    }
}
