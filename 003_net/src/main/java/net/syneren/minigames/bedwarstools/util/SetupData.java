package net.syneren.minigames.bedwarstools.util;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.core.game.team.TeamColor;

/**
 * Which parts of one team a sign scan has found.
 */
public class SetupData {

    private final TeamColor teamColor;
    /**
     * Every flag starts false, so a new SetupData is empty and not full.
     */
    @Getter
    @Setter
    private boolean generator;
    @Getter
    @Setter
    private boolean shop;
    @Getter
    @Setter
    private boolean spawn;
    @Getter
    @Setter
    private boolean upgrades;
    @Getter
    @Setter
    private boolean bed;

    public SetupData(TeamColor teamColor) {
        this.teamColor = teamColor;
    }

    /**
     * True when no part of the team has been found.
     */
    public boolean isEmpty() {
        // While only some parts are found, isEmpty and isFull are both false.
        return !generator && !shop && !spawn && !upgrades && !bed;
    }

    /**
     * True when every part of the team has been found.
     */
    public boolean isFull() {
        return generator && shop && spawn && upgrades && bed;
    }
}
