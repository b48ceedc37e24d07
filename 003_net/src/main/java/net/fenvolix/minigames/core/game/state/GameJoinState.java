/*
 * Whether a player may join a game as a player or as a spectator.
 */
package net.fenvolix.minigames.core.game.state;

public enum GameJoinState {
    CHECK, CAN_PLAY, CAN_SPECTATE, NOT_ALLOWED
}
