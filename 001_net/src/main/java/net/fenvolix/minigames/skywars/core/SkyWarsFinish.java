/*
 * Fills in the SkyWars end-of-game screen for one player: the top-kills heading and lines, the
 * reward lines, and mission progress for the winning team. handleWinnerRewards runs the shared
 * default reward logic first, then adds SkyWars missions based on how long the match lasted and
 * each winner's kills.
 */
package net.fenvolix.minigames.skywars.core;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameFinish;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;

public class SkyWarsFinish implements GameFinish {

    @Override
    public String getTopTitle() {
        return "&7Top Kills:";
    }

    @Override
    public void handleTopKillers(IngameUser user) {
        int place = 1;
        // Only the first three killers are listed, and place counts 1, 2, 3 as the loop advances.
        for (IngameUser sk : SkyWarsPlugin.getInstance().getGameManager().getTopKills(3)) {
            // The format is indexed by place - 1, so the first killer takes entry 0. That only
            // works while getTopKills(3) returns no more entries than fenvolixTopKillers has.
            user.sendCenteredMessage(String.format(fenvolixTopKillers[place - 1], sk.getRankPrefix() + sk.getDisplayName(),
                    sk.getKills(true)));
            place++;
        }
    }

    @Override
    public void handleRewards(IngameUser user) {
        // No reward lines are sent while a private game is set, so a private match shows this
        // single notice instead.
        if (PolarMinigame.getPrivateGame() != null)
            user.sendCenteredMessage(" &8 This is a private game, there is no reward!");
        else {
            // Singular "Coin" only for exactly 1; 0 or 5 coins both read as "Coins". Brains below
            // follow the same rule.
            user.sendCenteredMessage(" &8▪ &6&l" + user.getCoins(true) + " &6Coin" + (user.getCoins(true) == 1 ? "" : "s"));
            user.sendCenteredMessage(" &8▪ &d&l" + user.getBrains(true) + " &dBrain" + (user.getBrains(true) == 1 ? "" : "s"));
            user.sendCenteredMessage(" &8▪ &9&l" + user.getGamesExperience(true) + " &9Experience");
        }
    }

    @Override
    public void handleWinnerRewards(Team<?> winner) {
        GameFinish.super.handleWinnerRewards(winner);

        // TIME BASED MISSIONS
        long duration = System.currentTimeMillis() - MinigameCore.getGameEngine().getStartTime();
        // A null winner, such as a match with no winning team, skips all mission progress.
        if (winner != null) {
            for (Iterator iterator = winner.getMembers().iterator(); iterator.hasNext();) {
                IngameUser member = (IngameUser) iterator.next();
                // 2 MINUTE WIN
                if (duration <= TimeUnit.MINUTES.toMillis(2)) {
                    member.addProgress(TypedJob.SKYWARS_WIN_2MIN, 1);
                }
                // WIN WITHOUT ANY KILLS
                if (member.getKills(true) == 0) {
                    member.addProgress(TypedJob.SKYWARS_PACIFIST, 1);
                }
            }
        }
    }
}
