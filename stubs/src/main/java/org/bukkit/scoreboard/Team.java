// Stand-in for Bukkit 1.8.8's org.bukkit.scoreboard.Team: entries sharing a name prefix and suffix.
package org.bukkit.scoreboard;

import java.util.Set;

/**
 * Bukkit's Team also has display name, friendly fire, size and player-based entry methods.
 */
public interface Team {
    String getName() throws IllegalStateException;

    String getDisplayName() throws IllegalStateException;

    String getPrefix() throws IllegalStateException;

    void setPrefix(String prefix) throws IllegalStateException, IllegalArgumentException;

    void setSuffix(String suffix) throws IllegalStateException, IllegalArgumentException;

    void setNameTagVisibility(NameTagVisibility visibility) throws IllegalArgumentException;

    Set<String> getEntries() throws IllegalStateException;

    void addEntry(String entry) throws IllegalStateException, IllegalArgumentException;

    boolean removeEntry(String entry) throws IllegalStateException, IllegalArgumentException;

    boolean hasEntry(String entry) throws IllegalArgumentException, IllegalStateException;

    void unregister() throws IllegalStateException;
}
