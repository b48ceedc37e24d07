// Stand-in for the polar network controller's net.craftigames.polar.api.PolarAPI: the members the project calls.
// The listeners are kept in memory; no network message reaches the stand-in's server, and what it sends only prints.
package net.craftigames.polar.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.craftigames.polar.client.listener.IncomingListener;
import net.craftigames.polar.common.messages.Message;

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
     * No controller is connected: each message is printed as "[Polar] message".
     */
    public void sendMessage(Message... messages) {
        for (Message message : messages) {
            System.out.println("[Polar] " + message);
        }
    }
}
