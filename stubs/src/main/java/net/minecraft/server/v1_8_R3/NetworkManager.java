// Stand-in for NMS v1_8_R3's net.minecraft.server.NetworkManager: a player's connection to the client, a netty channel
// whose last handler ("packet_handler") hands each packet the client sends to the player's connection. No client
// connects to the host stand-in: the channel is an embedded one, into which the console writes what a client would
// send (a click on an entity); plug-ins may put their own handlers before packet_handler.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager extends SimpleChannelInboundHandler<Packet<?>> {
    public final Channel channel = new EmbeddedChannel();
    private final PlayerConnection connection;

    public NetworkManager(PlayerConnection connection) {
        this.connection = connection;
        channel.pipeline().addLast("packet_handler", this);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, Packet<?> packet) {
        // Other packets are dropped; vanilla hands every packet to its listener.
        if (packet instanceof PacketPlayInUseEntity) {
            connection.a((PacketPlayInUseEntity) packet);
        }
    }
}
