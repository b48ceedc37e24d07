// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketListenerPlayOut: the members the project calls.
package net.minecraft.server.v1_8_R3;

public interface PacketListenerPlayOut extends PacketListener {
}
