// Stand-in for NMS v1_8_R3's net.minecraft.server.IChatBaseComponent: the members the project calls.
package net.minecraft.server.v1_8_R3;

/**
 * A chat text sent to a client.
 */
public interface IChatBaseComponent {

    String getText();
}
