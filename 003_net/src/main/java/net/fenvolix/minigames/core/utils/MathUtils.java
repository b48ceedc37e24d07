package net.fenvolix.minigames.core.utils;

public final class MathUtils {

    private MathUtils() {
    }

    /**
     * The value kept between min and max, e.g. clamp(270, 0, 255) gives 255.
     */
    public static int clamp(int value, int min, int max) {
        // When min is above max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
