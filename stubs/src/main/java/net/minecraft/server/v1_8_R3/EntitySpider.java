// Stand-in for NMS v1_8_R3's net.minecraft.server.EntitySpider: a spider.
package net.minecraft.server.v1_8_R3;

public class EntitySpider extends EntityMonster {

    public EntitySpider(World world) {
        super(world);
    }
}
