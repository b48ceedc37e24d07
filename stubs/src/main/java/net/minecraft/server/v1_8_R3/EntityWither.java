// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityWither: the members the project calls.
package net.minecraft.server.v1_8_R3;

public class EntityWither extends EntityMonster {

    public EntityWither(World world) {
        super(world);
    }

    /**
     * The wither's own mob tick: its spawn explosion, the skulls its heads shoot at nearby
     * targets and the blocks it breaks; the host stand-in runs no wither behaviour.
     */
    protected void E() {
    }

    /**
     * Whether the wither wears its armour, which projectiles cannot pass: at half health or
     * below.
     */
    public boolean cm() {
        // Always false here, unlike vanilla's half-health check.
        return false;
    }

    @Override
    protected String bo() {
        return "mob.wither.hurt";
    }
}
