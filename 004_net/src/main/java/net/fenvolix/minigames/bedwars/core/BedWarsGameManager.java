/*
 * Keeps the list of BedWars players in the current game and clears it, together with the core
 * fight handler's state, on cleanup.
 */
package net.fenvolix.minigames.bedwars.core;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameManager;
import net.fenvolix.minigames.core.users.game.IngameUser;

public class BedWarsGameManager implements GameManager {

  private final List<IngameUser> gamePlayers = new ArrayList<>();

  @Override
  public void cleanup() {
    this.gamePlayers.clear();

    MinigameCore.getGameEngine().getFightHandler().cleanup();
  }

  @Override
  public List<IngameUser> getGamePlayers() {
    // Returns the live list, so cleanup also empties what callers hold.
    return this.gamePlayers;
  }
}
