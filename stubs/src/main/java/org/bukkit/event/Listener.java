// Stand-in for Bukkit 1.8.8's org.bukkit.event.Listener: marks a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
