// Stand-in for NMS v1_8_R3's net.minecraft.server.IAttribute: an attribute mobs have (speed, health, ...).
package net.minecraft.server.v1_8_R3;

public interface IAttribute {
    /**
     * The attribute's default value.
     */
    double b();
}
