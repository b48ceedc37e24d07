// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityHuman: the members the project and the host stand-in call.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends EntityLiving {
    private final GameProfile bH;
    /**
     * The hook the player's fishing rod has out, or null.
     */
    public EntityFishingHook hookedFish;

    public EntityHuman(World world, GameProfile gameprofile) {
        super(world);
        this.bH = gameprofile;
        // A profile without an id keeps a random UUID here. The real class derives an offline UUID
        // from the name.
        if (gameprofile.getId() != null) {
            this.uniqueID = gameprofile.getId();
        }
    }

    public GameProfile getProfile() {
        return bH;
    }

    /**
     * Shows the critical-hit particles on the entity to the players around; none are shown by the
     * host stand-in.
     */
    public void b(Entity entity) {
    }

    /**
     * Shows the enchanted-hit particles on the entity to the players around; none are shown by
     * the host stand-in.
     */
    public void c(Entity entity) {
    }
}
