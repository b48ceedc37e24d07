// Stand-in for Bukkit 1.8.8's org.bukkit.Difficulty.
package org.bukkit;

public enum Difficulty {
    PEACEFUL(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    private final int value;

    Difficulty(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
