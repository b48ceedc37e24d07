/*
 * Intercepts entity-use packets from one player's network pipeline so that clicks on shop
 * holograms reach their callbacks. When an interact packet's entity id is a key in a shop
 * hologram's id map and that hologram has a callback, the callback is queued for the server
 * scheduler with this handler's user and the packet is consumed. Every other message continues
 * down the pipeline unchanged.
 */
package net.fenvolix.minigames.bedwars.holo;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import java.lang.reflect.Field;

import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.holo.HologramClickCallback;
import net.fenvolix.minigames.util.holo.HologramUser;
import net.fenvolix.minigames.util.particle.ReflectionUtils;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

public class HoloInteract extends ChannelDuplexHandler {

  /**
   * Reflective handle on the packet's private entity-id field, resolved once for all instances
   * when the class is loaded.
   */
  private static Field field;
  private final HologramUser user;

  static {
    try {
      field = ReflectionUtils.getField(PacketPlayInUseEntity.class, true, "a");
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
  }

  public HoloInteract(HologramUser user) {
    this.user = user;
  }

  @Override
  public void channelRead(ChannelHandlerContext channelHandlerContext, Object msg) {
    try {
      if (msg instanceof PacketPlayInUseEntity) {
        PacketPlayInUseEntity packet = (PacketPlayInUseEntity) msg;
        // The raw entity id is read from the packet and later matched against the keys of each
        // hologram's id map.
        final int id = field.getInt(packet);
        final PacketPlayInUseEntity.EnumEntityUseAction action = packet.a();

        if (action == PacketPlayInUseEntity.EnumEntityUseAction.INTERACT
            || action == PacketPlayInUseEntity.EnumEntityUseAction.INTERACT_AT) {

          // A click on a shop hologram is consumed and not passed on
          for (HoloAPI hologram : BedWarsPlugin.getInstance().getShopManager().getHolograms()) {
            if (checkCallback(id, hologram)) {
              return;
            }
          }
        }
      }
      // Reached for non-use packets, for attacks and for clicks that no hologram claimed; without
      // this call the server would never see those packets.
      super.channelRead(channelHandlerContext, msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean checkCallback(int id, HoloAPI holo) {
    HologramClickCallback callback = holo.getCallback();

    if (callback == null) {
      return false;
    }

    if (holo.getIds().containsKey(id)) {
      // Netty reads run on the network thread, so the click is handed to the scheduler instead of
      // being handled inline.
      Schedulers.runTask(() -> callback.handleClick(holo, this.user));
      return true;
    }

    return false;
  }


}
