package net.fenvolix.minigames.core.utils;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.util.Vector;

public final class VectorUtils {

    private VectorUtils() {
    }

    /**
     * A vector of length 1 in a random direction.
     */
    public static Vector randomVector() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Each component lies from -1 up to 1 before the vector is scaled to length 1.
        return new Vector(random.nextDouble() * 2 - 1, random.nextDouble() * 2 - 1, random.nextDouble() * 2 - 1).normalize();
    }

    /**
     * A random number from 0 up to, not including, 1.
     */
    public static double randomDouble() {
        return ThreadLocalRandom.current().nextDouble();
    }

    /**
     * Turns the vector itself by the angle (radians) around the X axis and returns it.
     */
    public static Vector rotateAroundAxisX(Vector vector, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // This is the usual rotation: (0, 1, 0) turned by pi/2 becomes (0, 0, 1).
        double y = vector.getY() * cos - vector.getZ() * sin;
        double z = vector.getY() * sin + vector.getZ() * cos;
        return vector.setY(y).setZ(z);
    }

    /**
     * Turns the vector itself by the angle (radians) around the Y axis and returns it.
     */
    public static Vector rotateAroundAxisY(Vector vector, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // With these signs, (1, 0, 0) turned by pi/2 becomes (0, 0, -1).
        double x = vector.getX() * cos + vector.getZ() * sin;
        double z = vector.getX() * -sin + vector.getZ() * cos;
        return vector.setX(x).setZ(z);
    }

    /**
     * The yaw brought into -180 up to, not including, 180, e.g. 270 gives -90.
     */
    public static float normalizeYaw(float yaw) {
        // Java's % keeps the sign, so -270 stays -270 here and becomes 90 below.
        yaw %= 360F;
        if (yaw >= 180F) {
            yaw -= 360F;
        } else if (yaw < -180F) {
            yaw += 360F;
        }
        return yaw;
    }
}
