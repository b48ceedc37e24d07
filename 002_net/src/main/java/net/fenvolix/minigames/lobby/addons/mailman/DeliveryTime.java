package net.fenvolix.minigames.lobby.addons.mailman;

import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.lobby.core.user.LobbyUser;

/**
 * How often a delivery may be picked up.
 */
public enum DeliveryTime {

    DAILY(TimeUnit.DAYS.toMillis(1)),
    WEEKLY(TimeUnit.DAYS.toMillis(7)),
    /**
     * A fixed 30 days, not a calendar month.
     */
    MONTHLY(TimeUnit.DAYS.toMillis(30));

    private final long period;

    DeliveryTime(long period) {
        this.period = period;
    }

    /**
     * When (epoch milliseconds) the user may next pick up the delivery; 0 when they never did.
     */
    public long getNextPickup(int delivery, LobbyUser user) {
        DeliveryTypeInfo info = user.getDeliveries() == null ? null : user.getDeliveries().get(delivery);
        // 0 lets a first pickup happen at once. For example, a DAILY pickup at time t allows the
        // next one at t + 86,400,000 ms.
        return info == null ? 0 : info.getLastPickup() + period;
    }

    public boolean canPickup(int delivery, LobbyUser user) {
        return System.currentTimeMillis() >= getNextPickup(delivery, user);
    }
}
