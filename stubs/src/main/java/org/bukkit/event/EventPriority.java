// Stand-in for Bukkit 1.8.8's org.bukkit.event.EventPriority: listeners run from LOWEST to MONITOR.
package org.bukkit.event;

public enum EventPriority {
    LOWEST(0),
    LOW(1),
    NORMAL(2),
    HIGH(3),
    HIGHEST(4),
    MONITOR(5);

    private final int slot;

    EventPriority(int slot) {
        this.slot = slot;
    }
}
