// Stand-in for Bukkit 1.8.8's org.bukkit.Difficulty.
package org.bukkit;

/**
 * Bukkit also has PEACEFUL(0) and HARD(3).
 */
public enum Difficulty {
    EASY(1),
    NORMAL(2);

    private final int value;

    Difficulty(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
