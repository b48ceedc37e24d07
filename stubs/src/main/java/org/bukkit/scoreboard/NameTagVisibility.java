// Stand-in for Bukkit 1.8.8's org.bukkit.scoreboard.NameTagVisibility: who sees the name tags of a team's players.
package org.bukkit.scoreboard;

/**
 * Unlike Bukkit, there are no HIDE_FOR_OTHER_TEAMS or HIDE_FOR_OWN_TEAM values.
 */
public enum NameTagVisibility {
    ALWAYS,
    NEVER
}
