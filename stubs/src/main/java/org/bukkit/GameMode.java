// Stand-in for Bukkit 1.8.8's org.bukkit.GameMode.
package org.bukkit;

/**
 * Bukkit's getByValue lookup is absent here.
 */
public enum GameMode {
    CREATIVE(1),
    SURVIVAL(0),
    ADVENTURE(2),
    SPECTATOR(3);

    private final int value;

    GameMode(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
