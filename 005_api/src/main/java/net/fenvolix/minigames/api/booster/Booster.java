package net.fenvolix.minigames.api.booster;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * A booster as owned or queued: it multiplies one currency by its multiplier for its duration in
 * milliseconds, on one server ("global" for all) and for its owner alone when personal. Equal
 * boosters count as one kind in a user's booster map.
 */
@Getter
@EqualsAndHashCode
public class Booster {

    /**
     * Equality covers all six fields, so boosters that differ only in duration or server count as
     * separate kinds.
     */
    private final BoosterType boosterType;
    private final double multiplier;
    private final long duration;
    private final String server;
    private final boolean personal;
    private final BoosterCurrencyType currencyType;

    public Booster(BoosterType boosterType, double multiplier, long duration, String server, boolean personal) {
        // A booster made without a currency multiplies coins.
        this(boosterType, multiplier, duration, server, personal, BoosterCurrencyType.COIN);
    }

    public Booster(BoosterType boosterType, double multiplier, long duration, String server, boolean personal, BoosterCurrencyType currencyType) {
        this.boosterType = boosterType;
        this.multiplier = multiplier;
        this.duration = duration;
        this.server = server;
        this.personal = personal;
        this.currencyType = currencyType;
    }

    /**
     * The server as a player reads it, e.g. "all games" for a global booster.
     */
    public String getServerDisplay() {
        // The check ignores case, so "GLOBAL" also shows "all games"; a null server gives null.
        return "global".equalsIgnoreCase(server) ? "all games" : server;
    }
}
