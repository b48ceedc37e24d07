// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityVillager: a villager.
package net.minecraft.server.v1_8_R3;

public class EntityVillager extends EntityAgeable {

    public EntityVillager(World world) {
        super(world);
    }
}
