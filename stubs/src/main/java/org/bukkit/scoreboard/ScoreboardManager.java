// Stand-in for Bukkit 1.8.8's org.bukkit.scoreboard.ScoreboardManager, served by the host stand-in.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getMainScoreboard();

    Scoreboard getNewScoreboard();
}
