package net.fenvolix.minigames.core.scoreboard.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.scoreboard.FakeTeam;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;

import org.bukkit.ChatColor;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Holds one board per player UUID plus a shared list of fake teams that boards can reuse when
 * prefix, suffix and vanish state match.
 */
public class ScoreboardController {

    private static ScoreboardController instance;

    private final Map<UUID, FenvolixBoard> scoreboardMap = new HashMap<>();
    private final List<FakeTeam> TEAMS = new ArrayList<>();

    /**
     * Lazily created on first call with no locking, so it is meant to be reached from a single
     * thread.
     */
    public static ScoreboardController getInstance() {
        if (instance == null) {
            instance = new ScoreboardController();
        }
        return instance;
    }

    /**
     * Add a fakeTeam
     *
     * @param fakeTeam The fakeTeam
     */
    public void addFakeTeam(FakeTeam fakeTeam) {
        // No duplicate check: adding a team similar to an existing one leaves both, and lookups
        // return whichever was added first.
        TEAMS.add(fakeTeam);
    }

    /**
     * Get a fakeTeam and if present return, if not return null
     *
     * @param prefix  Prefix
     * @param suffix  Suffix
     * @param vanish  Vanish
     * @return FakeTeam
     */
    public FakeTeam getFakeTeam(String prefix, String suffix, boolean vanish) {
        // Linear scan in insertion order; returns null when no team matches, so callers must
        // create and add one themselves.
        for (FakeTeam fakeTeam : TEAMS) {
            if (fakeTeam.isSimilar(prefix, suffix, vanish)) {
                return fakeTeam;
            }
        }
        return null;
    }

    /**
     * Get a fenvolix scoreboard for a user
     *
     * @param user User
     * @return The scoreboard
     */
    public FenvolixBoard getScoreboard(User user) {
        // newScoreboard stores the board itself, so it must not run inside a map compute call
        final FenvolixBoard board = scoreboardMap.get(user.getUniqueId());
        if (board != null) {
            return board;
        }
        // A missing board is created and stored on first request, so this never returns null.
        return newScoreboard(user, " " + ChatColor.DARK_PURPLE + "-");
    }

    /**
     * Removes a scoreboard for a user
     *
     * @param user User
     * @return Always true
     */
    public boolean removeScoreboard(User user) {
        final Scoreboard board = user.getScoreboard();

        // Unregisters every team on the player's current Bukkit scoreboard, not only teams this
        // controller created.
        for (Team team : board.getTeams()) {
            team.unregister();
        }
        scoreboardMap.remove(user.getUniqueId());
        return true;
    }

    private FenvolixBoard newScoreboard(User user, String displayName) {
        final FenvolixBoard playerScoreboard = new FenvolixBoard(user, displayName);
        scoreboardMap.put(user.getUniqueId(), playerScoreboard);
        return playerScoreboard;
    }

    /**
     * Clears each board before dropping the map so no board is left holding teams after the
     * controller forgets it.
     */
    public void cleanup() {
        for (final FenvolixBoard board : scoreboardMap.values()) {
            board.clean();
        }
        scoreboardMap.clear();
    }

}
