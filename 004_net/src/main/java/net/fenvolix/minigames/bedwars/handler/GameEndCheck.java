/*
 * While the game is in progress, this task activates each team that has an alive member, calls
 * BedUtils.setBed with false for each activated team whose bed is alive, and then asks the fight
 * handler to try ending the game.
 */
package net.fenvolix.minigames.bedwars.handler;

import net.syneren.minigames.bedwars.core.util.BedUtils;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

public class GameEndCheck extends SynerenRunnable {

  @Override
  public void run() {
    if (GameState.getState() != GameState.IN_GAME)
      return;

    for (BedWarsTeam team : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeams()) {
      // Activation only goes one way here, because this loop never resets it.
      if (!team.isActivated() && team.getAliveMembers().size() >= 1)
        team.setActivated(true);

      if (team.isActivated() && team.isBedAlive()) {
        BedUtils.setBed(team.getBedLocation(), false);
      }
    }

    MinigameCore.getGameEngine().getFightHandler().tryToEnd();
  }
}
