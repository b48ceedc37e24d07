// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketListenerPlayIn: the server's side of a playing client's
// connection, which incoming packets go to.
package net.minecraft.server.v1_8_R3;

public interface PacketListenerPlayIn extends PacketListener {
}
