package net.fenvolix.minigames.api.game;

import java.util.HashMap;
import java.util.Map;

public enum GType implements Mode {

    /**
     * Represents the ID used for querying all gamemodes
     */
    ALL_MODES(0, "All Modes"),

    /**
     * Represents a solo gamemode
     */
    SOLO(1, "Solo"),

    /**
     * Represents a doubles gamemode
     */
    DOUBLES(2, "Doubles"),

    /**
     * Represents a triples gamemode
     */
    TRIPLES(3, "Triples"),

    /**
     * Represents a quadruple gamemode
     */
    QUAD(4, "Quadruples"),

    /**
     * Represents a global/lobby gamemode
     */
    LOBBY(5, "Lobby"),

    /**
     * Represents special seasonal events, like Halloween and Christmas
     */
    SEASONAL(101, "Seasonal"),

    /**
     * Represents special Christmas events
     */
    SANTA(102, "Santa");

    /**
     * values() copies the array on every call, so it is cached once here.
     */
    public static final GType[] CACHE = values();

    /**
     * Filled lazily by getById; a plain HashMap, so concurrent first lookups are not synchronized.
     */
    public final static Map<Integer, Mode> modes = new HashMap<>();

    /**
     * Checks the cache first, then scans the enum and stores the match, e.g. getById(102) returns
     * SANTA. Throws for an id no constant has.
     */
    public static Mode getById(int id) {
        final Mode mode = modes.get(id);
        if (mode != null) return mode;
        for (GType gType : CACHE) {
            if (gType.getId() == id) {
                modes.put(id, gType);
                return gType;
            }
        }
        throw new IllegalStateException("No Mode (GType) found by id " + id);
    }

    private final int id;
    private final String name;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    GType(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
