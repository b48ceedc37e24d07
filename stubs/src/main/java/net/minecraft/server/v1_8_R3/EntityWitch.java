// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityWitch: a witch.
package net.minecraft.server.v1_8_R3;

public class EntityWitch extends EntityMonster {

    public EntityWitch(World world) {
        super(world);
    }
}
