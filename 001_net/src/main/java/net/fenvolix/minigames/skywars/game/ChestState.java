/*
 * Stages of chest filling, read to choose which loot a chest receives.
 */
package net.fenvolix.minigames.skywars.game;

public enum ChestState {
    START, FILLED_ONCE, FILLED_TWICE;

    private ChestState() {
    }
}
