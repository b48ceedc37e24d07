/*
 * Keeps a rejoin entry, keyed by UUID, for each team player who disconnects mid-game, holding
 * their ender chest and tools. onQuit creates the entry unless the player is disallowed or their
 * bed is gone. onJoin consumes the entry to restore the player or make them a spectator. A timer
 * drops expired entries and eliminates any entry's team that has no alive members left.
 */
package net.fenvolix.minigames.bedwars.handler.rejoin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.common.rejoin.RejoinServerInfo;
import net.fenvolix.minigames.core.game.common.rejoin.RejoinUtils;
import net.fenvolix.minigames.core.game.state.GamePreSpectateListener;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class RejoinHandler implements Listener, GamePreSpectateListener {

  /**
   * An entry leaves the map when its player returns, when the timer finds it expired, or at once
   * in onQuit if the bed is already gone.
   */
  private final Map<UUID, RejoinInfo> rejoins = new HashMap<>();
  /**
   * UUIDs here get no rejoin entry on quit, and nothing in this class ever removes them.
   */
  private final List<UUID> disallow = new ArrayList<>();

  public void startRejoinChecks() {
    new SynerenRunnable() {
      @Override
      public void run() {
        if (GameState.getState() != GameState.IN_GAME)
          return;

        Iterator<Map.Entry<UUID, RejoinInfo>> iterator = rejoins.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry<UUID, RejoinInfo> entry = iterator.next();
          RejoinInfo info = entry.getValue();

          BedWarsTeam team = info.getUser().getTeam();

          // An expired entry is removed from the map, but its team is still checked below in the
          // same pass.
          if (!info.isValid()) {
            iterator.remove();
          }

          if (team.getAliveMembers(true).size() == 0) {
            // killedOff makes the elimination happen once per team, even when several entries
            // share that team.
            if (!team.isKilledOff()) {
              team.setBedAlive(false);

              team.getBedLoc1().getBlock().setType(Material.AIR);
              team.getBedLoc2().getBlock().setType(Material.AIR);

              team.setKilledOff(true);
              team.setEliminated(true);

              if (team.getScoreboardLine() >= 0)
                for (BedUser user : Users.getUserList(BedUser.class)) {
                  FenvolixBoard board = ScoreboardController.getInstance().getScoreboard(user);
                  board.setLine(team.getScoreboardLine(), team.getScoreboardDisplay(user));
                }

              team.setBedAlive(false);

              team.getBedLoc1().getBlock().setType(Material.AIR);
              team.getBedLoc2().getBlock().setType(Material.AIR);

              team.setKilledOff(true);
              team.getAliveMembers().clear();
              team.getMembers().clear();
            }
          }
        }
      }
    }.runTaskTimer(0L, 20L);
  }

  /**
   * Collects the user of every stored entry whose team equals the given one, without checking
   * isValid, so expired entries not yet pruned are included.
   */
  public List<BedUser> getAvailableRejoins(BedWarsTeam team) {
    List<BedUser> players = new ArrayList<>();
    for (RejoinInfo info : rejoins.values()) {
      if (info.getUser().getTeam().equals(team)) {
        players.add(info.getUser());
      }
    }
    return players;
  }

  /**
   * Unlike onJoinCheck, this also requires the entry to be inside its five-minute window.
   */
  public boolean isRejoining(BedUser user) {
    if (rejoins.containsKey(user.getUniqueId())) {
      return rejoins.get(user.getUniqueId()).isValid();
    }
    return false;
  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onJoin(PlayerJoinEvent e) {
    if (GameState.getState() != GameState.IN_GAME)
      return;

    BedUser user = Users.getUser((Entity) e.getPlayer(), BedUser.class);
    if (user == null || user.isSpectating())
      return;

    // remove both reads and consumes the entry, so a second join takes the else branch; validity
    // is not checked here.
    if (rejoins.containsKey(user.getUniqueId())) {
      RejoinInfo info = rejoins.remove(user.getUniqueId());

      user.copyFromRejoin(info);
      // Every occurrence of the stored user in the game player list is swapped for the joining
      // user object.
      Collections.replaceAll(MinigameCore.getGameManager().getGamePlayers(), info.getUser(), user);

      Schedulers.runTaskLater(() -> {
        BedWarsPlugin.getInstance().getBedWarsTeamManager().setTeamNameTags(user);
        for (IngameUser users : Users.getUserList(IngameUser.class)) {
          if (users.isSpectating())
            user.hidePlayer(users);
        }
      }, 20L);

      // If the bed was destroyed while the player was away, they come back only as a flying
      // spectator.
      if (!user.getTeam().isBedAlive()) {
        user.spigot().respawn();
        user.getInventory().clear();
        user.clearArmor();
        user.setSpectating(true);
        user.giveSpectatorTools();
        user.msg(MinigameCore.getWarningPrefix() + "You became a spectator because your bed has been destroyed.");
        user.setAllowFlight(true);
        user.setFlying(true);
        return;
      }

      Utils.broadcast(user.getTeam().getColor() + user.getDisplayName() + " &7reconnected!");
      user.spigot().respawn();
      Schedulers.runTaskLater(() -> {
        user.getInventory().clear();
        user.getEnderChest().setContents(info.getEnderchest());
        user.startRespawning();

        if (user.getFenvolixBoard() == null)
          user.setGameScoreboard();

        user.getTeam().setTransparant(false);
      }, 1L);
    } else {
      user.setTeam(null);
      BedWarsPlugin.getInstance().getBedWarsTeamManager().setTeamNameTags(user);
    }
  }

  @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
  public void onPlayerKickEvent(PlayerKickEvent e) {
    // Lower-casing the reason makes the match ignore case, and a player listed this way gets no
    // rejoin entry when they quit.
    if (e.getReason().toLowerCase().contains("client modification"))
      disallow.add(e.getPlayer().getUniqueId());
  }

  @EventHandler(priority = EventPriority.LOWEST)
  public void onQuit(PlayerQuitEvent e) {
    if (GameState.getState() != GameState.IN_GAME)
      return;

    BedUser user = Users.getUser((Entity) e.getPlayer(), BedUser.class);
    if (user == null || user.isSpectating() || user.getTeam() == null) {

      if (user != null) {
        user.setRejoinServerInfo(null);
      }

      return;
    }

    if (disallow.contains(e.getPlayer().getUniqueId()))
      return;

    // The snapshot is built before the damage call, so it holds the ender chest and tools as they
    // were at the moment of quitting.
    rejoins.put(user.getUniqueId(), new RejoinInfo(user, user.getEnderChest().getContents(), user.getTools()));
    user.damage(1000.0);
    if (!user.getTeam().isBedAlive()) {
      user.setRejoinServerInfo(null);
      rejoins.remove(user.getUniqueId());
      return;
    }

    // When two teams are playing and the team's getAliveMembers(true) count is exactly one, the
    // entry stays, but no server info is set and no disconnect message is sent.
    if (BedWarsPlugin.getInstance().getBedWarsTeamManager().getActualPlayingTeams().size() == 2 && user.getTeam().getAliveMembers(true).size() == 1)
      return;

    // The expiry here comes from RejoinUtils.REJOIN_DURATION and is computed separately from the
    // five-minute window that RejoinInfo.isValid checks.
    user.setRejoinServerInfo(new RejoinServerInfo(
      System.currentTimeMillis() + RejoinUtils.REJOIN_DURATION,
      API.getPandaAPI().getMe().getBungeeCordName())
    );

    user.getTeam().checkTransparant();
    Utils.broadcast(user.getTeam().getColor() + user.getDisplayName() + " &7disconnected!");
  }

  /**
   * Answers from key presence only, so an expired entry still counts until the timer removes it.
   */
  @Override
  public boolean onJoinCheck(UUID userName) {
    return this.rejoins.containsKey(userName);
  }

  public Map<UUID, RejoinInfo> getRejoins() {
    return rejoins;
  }

  /**
   * Returns the live list, so additions made through it take effect in onQuit.
   */
  public List<UUID> getDisallow() {
    return disallow;
  }
}
