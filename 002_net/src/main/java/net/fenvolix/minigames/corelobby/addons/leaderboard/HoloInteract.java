package net.fenvolix.minigames.corelobby.addons.leaderboard;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.corelobby.addons.leaderboard.user.LeaderboardUser;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.particle.ReflectionUtils;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

/**
 * Sits in one lobby user's connection pipeline and turns their right-clicks on the lines of their
 * holograms (personal ones and leaderboards) into the holograms' click callbacks. A click on a
 * hologram with a callback is not passed on to the server.
 */
public class HoloInteract extends ChannelDuplexHandler {

    /**
     * The entity id of the clicked entity, read from the packet's field "a".
     */
    private static final Field ENTITY_ID;

    static {
        try {
            ENTITY_ID = ReflectionUtils.getField(PacketPlayInUseEntity.class, true, "a");
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final LeaderboardUser user;

    public HoloInteract(LeaderboardUser user) {
        this.user = user;
    }

    @Override
    public void channelRead(ChannelHandlerContext context, Object msg) throws Exception {
        // Attacks pass through untouched; only interactions are checked.
        if (msg instanceof PacketPlayInUseEntity
                && ((PacketPlayInUseEntity) msg).a() != PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {
            int id = ENTITY_ID.getInt(msg);

            // Personal holograms plus the user's leaderboard holograms for every interval they
            // have seen.
            List<HoloAPI> holograms = new ArrayList<>(user.getAllHolos());
            user.getLeaderboardsCache().values().forEach(byInterval -> holograms.addAll(byInterval.values()));
            for (HoloAPI holo : holograms) {
                if (holo.getCallback() != null && holo.getIds().containsKey(id)) {
                    // This runs on the network thread, so the callback is handed to the main
                    // thread. Returning drops the packet.
                    Schedulers.runTask(() -> holo.getCallback().handleClick(holo, user));
                    return;
                }
            }
        }
        // All other packets, and clicks on other entities, reach the server as usual.
        super.channelRead(context, msg);
    }
}
