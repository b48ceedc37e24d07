// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager: the server's main
// scoreboard and the new ones plug-ins make.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import org.bukkit.scoreboard.ScoreboardManager;

public class CraftScoreboardManager implements ScoreboardManager {
    private final CraftScoreboard mainScoreboard = new CraftScoreboard();

    @Override
    public CraftScoreboard getMainScoreboard() {
        return mainScoreboard;
    }

    @Override
    public CraftScoreboard getNewScoreboard() {
        return new CraftScoreboard();
    }
}
