// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.messaging.Messenger: plug-in message channels, served by the host
// stand-in.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public interface Messenger {
    PluginMessageListenerRegistration registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener);
}
