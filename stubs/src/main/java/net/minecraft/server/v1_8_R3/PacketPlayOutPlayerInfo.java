// Stand-in for NMS v1_8_R3's net.minecraft.server.PacketPlayOutPlayerInfo: the members the project calls.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds players to, or removes them from, the receiving client's player list, which a client needs
 * before it can show a player entity with its skin.
 */
public class PacketPlayOutPlayerInfo implements Packet<PacketListenerPlayOut> {
    private final EnumPlayerInfoAction a;
    private final List<EntityPlayer> b = new ArrayList<>();

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.a = action;
        this.b.addAll(Arrays.asList(players));
    }

    /**
     * Vanilla also has UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME.
     */
    public enum EnumPlayerInfoAction {
        ADD_PLAYER,
        REMOVE_PLAYER
    }
}
