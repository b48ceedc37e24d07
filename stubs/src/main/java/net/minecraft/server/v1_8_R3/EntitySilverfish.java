// Stand-in for NMS v1_8_R3's net.minecraft.server.EntitySilverfish: a silverfish.
package net.minecraft.server.v1_8_R3;

public class EntitySilverfish extends EntityMonster {

    public EntitySilverfish(World world) {
        super(world);
    }
}
