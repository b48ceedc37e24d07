package net.fenvolix.minigames.ingamecosmetics.utils.cosmetic;

/**
 * How far a rotating effect turns per step.
 */
public enum RotationSpeed {
    DEFAULT(Math.PI / 16),
    FAST(Math.PI / 8);

    private final double step;

    RotationSpeed(double step) {
        this.step = step;
    }

    /**
     * The angle one step further, in radians, kept within one full turn.
     */
    public double next(double angle) {
        // For example, DEFAULT turns π/2 into 9π/16. A negative angle stays negative, since %
        // keeps the sign.
        return (angle + step) % (2 * Math.PI);
    }
}
