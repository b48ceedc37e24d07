// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityFallingBlock: a block falling as an entity.
package net.minecraft.server.v1_8_R3;

public class EntityFallingBlock extends Entity {

    public EntityFallingBlock(World world) {
        super(world);
    }
}
