// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityCaveSpider: a cave spider.
package net.minecraft.server.v1_8_R3;

public class EntityCaveSpider extends EntitySpider {

    public EntityCaveSpider(World world) {
        super(world);
    }
}
