// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.messaging.PluginMessageListener.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

public interface PluginMessageListener {
    void onPluginMessageReceived(String channel, Player player, byte[] message);
}
