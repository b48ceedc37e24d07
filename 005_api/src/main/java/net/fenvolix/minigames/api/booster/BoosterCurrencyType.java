package net.fenvolix.minigames.api.booster;

/**
 * What a booster multiplies.
 */
public enum BoosterCurrencyType {
    COIN, EXPERIENCE, LOOTBOX;

    /**
     * values() makes a new array on each call; this one is made once.
     */
    public static final BoosterCurrencyType[] CACHE = values();
}
