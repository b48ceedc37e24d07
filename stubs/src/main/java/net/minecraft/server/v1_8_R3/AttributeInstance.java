// Stand-in for NMS v1_8_R3's net.minecraft.server.AttributeInstance: an entity's value of one attribute.
package net.minecraft.server.v1_8_R3;

public interface AttributeInstance {
    double getValue();

    void setValue(double value);
}
