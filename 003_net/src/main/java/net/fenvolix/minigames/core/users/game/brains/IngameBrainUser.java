package net.fenvolix.minigames.core.users.game.brains;

import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * A player who gathers brains in games, up to the most brains they can carry.
 */
public interface IngameBrainUser extends GameUser {

    /**
     * The brains gathered this game, or all the player has when false.
     */
    int getBrains(boolean session);

    void setBrains(int brains);

    void addBrains(int amount);

    /**
     * The most brains the player can carry.
     */
    int getMaxBrains();

    void setMaxBrains(int maxBrains);

    /**
     * The chance in percent that a kill by this player drops a brain.
     */
    int getBrainDropChance();

    /**
     * In percent, as getBrainDropChance returns it.
     */
    void setBrainDropChance(int brainDropChance);
}
