// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityHuman: the members the project calls.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends EntityLiving {
    private final GameProfile bH;

    public EntityHuman(World world, GameProfile gameprofile) {
        super(world);
        this.bH = gameprofile;
    }
}
