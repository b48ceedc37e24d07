// Stand-in for NMS v1_8_R3's net.minecraft.server.NavigationAbstract: where a mob walks to and how fast. The host
// stand-in walks it straight there, a step a tick, without a path around blocks.
package net.minecraft.server.v1_8_R3;

public class NavigationAbstract {
    /**
     * The blocks a tick a mob walks at speed 1: vanilla's base movement speed of most mobs.
     */
    private static final double BASE_STEP = 0.25;

    private final EntityInsentient entity;
    private double targetX;
    private double targetZ;
    private double speed;
    private boolean walking;

    public NavigationAbstract(EntityInsentient entity) {
        this.entity = entity;
    }

    /**
     * Sends the mob walking to the point (on its own level) at the speed; false for a mob that
     * cannot walk (dead or out of a world).
     */
    public boolean a(double x, double y, double z, double speed) {
        if (entity.dead || entity.world == null) {
            return false;
        }
        this.targetX = x;
        this.targetZ = z;
        this.speed = speed;
        this.walking = true;
        return true;
    }

    /**
     * One tick of the walk, for the host stand-in's world tick: the mob faces the point and gets
     * the motion of one step toward it (times the factor its effects give); the walk ends there.
     */
    public void tick(double factor) {
        if (!walking) {
            return;
        }
        double dx = targetX - entity.locX;
        double dz = targetZ - entity.locZ;
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = BASE_STEP * speed * factor;
        if (distance <= step) {
            walking = false;
            step = distance;
        }
        if (distance > 0) {
            entity.yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
            entity.motX += dx / distance * step;
            entity.motZ += dz / distance * step;
        }
    }
}
