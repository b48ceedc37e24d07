// Stand-in for NMS v1_8_R3's net.minecraft.server.Block: a kind of block, one object per kind.
package net.minecraft.server.v1_8_R3;

public class Block {
}
