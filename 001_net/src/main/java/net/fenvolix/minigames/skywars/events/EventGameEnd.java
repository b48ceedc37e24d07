/*
 * Timed game event that ends the match 300 after it is scheduled. It sums each alive team's kills
 * and hands the leading team, or null on a tie, to the game finisher.
 */
package net.fenvolix.minigames.skywars.events;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.team.game.SkyWarsTeam;

public class EventGameEnd extends GameEvent {

    private final String[] topKillers = new String[] {
            "&e#1 Killer &7%s &8▪ &7%s",
            "&6#2 Killer &7%s &8▪ &7%s",
            "&c#3 Killer &7%s &8▪ &7%s"
    };

    @Override
    public int getTimer() {
        return 300;
    }

    @Override
    public void onExecute() {
        // The finisher's pre-end step runs before the winner is worked out.
        MinigameCore.getGameEngine().getGameFinisher().handleBeforeGameEnd();

        SkyWarsTeam topTeam = null;
        int topKills = 0;
        boolean tie = false;

        for(SkyWarsTeam alive : MinigameCore.getTeamManager(SkyUser.class, SkyWarsTeam.class).getTeamsAlive()) {
            int aliveKills = 0;

            for(SkyUser member : alive.getMembers()) {
                aliveKills += member.getKills(true);
            }

            // A strict lead takes the top spot and resets the tie flag, while equalling the
            // current top sets it. For example, kills of 4, 4, 6 end with the third team and no
            // tie, and 4, 6, 6 end tied. Because topKills starts at 0, the result is null when no
            // team has a kill.
            if(aliveKills > topKills) {
                topKills = aliveKills;
                topTeam = alive;
                tie = false;
            } else if(aliveKills == topKills) {
                tie = true;
            }
        }

        if(tie) topTeam = null;

        MinigameCore.getGameEngine().getGameFinisher().handleWinner(topTeam);
    }

    @Override
    public void onCountdown(int time) {

    }

    @Override
    public String[] getDisplay() {
        return new String[] {
                "&fGame ending in:",
                "&a%s"
        };
    }
}
