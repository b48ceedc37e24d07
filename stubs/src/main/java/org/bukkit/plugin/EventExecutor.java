// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.EventExecutor: calls one listener method with an event.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;

public interface EventExecutor {
    void execute(Listener listener, Event event) throws EventException;
}
