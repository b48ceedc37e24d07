// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.messaging.StandardMessenger: the host stand-in's plug-in channel
// listeners. No client sends plug-in messages to the stand-in, so they are only kept.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class StandardMessenger implements Messenger {
    private final List<PluginMessageListenerRegistration> incomingRegistrations = new ArrayList<>();

    @Override
    public synchronized PluginMessageListenerRegistration registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // Unlike Bukkit, null, over-long or repeated registrations are accepted.
        PluginMessageListenerRegistration registration = new PluginMessageListenerRegistration(this, plugin, channel, listener);
        incomingRegistrations.add(registration);
        return registration;
    }
}
