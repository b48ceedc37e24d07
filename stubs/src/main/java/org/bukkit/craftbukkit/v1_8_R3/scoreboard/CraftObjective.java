// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftObjective: an objective of a
// scoreboard, its display name and slot, and the entries' scores.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

public class CraftObjective implements Objective {
    private final CraftScoreboard scoreboard;
    private final String name;
    private String displayName;
    private final Map<String, Integer> scores = new LinkedHashMap<>();
    private boolean unregistered;

    CraftObjective(CraftScoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    private void checkState() {
        if (unregistered) {
            throw new IllegalStateException("Unregistered scoreboard component");
        }
    }

    @Override
    public String getName() throws IllegalStateException {
        checkState();
        return name;
    }

    @Override
    public String getDisplayName() throws IllegalStateException {
        checkState();
        return displayName;
    }

    @Override
    public void setDisplayName(String displayName) throws IllegalStateException, IllegalArgumentException {
        if (displayName == null) {
            throw new IllegalArgumentException("Display name cannot be null");
        }
        if (displayName.length() > 32) {
            throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
        }
        checkState();
        this.displayName = displayName;
    }

    @Override
    public void setDisplaySlot(DisplaySlot slot) throws IllegalStateException {
        checkState();
        scoreboard.setDisplaySlot(this, slot);
    }

    @Override
    public Score getScore(String entry) throws IllegalArgumentException, IllegalStateException {
        if (entry == null) {
            throw new IllegalArgumentException("Entry cannot be null");
        }
        checkState();
        return new CraftScore(this, entry);
    }

    Map<String, Integer> getScores() {
        return scores;
    }

    void resetScore(String entry) {
        scores.remove(entry);
    }
}
