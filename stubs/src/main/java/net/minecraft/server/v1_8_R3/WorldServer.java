// Stand-in for NMS v1_8_R3's net.minecraft.server.WorldServer: the members the project calls; the host
// stand-in gives the implementation.
package net.minecraft.server.v1_8_R3;

public abstract class WorldServer extends World {
}
