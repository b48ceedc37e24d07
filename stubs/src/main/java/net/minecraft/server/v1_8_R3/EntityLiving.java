// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityLiving: the members the project and the host stand-in call.
package net.minecraft.server.v1_8_R3;

public abstract class EntityLiving extends Entity {
    /**
     * The player who last hurt this entity, who is credited with its death.
     */
    public EntityHuman killer;

    public EntityLiving(World world) {
        super(world);
    }

    /**
     * The sound the entity makes when hurt.
     */
    protected String bo() {
        return "game.neutral.hurt";
    }

    /**
     * Whether the entity is on a ladder or vine; the host stand-in's worlds have none.
     */
    public boolean k_() {
        return false;
    }
}
