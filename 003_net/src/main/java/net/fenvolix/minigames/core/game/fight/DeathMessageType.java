package net.fenvolix.minigames.core.game.fight;

/**
 * How names appear in the death message: DEFAULT in grey, TEAM_COLOR in the colour of each
 * user's team.
 */
public enum DeathMessageType {
    /**
     * Every name is prefixed with &7.
     */
    DEFAULT,
    /**
     * A user without a team falls back to the grey form.
     */
    TEAM_COLOR
}
