/*
 * Applies BedWars rules to the shared fight handler's kill, death, respawn, quit and game-end
 * hooks. The pre-death handler strips the victim's drops, routes currency to the killer, counts
 * final kills and sets the death state from whether the team's bed still stands. The death handler
 * reads that state to choose the rewards, and the post-death handler eliminates bedless teams,
 * announces it and refreshes scoreboard lines. A mid-game quit deals lethal damage and, with only
 * two teams playing, can destroy the quitter's bed. tryToEnd picks the first team still standing
 * as winner and hands off to the game finisher.
 */
package net.fenvolix.minigames.bedwars.listener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.syneren.minigames.jartexcosmetics.killmessages.StatisticKillMessage;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.talent.TalentLevel;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameKillPlayerEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerPostDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerPreDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerQuitMidGameEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerRespawnEvent;
import net.fenvolix.minigames.core.game.fight.AbstractUserFightHandler;
import net.fenvolix.minigames.core.game.fight.DeathMessageType;
import net.fenvolix.minigames.core.game.fight.UserDeathState;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.items.talent.bedwars.BedWarsTalents;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerFightListener extends AbstractUserFightHandler {
  @Override
  public void tryToEnd() {
    // Exits when the base class says the game cannot end yet or an end was already handled.
    // Calling setEnded before any other work stops a second call from repeating it.
    if (!canGameEnd() || isEnded()) {
      return;
    }
    
    if (GameState.getState() == GameState.END) return;
    setEnded(true);
    
    Team<?> winner = null;
    // Teams are checked in getTeams order, and the first that is not dead, has alive players and
    // passes extraAliveCheck wins. If none qualifies, null is passed on as the winner.
    for (Team<?> team : MinigameCore.getTeamManager().getTeams()) {
      if (!team.isDead() && team.getPlayersAlive().size() > 0
          && team.extraAliveCheck()) {
        winner = team;
        break;
      }
    }
    Team<?> finalWinner = winner;
    MinigameCore.getGameEngine().getGameFinisher().handleBeforeGameEnd();
    handleGameFullEnd(finalWinner);
  }
  
  @EventHandler
  public void onPlayerRespawn(GamePlayerRespawnEvent e) {
    BedUser user = Users.getUser(e.getUser(), BedUser.class);
    if (user == null) return;
    user.startRespawning();
  }
  
  @EventHandler
  public void onQuitHandleBeds(GamePlayerQuitMidGameEvent e) {
    BedUser user = Users.getUser(e.getUser(), BedUser.class);
    if (user == null) return;
    // 1000 damage is far above normal health, so the quitter goes through the usual death
    // handling.
    user.damage(1000.0);
    // When exactly two teams are playing and the quitter is their team's last alive member
    // (counted as ≤ 1 since they may still be included), the bed is destroyed with no breaker.
    if (BedWarsPlugin.getInstance().getBedWarsTeamManager().getActualPlayingTeams().size() == 2) {
      if (user.getTeam() != null && user.getTeam().getAliveMembers().size() <= 1) {
        user.getTeam().setBedAlive(false, null);
      }
    }
    // A negative scoreboard line means the team has none. Otherwise every user's board is redrawn
    // for a bedless team.
    if (user.getTeam() != null && !user.getTeam().isBedAlive() && user.getTeam().getScoreboardLine() >= 0) {
      for (BedUser u : Users.getUserList(BedUser.class)) {
        FenvolixBoard board = ScoreboardController.getInstance().getScoreboard(u);
        board.setLine(user.getTeam().getScoreboardLine(), user.getTeam().getScoreboardDisplay(u));
      }
    }
  }
  
  
  /**
   * A percentage roll compared against the SECOND_BREATH chance.
   */
  private double getChance() {
    return random.nextDouble() * 100;
  }
  
  @EventHandler
  public void onPlayerPreDie(GamePlayerPreDeathEvent e) {
    BedUser user = Users.getUser(e.getUser(), BedUser.class);
    // Unknown or spectating victims simply die, with no drop or kill handling.
    if (user == null || user.isSpectating()) {
      e.setDeathState(UserDeathState.DIED);
      return;
    }
    BedWarsTeam team = user.getTeam();
    boolean hasBed = team.isBedAlive();
    BedUser killer = Users.getUser(e.getKiller(), BedUser.class);
    
    // Drops are handled when there is no killer or the killer is not spectating.
    if (killer == null || !killer.isSpectating()) {
      // Every non-empty drop is removed, so the victim drops nothing on their own. Currency items
      // are summed per material: two stacks of 3 and 4 of the same currency material give 7.
      Iterator<ItemStack> drops = e.getDrops().iterator();
      Map<Material, Integer> valuable = new HashMap<>();
      while (drops.hasNext()) {
        ItemStack i = drops.next();
        if (i == null || i.getType() == Material.AIR) continue;
        drops.remove();
        
        Currency currency = Currency.fromMaterial(i.getType());
        if (currency != null) {
          valuable.put(i.getType(), valuable.getOrDefault(i.getType(), 0) + i.getAmount());
        }
      }
      
      for (Map.Entry<Material, Integer> entry : valuable.entrySet()) {
        Currency currency = Currency.fromMaterial(entry.getKey());
        int amount = entry.getValue();
        // Only currencies with giveOnKill are passed on. They go straight into the killer's
        // inventory, or without a killer they are dropped at the victim only when Y is above 0, so
        // deaths below that lose them.
        if (currency != null && currency.giveOnKill()) {
          if (killer != null) {
            killer.getInventory().addItem(currency.getItemDrop(amount));
            killer.msg(currency.getColor() + "+ " + currency.getDisplayFor(amount));
          } else if (user.getLocation().getY() > 0) {
            user.getWorld().dropItemNaturally(user.getLocation(), currency.getItemDrop(amount));
          }
        }
      }
      
      // hasBed was read before any death handling, so a bedless victim here is a final death and
      // the killer earns final-kill credit.
      if (!hasBed) {
        if (killer != null) {
          killer.addFinalKills(1);
          killer.addProgress(MissionJob.BEDWARS_FINAL_KILL, 1);
          // Per-game progress is set to the killer's current final-kill count rather than
          // incremented.
          killer.setProgressGame(TypedJob.BEDWARS_FINAL_KILL_1_GAME, killer.getFinalKills(true));
          // Extra progress is given when the victim's games level is strictly higher than the
          // killer's.
          if (user.getGamesLevel() > killer.getGamesLevel()) {
            killer.addProgress(TypedJob.BEDWARS_FINAL_KILL_HIGH_LVL, 1);
          }
          if (killer.isTalentActive(BedWarsTalents.SECOND_BREATH)) {
            TalentLevel secondBreath = killer.getTalentLevel(BedWarsTalents.SECOND_BREATH);
            if (getChance() < secondBreath.getChance()) {
              // Regeneration II for 20 × value ticks, so a value of 4 gives 80 ticks.
              killer.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,
                  (int)(20 * secondBreath.getValue()), 1));
            }
          }
        }
        user.addStat(Stats.FINAL_DEATHS, 1);
      }
    }
    
    // A living bed means respawning; otherwise the death is permanent and the death handler treats
    // it as a final kill.
    e.setDeathState(hasBed ? UserDeathState.RESPAWNING : UserDeathState.DIED);
  }
  
  @EventHandler
  public void onPlayerDie(GamePlayerDeathEvent e) {
    e.setDeathMessageType(DeathMessageType.TEAM_COLOR);
    
    BedUser user = Users.getUser(e.getUser(), BedUser.class);
    if (user == null || user.isSpectating()) return;
    // The state set by onPlayerPreDie decides final-kill rewards and whether brains are given.
    boolean finalKill = e.getDeathState() == UserDeathState.DIED;
    if (e.getKiller() != null) {
      e.setBrainDropChance(e.getKiller().getBrainDropChance());
    } else {
      e.setBrainDropChance(0);
    }

    // Players who are rejoining get no kill message.
    if (BedWarsPlugin.getInstance().getRejoinManager().isRejoining(user)) {
      e.setShowKillMessage(false);
    }
    e.setShowKillEffect(true);
    e.setGiveBrainReward(finalKill);
    if (finalKill) {
      e.addRewards(GameReward.COINS_PER_FINAL_KILL, GameReward.EXP_PER_FINAL_KILL);
      // nextInt(100) rolls 0–99 and is compared inclusively, so a chance of 30 succeeds on 31 of
      // the 100 values.
      if (new Random().nextInt(100) <= e.getBrainDropChance()) {
        e.addRewards(GameReward.BRAINS_PER_KILL);
      }
    } else {
      e.addRewards(GameReward.COINS_PER_KILL, GameReward.EXP_PER_KILL);
    }
    
  }
  
  @EventHandler
  public void onPostDeath(GamePlayerPostDeathEvent e) {
    BedUser user = Users.getUser(e.getUser(), BedUser.class);
    if (user == null) return;
    BedWarsTeam team = user.getTeam();
    // Only players from bedless teams are handled after death.
    if (team.isBedAlive()) return;
    
    IngameUser killer = e.getKiller();
    
    // The last player of a bedless team falling eliminates the team once. A statistic kill message
    // by a BedUser killer also gets a personal announcement before the team-wide broadcast.
    if (team.getPlayersAlive().size() == 0 && !team.isEliminated()) {
      team.setEliminated(true);
      team.setKilledOff(true);
      if (killer instanceof BedUser) {
        if (killer.getSelectedKillMessage() instanceof StatisticKillMessage) {
          announceElimination(user, team, killer);
        }
      }
      for (BedUser users : Users.getUserList(BedUser.class)) {
        users.msg("&c⚠ &7Team " + team.getDisplayName() + " &7has been eliminated from the game!");
      }
    } else {
      // Otherwise the player's own elimination is announced, and the team's scoreboard line is
      // redrawn 5 ticks later.
      announceElimination(user, team, killer);
      Schedulers.runTaskLater(() -> {
        for (BedUser on : Users.getUserList(BedUser.class)) {
          on.getFenvolixBoard().setLine(team.getScoreboardLine(), team.getScoreboardDisplay(on));
        }
      }, 5L);
    }
    // A team that is no longer alive has its line redrawn at once for everyone.
    if (!team.isAlive()) {
      for (BedUser users : Users.getUserList(BedUser.class)) {
        users.getFenvolixBoard().setLine(team.getScoreboardLine(), team.getScoreboardDisplay(users));
      }
    }
    e.getDrops().clear();
  }
  
  /**
   * Builds the killer suffix from their team color and name, plus their total final kills when a
   * StatisticKillMessage is selected. The cast relies on such a killer being a BedUser. With no
   * killer, the text ends with "from the game!".
   */
  private void announceElimination(BedUser user, BedWarsTeam team, IngameUser killer) {
    String killerName;
    if (killer == null) {
      killerName = "from the game!";
    } else {
      killerName = "by " + killer.getTeam().getColor() +
          killer.getDisplayName() + (killer.getSelectedKillMessage() instanceof StatisticKillMessage ?
          " &f#" + Utils.format(((BedUser)killer).getTotalFinalKills()) : "");
    }
    for (BedUser users : Users.getUserList(BedUser.class)) {
      users.msg("&c⚠ " + team.getColor() + user.getDisplayName() + " &7has been eliminated " + killerName);
    }
  }
  
  @EventHandler
  public void onKill(GameKillPlayerEvent evt) {
    if (evt.getUser() == null || evt.getTarget() == null) {
      return;
    }
    // Stick kills on a non-teammate BedUser add BEDWARS_STICK progress for the killer.
    if (evt.getUser().getItemInHand().getType() == Material.STICK) {
      BedUser killer = Users.getUser(evt.getUser(), BedUser.class);
      BedUser victim = Users.getUser(evt.getTarget(), BedUser.class);
      if (killer == null || victim == null) return;
      if (killer.areTeamMates(victim)) {
        return;
      }
      killer.addProgress(TypedJob.BEDWARS_STICK, 1);
    }
  }
}
