/*
 * Listens on the spectate plugin channel and reads a sub-channel string. For the spectate
 * sub-channel it then reads a player UUID string and only logs it.
 */
package net.fenvolix.minigames.core.spectate;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class SpectatePluginListener implements PluginMessageListener {

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] bytes) {
        if (!channel.equalsIgnoreCase("syneren:spectate")) return;

        // Strings must arrive in order, sub-channel first and then UUID, each in the
        // length-prefixed format that readUTF expects.
        ByteArrayDataInput in = ByteStreams.newDataInput(bytes);
        String subChannel = in.readUTF();
        if (!subChannel.equalsIgnoreCase("spectate")) return;

        String playerUUID = in.readUTF();
        Logger.log("Spectator joined with uuid " + playerUUID);
    }

}
