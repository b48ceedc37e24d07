/*
 * Enumerates the kill causes the game distinguishes, such as void, bow or sword.
 */
package net.fenvolix.minigames.api.game;

public enum KillReason {
    DEFAULT,
    VOID,
    BOW,
    SWORD,
    SUMMONED_ENTITY,
    FIST;
}
