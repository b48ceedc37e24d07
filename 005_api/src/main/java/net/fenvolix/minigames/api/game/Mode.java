/*
 * Mode contract combining a numeric id, a display name and an enum-style name.
 */
package net.fenvolix.minigames.api.game;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

public interface Mode extends Identifiable, Nameable {

    String name();

    /**
     * True only for ids 1 through 4, for example SOLO through QUAD in GType.
     */
    default boolean isLeaderBoardMode() {
        return (this.getId() > 0) && (this.getId() < 5);
    }

}
