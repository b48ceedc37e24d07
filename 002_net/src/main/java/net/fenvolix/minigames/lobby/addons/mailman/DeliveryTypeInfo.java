package net.fenvolix.minigames.lobby.addons.mailman;

/**
 * What a user's deliveries column keeps for one delivery: when the user last picked it up.
 */
public class DeliveryTypeInfo {

    /**
     * Set once; a new pickup replaces the whole object in the user's map.
     */
    private final long lastPickup;

    public DeliveryTypeInfo(long lastPickup) {
        this.lastPickup = lastPickup;
    }

    /**
     * Epoch milliseconds.
     */
    public long getLastPickup() {
        return lastPickup;
    }
}
