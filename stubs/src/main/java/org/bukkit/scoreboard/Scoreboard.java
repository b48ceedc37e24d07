// Stand-in for Bukkit 1.8.8's org.bukkit.scoreboard.Scoreboard: objectives, scores and teams shown to a player.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException;

    void resetScores(String entry) throws IllegalArgumentException;

    Team getEntryTeam(String entry) throws IllegalArgumentException;

    Team getTeam(String teamName) throws IllegalArgumentException;

    Set<Team> getTeams();

    Team registerNewTeam(String name) throws IllegalArgumentException;

    void clearSlot(DisplaySlot slot) throws IllegalArgumentException;
}
