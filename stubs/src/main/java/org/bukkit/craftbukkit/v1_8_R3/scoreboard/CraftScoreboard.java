// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard: objectives with their
// scores, the objective shown in each display slot, and teams (an entry is in at most one team).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftScoreboard implements Scoreboard {
    private final Map<String, CraftObjective> objectives = new LinkedHashMap<>();
    private final Map<DisplaySlot, CraftObjective> displaySlots = new EnumMap<>(DisplaySlot.class);
    private final Map<String, CraftTeam> teams = new LinkedHashMap<>();
    private final Map<String, CraftTeam> entryTeams = new HashMap<>();

    @Override
    public Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException {
        if (name == null || criteria == null) {
            throw new IllegalArgumentException("Objective name and criteria cannot be null");
        }
        if (name.length() > 16) {
            throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
        }
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        // Here the criteria is only checked for null and then dropped, unlike CraftBukkit, which
        // keeps it with the objective.
        CraftObjective objective = new CraftObjective(this, name);
        objectives.put(name, objective);
        return objective;
    }

    /**
     * Removes the entry's scores from every objective.
     */
    @Override
    public void resetScores(String entry) throws IllegalArgumentException {
        // A null entry is passed on without a check here, unlike CraftBukkit, which throws
        // IllegalArgumentException.
        for (CraftObjective objective : objectives.values()) {
            objective.resetScore(entry);
        }
    }

    @Override
    public Team getEntryTeam(String entry) throws IllegalArgumentException {
        // A null entry gives null here, unlike CraftBukkit, which throws IllegalArgumentException.
        return entryTeams.get(entry);
    }

    @Override
    public Team getTeam(String teamName) throws IllegalArgumentException {
        // A null name gives null here, unlike CraftBukkit, which throws IllegalArgumentException.
        return teams.get(teamName);
    }

    @Override
    public Set<Team> getTeams() {
        // A mutable copy here, unlike CraftBukkit, which returns an immutable set.
        return new LinkedHashSet<>(teams.values());
    }

    @Override
    public Team registerNewTeam(String name) throws IllegalArgumentException {
        if (name == null) {
            throw new IllegalArgumentException("Team name cannot be null");
        }
        if (name.length() > 16) {
            throw new IllegalArgumentException("Team name '" + name + "' is longer than the limit of 16 characters");
        }
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        CraftTeam team = new CraftTeam(this, name);
        teams.put(name, team);
        return team;
    }

    @Override
    public void clearSlot(DisplaySlot slot) throws IllegalArgumentException {
        displaySlots.remove(slot);
    }

    void setDisplaySlot(CraftObjective objective, DisplaySlot slot) {
        displaySlots.values().remove(objective);
        if (slot != null) {
            displaySlots.put(slot, objective);
        }
    }

    /**
     * Puts the entry in the team, out of the team it was in.
     */
    void addEntry(CraftTeam team, String entry) {
        CraftTeam former = entryTeams.put(entry, team);
        if (former != null && former != team) {
            former.forget(entry);
        }
    }

    void removeEntry(CraftTeam team, String entry) {
        entryTeams.remove(entry, team);
    }

    void unregister(CraftTeam team) {
        teams.remove(team.getName());
        entryTeams.values().removeIf(value -> value == team);
    }

    /**
     * The sidebar as a player sees it: the title, then the lines from the highest score down
     * (team prefix, entry and team suffix, colour codes stripped); empty when nothing is shown.
     */
    public List<String> getSidebarLines() {
        List<String> lines = new ArrayList<>();
        CraftObjective sidebar = displaySlots.get(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            return lines;
        }
        lines.add(ChatColor.stripColor(sidebar.getDisplayName()));
        List<Map.Entry<String, Integer>> scores = new ArrayList<>(sidebar.getScores().entrySet());
        scores.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey())
                : Integer.compare(b.getValue(), a.getValue()));
        for (Map.Entry<String, Integer> score : scores.subList(0, Math.min(15, scores.size()))) {
            CraftTeam team = entryTeams.get(score.getKey());
            String line = team == null ? score.getKey() : team.getPrefix() + score.getKey() + team.getSuffix();
            lines.add(ChatColor.stripColor(line));
        }
        return lines;
    }
}
