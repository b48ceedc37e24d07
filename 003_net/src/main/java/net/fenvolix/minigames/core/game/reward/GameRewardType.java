/*
 * Currency kinds that GameReward constants map to by their name prefix.
 */
package net.fenvolix.minigames.core.game.reward;

public enum GameRewardType {
    COINS,
    BRAINS,
    EXP;

    public static final GameRewardType[] CACHE = values();
}
