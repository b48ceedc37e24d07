// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketListener: the members the project calls.
package net.minecraft.server.v1_8_R3;

public interface PacketListener {
}
