// Stand-in for NMS v1_8_R3's net.minecraft.server.EntityFireball: a flying explosive projectile, speeding up along
// its direction (dirX, dirY, dirZ: the push a tick), with the power and fire of its explosion.
package net.minecraft.server.v1_8_R3;

public abstract class EntityFireball extends Entity {
    public double dirX;
    public double dirY;
    public double dirZ;
    public float bukkitYield = 1;
    public boolean isIncendiary = true;

    public EntityFireball(World world) {
        super(world);
        setSize(1.0F, 1.0F);
    }

    /**
     * Points the fireball: a push of 0.1 a tick along the direction.
     */
    public void setDirection(double x, double y, double z) {
        double length = Math.sqrt(x * x + y * y + z * z);
        this.dirX = x / length * 0.1;
        this.dirY = y / length * 0.1;
        this.dirZ = z / length * 0.1;
    }
}
