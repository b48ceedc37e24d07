// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftTeam: a team of a scoreboard, its
// name prefix and suffix (16 characters each) and its entries.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Team;

public class CraftTeam implements Team {
    private final CraftScoreboard scoreboard;
    private final String name;
    private String displayName;
    private String prefix = "";
    private String suffix = "";
    /**
     * Who sees the entries' name tags; only clients draw them.
     */
    private NameTagVisibility nameTagVisibility = NameTagVisibility.ALWAYS;
    private final Set<String> entries = new LinkedHashSet<>();
    private boolean unregistered;

    CraftTeam(CraftScoreboard scoreboard, String name) {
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
    public String getPrefix() throws IllegalStateException {
        checkState();
        return prefix;
    }

    @Override
    public void setPrefix(String prefix) throws IllegalStateException, IllegalArgumentException {
        if (prefix == null) {
            throw new IllegalArgumentException("Prefix cannot be null");
        }
        if (prefix.length() > 16) {
            throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 16 characters");
        }
        checkState();
        this.prefix = prefix;
    }

    public String getSuffix() throws IllegalStateException {
        checkState();
        return suffix;
    }

    @Override
    public void setSuffix(String suffix) throws IllegalStateException, IllegalArgumentException {
        if (suffix == null) {
            throw new IllegalArgumentException("Suffix cannot be null");
        }
        if (suffix.length() > 16) {
            throw new IllegalArgumentException("Suffix '" + suffix + "' is longer than the limit of 16 characters");
        }
        checkState();
        this.suffix = suffix;
    }

    @Override
    public void setNameTagVisibility(NameTagVisibility visibility) throws IllegalArgumentException {
        checkState();
        this.nameTagVisibility = visibility;
    }

    @Override
    public Set<String> getEntries() throws IllegalStateException {
        checkState();
        // A mutable copy here, unlike CraftBukkit, which returns an immutable set, so adding to
        // the result throws there.
        return new LinkedHashSet<>(entries);
    }

    /**
     * Puts the entry in this team, out of any other team of the scoreboard.
     */
    @Override
    public void addEntry(String entry) throws IllegalStateException, IllegalArgumentException {
        if (entry == null) {
            throw new IllegalArgumentException("Entry cannot be null");
        }
        checkState();
        entries.add(entry);
        scoreboard.addEntry(this, entry);
    }

    @Override
    public boolean removeEntry(String entry) throws IllegalStateException, IllegalArgumentException {
        if (entry == null) {
            throw new IllegalArgumentException("Entry cannot be null");
        }
        checkState();
        if (!entries.remove(entry)) {
            return false;
        }
        scoreboard.removeEntry(this, entry);
        return true;
    }

    @Override
    public boolean hasEntry(String entry) throws IllegalArgumentException, IllegalStateException {
        if (entry == null) {
            throw new IllegalArgumentException("Entry cannot be null");
        }
        checkState();
        return entries.contains(entry);
    }

    @Override
    public void unregister() throws IllegalStateException {
        checkState();
        scoreboard.unregister(this);
        entries.clear();
        unregistered = true;
    }

    /**
     * The entry went to another team of the scoreboard.
     */
    void forget(String entry) {
        entries.remove(entry);
    }
}
