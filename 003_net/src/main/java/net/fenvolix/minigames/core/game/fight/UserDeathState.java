package net.fenvolix.minigames.core.game.fight;

/**
 * What happens to a user after a death: back into the game, or out of it as a spectator.
 */
public enum UserDeathState {
    /**
     * GamePlayerRespawnEvent fires after the death.
     */
    RESPAWNING,
    /**
     * The default in the pre-death event; the user becomes a spectator.
     */
    DIED
}
