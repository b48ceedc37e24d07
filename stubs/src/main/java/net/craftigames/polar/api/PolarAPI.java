// Stand-in for the polar network controller's net.craftigames.polar.api.PolarAPI: the members the project calls.
// The listeners are kept in memory and receive(..) hands a message that reaches this server to those registered
// for its type.
package net.craftigames.polar.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.craftigames.polar.client.listener.IncomingListener;

public class PolarAPI {
    private static final PolarAPI instance = new PolarAPI();

    private final Map<Class<?>, List<IncomingListener<?>>> incomingListeners = new ConcurrentHashMap<>();

    public static PolarAPI getInstance() {
        return instance;
    }

    public <T> void addIncomingListener(Class<T> type, IncomingListener<T> listener) {
        incomingListeners.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * Hands the message to every listener registered for its class or a supertype, in the order they
     * were added.
     */
    @SuppressWarnings("unchecked")
    public void receive(Object message) {
        List<IncomingListener<Object>> listeners = new ArrayList<>();
        for (Map.Entry<Class<?>, List<IncomingListener<?>>> entry : incomingListeners.entrySet()) {
            if (entry.getKey().isInstance(message)) {
                for (IncomingListener<?> listener : entry.getValue()) {
                    listeners.add((IncomingListener<Object>) listener);
                }
            }
        }

        for (IncomingListener<Object> listener : listeners) {
            listener.receive(message);
        }
    }
}
