/*
 * Booster kinds with a display name; NORMAL is the only kind, and CACHE holds values() once.
 */
package net.fenvolix.minigames.api.booster;

public enum BoosterType {
    NORMAL("Normal");

    public static final BoosterType[] CACHE = values();

    private final String name;

    BoosterType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
