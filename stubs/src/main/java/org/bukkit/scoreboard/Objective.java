// Stand-in for Bukkit 1.8.8's org.bukkit.scoreboard.Objective.
package org.bukkit.scoreboard;

/**
 * Bukkit's Objective also offers unregister and getCriteria.
 */
public interface Objective {
    String getName() throws IllegalStateException;

    String getDisplayName() throws IllegalStateException;

    void setDisplayName(String displayName) throws IllegalStateException, IllegalArgumentException;

    void setDisplaySlot(DisplaySlot slot) throws IllegalStateException;

    Score getScore(String entry) throws IllegalArgumentException, IllegalStateException;
}
