/*
 * Runs the end-of-game summary for BedWars: a top-three list by final kills and kills, a reward
 * readout for each player, and job progress for the winning team. The winner hook first runs the
 * shared default rewards, then adds BedWars job progress based on game duration, explosive
 * purchases and deaths.
 */
package net.fenvolix.minigames.bedwars.core;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameFinish;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.users.game.IngameUser;

public class BedWarsFinish implements GameFinish {
  @Override
  public String getTopTitle() {
    return "&7Top Final Kills and Kills:";
  }

  @Override
  public void handleTopKillers(IngameUser user) {
    int place = 1;
    // Lists at most three users, so place stays within 1..3 and indexes fenvolixTopKillers from 0 to
    // 2.
    for (BedUser u : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTopKills(3)) {
      // Each line takes this place's entry from fenvolixTopKillers and fills it with the prefixed
      // display name, the final kills and the kills, in that order.
      user.sendCenteredMessage(String.format(fenvolixTopKillers[place - 1] + " &8▪ &7%s",
        u.getRankPrefix() + u.getDisplayName(), u.getFinalKills(true), u.getKills(true)));

      place++;
    }
  }

  @Override
  public void handleRewards(IngameUser user) {
    // A private game shows only this notice and skips the reward lines.
    if(PolarMinigame.getPrivateGame() != null) {
      user.sendCenteredMessage(" &8 This is a private game, there is no reward!");
      return;
    }

    // A user without a BedUser record gets no lines; the record is not read beyond this check.
    BedUser u = Users.getUser(user, BedUser.class);
    if(u == null) {
      return;
    }

    // The singular is used only for exactly one: 1 gives "Coin", while 0 or 2 give "Coins".
    user.sendCenteredMessage(" &8▪ &6&l" + user.getCoins(true) + " &6Coin" + (user.getCoins(true)==1 ? "" : "s"));
    user.sendCenteredMessage(" &8▪ &d&l" + user.getBrains(true) + " &dBrain" + (user.getBrains(true)==1 ? "" : "s"));
    user.sendCenteredMessage(" &8▪ &9&l" + user.getGamesExperience(true) + " &9Experience");
  }

  @Override
  public void handleWinnerRewards(Team<?> team) {
    // The shared winner rewards run even when there is no winning team.
    GameFinish.super.handleWinnerRewards(team);

    long gameDuration = System.currentTimeMillis() - MinigameCore.getGameEngine().getStartTime();
    if(team == null) {
      return;
    }

    for (IngameUser u : team.getMembers()) {
      BedUser user = Users.getUser(u, BedUser.class);
      if(user == null) continue;

      // Each threshold is checked on its own, so a fast win counts for every longer one too: a
      // 5-minute game advances the 6- and 8-minute jobs but not the 2-minute one.
      if (gameDuration <= TimeUnit.MINUTES.toMillis(2)) user.addProgress(TypedJob.BEDWARS_WIN_GAME_2, 1);
      if (gameDuration <= TimeUnit.MINUTES.toMillis(6)) user.addProgress(TypedJob.BEDWARS_WIN_GAME_6, 1);
      if (gameDuration <= TimeUnit.MINUTES.toMillis(8)) user.addProgress(TypedJob.BEDWARS_WIN_GAME_8, 1);

      // Only winners whose ID the shop never recorded as buying explosives qualify.
      if (!BedWarsPlugin.getInstance().getShopManager().getHasBoughtExplosives().contains(user.getUserId()))
        user.addProgress(TypedJob.BEDWARS_WIN_NO_EXPLOSIVES, 1);
      if (user.getDeaths(true) == 0)
        user.addProgress(TypedJob.BEDWARS_NO_DEATH, 1);
    }
  }
}
