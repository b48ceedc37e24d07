/*
 * Catches commands that name one of four game servers or hub. When a team player who is not
 * spectating uses one mid-game, it fires a quit event and records a loss if the team's bed still
 * stands. It then sends the player to the named server, or lets hub pass through uncancelled.
 */
package net.fenvolix.minigames.bedwars.handler;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.ContractUser;
import net.fenvolix.minigames.core.game.events.GamePlayerQuitMidGameEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.jobs.TypedJob;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class GameSelector implements Listener {

  private final String[] games = new String[]{
    "bedwars-1", "bedwars-2", "bedwars-3", "bedwars-4"};

  public GameSelector() {
    MinigameCore.getInstance().registerListener(this);
  }

  @EventHandler(priority = EventPriority.MONITOR)
  public void onCommand(PlayerCommandPreprocessEvent e) {
    // Runs at MONITOR and skips commands that another listener already cancelled.
    if (e.isCancelled()) return;

    Player p = e.getPlayer();
    // replace strips every slash, so "/bedwars-2" becomes "bedwars-2" and matches the second
    // entry, ignoring case.
    String msg = e.getMessage().replace("/", "");

    boolean isHub = msg.equalsIgnoreCase("hub");
    for (String cmd : games) {
      // For hub the condition is true on the first entry, so the body runs once and returns.
      if (msg.equalsIgnoreCase(cmd) || isHub) {
        if (!isHub)
          e.setCancelled(true);


        if (GameState.currentState(GameState.IN_GAME)) {
          BedUser bedUser = Users.getUser(p, BedUser.class);
          if (bedUser != null && bedUser.getTeam() != null) {
            if (!bedUser.isSpectating()) {
              StatsUser statsUser = Users.getUser(p, StatsUser.class);
              ContractUser contractUser = Users.getUser(p, ContractUser.class);

              // The player leaves by choice, so they go on the rejoin manager's disallow list
              // before the quit event fires.
              BedWarsPlugin.getInstance().getRejoinManager().getDisallow().add(p.getUniqueId());
              Bukkit.getServer().getPluginManager().callEvent(new GamePlayerQuitMidGameEvent(bedUser));

              if (statsUser != null) {
                // The streak reset and the loss are recorded only while the team's bed stands; if
                // the bed is gone, stats are left alone here.
                if (bedUser.getTeam().isBedAlive()) {
                  statsUser.setStat(Stats.WIN_STREAK, 0);

                  if (contractUser != null)
                    contractUser.setJobProgress(TypedJob.BEDWARS_WIN_STREAK, 0);

                  statsUser.addStat(Stats.LOSSES, 1);
                }
              }

              bedUser.setPreviousWinStreak(-1);
            }
          }
        }

        // Hub stays uncancelled so that its own command handling still runs.
        if (isHub)
          return;

        API.getPandaAPI().sendPlayerToServer(p, cmd, ConnectionType.GAMES_FROM_GAME);
        return;
      }
    }
  }
}
