package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util;

/**
 * What a kill message describes: a kill in melee, a destroyed bed, a kill by a shot, or a death
 * without a killer.
 */
public enum KillType {
    /**
     * SUICIDE templates take only the victim. The other kinds take the victim, then the killer.
     */
    PLAYER,
    BED,
    SHOT,
    SUICIDE
}
