// Stand-in for NMS v1_8_R3's net.minecraft.server.GenericAttributes: the attributes every mob has; the members the
// project calls.
package net.minecraft.server.v1_8_R3;

public class GenericAttributes {
    /**
     * Vanilla's generic.movementSpeed, 0.7 by default.
     */
    public static final IAttribute MOVEMENT_SPEED = () -> 0.699999988079071D;
}
