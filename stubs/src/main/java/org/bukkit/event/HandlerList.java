// Stand-in for Bukkit 1.8.8's org.bukkit.event.HandlerList: the listeners registered for one event type, by priority.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> allLists = new ArrayList<>();

    private final EnumMap<EventPriority, List<RegisteredListener>> handlerslots = new EnumMap<>(EventPriority.class);

    public HandlerList() {
        for (EventPriority priority : EventPriority.values()) {
            handlerslots.put(priority, new ArrayList<>());
        }
        synchronized (allLists) {
            allLists.add(this);
        }
    }

    /**
     * Removes the listener from every event type's list.
     */
    public static void unregisterAll(Listener listener) {
        synchronized (allLists) {
            for (HandlerList list : allLists) {
                list.unregister(listener);
            }
        }
    }

    /**
     * Unlike Bukkit, which throws IllegalStateException when the listener is already in its
     * priority's list, this stub adds it a second time.
     */
    public synchronized void register(RegisteredListener listener) {
        handlerslots.get(listener.getPriority()).add(listener);
    }

    public synchronized void unregister(Listener listener) {
        for (List<RegisteredListener> list : handlerslots.values()) {
            // Matches by identity, where Bukkit matches with equals.
            list.removeIf(registered -> registered.getListener() == listener);
        }
    }

    /**
     * The registered listeners, LOWEST first and MONITOR last.
     */
    public synchronized RegisteredListener[] getRegisteredListeners() {
        List<RegisteredListener> all = new ArrayList<>();
        for (EventPriority priority : EventPriority.values()) {
            all.addAll(handlerslots.get(priority));
        }
        return all.toArray(new RegisteredListener[0]);
    }
}
