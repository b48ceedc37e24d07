// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityEndermite: an endermite.
package net.minecraft.server.v1_8_R3;

public class EntityEndermite extends EntityMonster {

    public EntityEndermite(World world) {
        super(world);
    }
}
