// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityLightning: a lightning bolt, maybe a harmless effect only.
package net.minecraft.server.v1_8_R3;

/**
 * This extends Entity, whereas the real class extends EntityWeather.
 */
public class EntityLightning extends Entity {
    public final boolean isEffect;

    public EntityLightning(World world, double x, double y, double z, boolean isEffect) {
        super(world);
        setLocation(x, y, z, 0, 0);
        this.isEffect = isEffect;
    }
}
