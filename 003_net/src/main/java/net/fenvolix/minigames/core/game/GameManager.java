/*
 * Contract for a running game: its in-game players and a cleanup step.
 */
package net.fenvolix.minigames.core.game;

import java.util.List;

import net.fenvolix.minigames.core.users.game.IngameUser;

public interface GameManager {

    List<IngameUser> getGamePlayers();

    void cleanup();
}
