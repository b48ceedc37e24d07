// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.PluginManager: the members the project calls, served by the host stand-in.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    void callEvent(Event event) throws IllegalStateException;

    void registerEvents(Listener listener, Plugin plugin);
}
