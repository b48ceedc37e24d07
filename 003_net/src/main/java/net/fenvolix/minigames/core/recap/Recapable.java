package net.fenvolix.minigames.core.recap;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.IngameUser;

/**
 * The record of one game for its recap: every user's stats of this game, when each team's bed
 * was destroyed and when each team went out (or won). RecapDefaultListener clears it when a game
 * starts and fills in kills and deaths.
 */
public class Recapable {

    /**
     * Keyed by unique id. The inner maps are concurrent too, so merge adds to a count atomically.
     */
    private final Map<UUID, Map<Stat, Long>> gameStats = new ConcurrentHashMap<>();
    private final Map<UUID, Long> bedDestroyedAt = new ConcurrentHashMap<>();
    private final Map<UUID, TeamResult> teamResults = new ConcurrentHashMap<>();
    /**
     * Milliseconds since the epoch, set by start; 0 until start first runs.
     */
    private long startedAt;

    /**
     * Forgets the last game and stamps the start of a new one.
     */
    public void start() {
        gameStats.clear();
        bedDestroyedAt.clear();
        teamResults.clear();
        startedAt = System.currentTimeMillis();
    }

    public void addGameStat(IngameUser user, Stat stat, long amount) {
        // merge adds onto the existing count. Two kills of 1 each leave KILLS at 2.
        gameStats.computeIfAbsent(user.getUniqueId(), id -> new ConcurrentHashMap<>()).merge(stat, amount, Long::sum);
    }

    public void setBedDestroyedAtMs(Team<?> team) {
        // A later call for the same team overwrites the earlier time.
        bedDestroyedAt.put(team.getTeamID(), System.currentTimeMillis());
    }

    /**
     * The team is out of the game now; winner marks the team that won it.
     */
    public void setTeamDied(Team<?> team, boolean winner) {
        // Keyed by team id, so a later call for a team replaces its earlier result.
        teamResults.put(team.getTeamID(), new TeamResult(System.currentTimeMillis(), winner));
    }

    private static class TeamResult {
        private final long at;
        private final boolean winner;

        private TeamResult(long at, boolean winner) {
            this.at = at;
            this.winner = winner;
        }
    }
}
