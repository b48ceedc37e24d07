// Stand-in for NMS v1_8_R3's net.minecraft.server.EntitySquid: a squid.
package net.minecraft.server.v1_8_R3;

public class EntitySquid extends EntityInsentient {

    public EntitySquid(World world) {
        super(world);
    }
}
