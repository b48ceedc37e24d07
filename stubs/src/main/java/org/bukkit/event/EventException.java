// Stand-in for Bukkit 1.8.8's org.bukkit.event.EventException: wraps what a listener method threw.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable cause) {
        super(cause);
    }
}
