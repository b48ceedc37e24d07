/*
 * When its timer runs out, this event lets the game finisher run its pre-end step. It then ranks
 * the teams still alive by their members' summed final kills and kills. The leader, or null on a
 * tie, goes to handleWinner.
 */
package net.fenvolix.minigames.bedwars.events;

import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;

public class EventGameEnd extends GameEvent {

    @Override
    public int getTimer() {
        return 450;
    }

    @Override
    public void onExecute() {
        MinigameCore.getGameEngine().getGameFinisher().handleBeforeGameEnd();

        BedWarsTeam topTeam = null;
        int topKills = 0;
        int topFinals = 0;
        boolean tie = false;

        for (BedWarsTeam alive : MinigameCore.getTeamManager(BedUser.class, BedWarsTeam.class).getTeamsAlive()) {
            int aliveKills = 0;
            int aliveFinals = 0;
            for (BedUser member : alive.getMembers()) {
                aliveFinals += member.getFinalKills(true);
                aliveKills += member.getKills(true);
            }
            // Final kills rank first and kills break ties. For example, against a leader with 2
            // finals and 4 kills, a team with 2 and 5 takes the lead, a team with 2 and 4 sets
            // tie, and a later team with 3 finals clears it again.
            if (aliveFinals > topFinals || (aliveFinals == topFinals && aliveKills > topKills) ) {
                topFinals = aliveFinals;
                topKills = aliveKills;
                topTeam = alive;
                tie = false;
            } else if (aliveFinals == topFinals && aliveKills == topKills) tie = true;
        }
        // A tie with the final leader is reported as no winner.
        if (tie) topTeam = null;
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
