// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityFishingHook: the hook a player's fishing rod casts, and the
// entity it has hooked. The host stand-in's CraftFish flies it and reels it in.
package net.minecraft.server.v1_8_R3;

public class EntityFishingHook extends Entity {
    public EntityHuman owner;
    public Entity hooked;

    /**
     * A hook the player casts; the player holds it as the one out.
     */
    public EntityFishingHook(World world, EntityHuman owner) {
        super(world);
        this.owner = owner;
        owner.hookedFish = this;
        setSize(0.25F, 0.25F);
    }

    /**
     * A hook that is gone is no longer the owner's.
     */
    @Override
    public void die() {
        super.die();
        if (owner != null && owner.hookedFish == this) {
            owner.hookedFish = null;
        }
    }
}
