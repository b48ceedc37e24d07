// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityIronGolem: an iron golem (1.4 wide, 2.9 tall).
package net.minecraft.server.v1_8_R3;

/**
 * This extends EntityCreature, whereas the real class extends EntityGolem.
 */
public class EntityIronGolem extends EntityCreature {

    public EntityIronGolem(World world) {
        super(world);
        setSize(1.4F, 2.9F);
    }
}
