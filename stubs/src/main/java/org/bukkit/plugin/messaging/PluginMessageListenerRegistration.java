// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.messaging.PluginMessageListenerRegistration: a listener registered
// for a plug-in's incoming channel.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public final class PluginMessageListenerRegistration {
    private final Messenger messenger;
    private final Plugin plugin;
    private final String channel;
    private final PluginMessageListener listener;

    /**
     * Unlike Bukkit, null arguments are not rejected.
     */
    public PluginMessageListenerRegistration(Messenger messenger, Plugin plugin, String channel, PluginMessageListener listener) {
        this.messenger = messenger;
        this.plugin = plugin;
        this.channel = channel;
        this.listener = listener;
    }
}
