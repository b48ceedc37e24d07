/*
 * A booster that has been switched on: it adds an ID, the owner's numeric id and name, and the
 * activation time to the base booster values. An ID of -1 means none has been assigned yet; both
 * short constructors use it and stamp the activation time with the current clock.
 */
package net.fenvolix.minigames.core.game.boosters;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;

public class ActiveBooster extends Booster {

    private int boosterID, owner;
    private String ownerName;
    private long activated;

    public ActiveBooster(BoosterType boosterType, double multiplier, int owner, String ownerName, long duration, String server, boolean personal) {
        // Defaults the currency type to COIN.
        this(-1, boosterType, multiplier, owner, ownerName, System.currentTimeMillis(), duration, server, personal, BoosterCurrencyType.COIN);
    }

    public ActiveBooster(Booster booster, int owner) {
        // Owner name is set to "-" and the booster's own currency type is kept.
        this(-1, booster.getBoosterType(), booster.getMultiplier(), owner, "-", System.currentTimeMillis(), booster.getDuration(), booster.getServer(), booster.isPersonal(), booster.getCurrencyType());
    }

    public ActiveBooster(int boosterID, BoosterType boosterType, double multiplier, int owner, String ownerName, long activated, long duration, String server, boolean personal, BoosterCurrencyType currencyType) {
        super(boosterType, multiplier, duration, server, personal, currencyType);
        this.boosterID = boosterID;
        this.owner = owner;
        this.ownerName = ownerName;
        this.activated = activated;
    }

    /**
     * Expiry moment in milliseconds, e.g. activated at 1000 with duration 60000 gives 61000.
     */
    public long getUntil() {
        return getActivated() + getDuration();
    }

    public boolean isActive() {
        // Still active at exactly getUntil, inactive from the next millisecond.
        return System.currentTimeMillis() <= getUntil();
    }

    public boolean isGlobal() {
        return getServer().equals("global");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActiveBooster)) return false;
        ActiveBooster other = (ActiveBooster) o;

        // Two assigned IDs decide equality alone; if either side is -1 the base Booster comparison
        // is used.
        if (this.getBoosterID() != -1 && other.getBoosterID() != -1) {
            return this.getBoosterID() == other.getBoosterID();
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Changing the ID through setBoosterID changes this hash, so do not do it while the
        // booster is a key in a hash-based map or set.
        if (this.getBoosterID() != -1) {
            return this.getBoosterID();
        }

        return super.hashCode();
    }

    public int getBoosterID() {
        return this.boosterID;
    }

    public int getOwner() {
        return this.owner;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public long getActivated() {
        return this.activated;
    }

    public void setBoosterID(final int boosterID) {
        this.boosterID = boosterID;
    }

    public void setOwner(final int owner) {
        this.owner = owner;
    }

    public void setOwnerName(final String ownerName) {
        this.ownerName = ownerName;
    }

    public void setActivated(final long activated) {
        this.activated = activated;
    }
}
