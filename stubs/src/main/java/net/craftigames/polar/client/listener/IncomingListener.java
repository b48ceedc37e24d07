// Stand-in for the polar network controller's net.craftigames.polar.client.listener.IncomingListener: handles the
// messages of one type that reach this server.
package net.craftigames.polar.client.listener;

public abstract class IncomingListener<T> {
    protected abstract IncomingListenerResult onReceive(T message);

    public enum IncomingListenerResult {
        /**
         * The listener is done with the message.
         */
        RETURN
    }
}
