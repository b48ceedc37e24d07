// Stand-in for Bukkit 1.8.8's org.bukkit.event.Event: the base of every event; each concrete event keeps its HandlerList.
package org.bukkit.event;

public abstract class Event {
    private String name;
    private final boolean async;

    public Event() {
        this(false);
    }

    public Event(boolean isAsync) {
        // Stored only; Bukkit reads it through isAsynchronous, which this stub lacks.
        this.async = isAsync;
    }

    public String getEventName() {
        if (name == null) {
            name = getClass().getSimpleName();
        }
        return name;
    }

    public abstract HandlerList getHandlers();
}
