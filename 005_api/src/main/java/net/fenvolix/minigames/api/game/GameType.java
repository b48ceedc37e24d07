/*
 * Server categories, each with an id, a display name and a lobby name used to match incoming
 * names. getByName does loose matching through contains, while fromId and fromName do exact
 * lookups. All three scan CACHE in declaration order, so earlier constants win ties.
 */
package net.fenvolix.minigames.api.game;

import org.apache.commons.lang.StringUtils;

public enum GameType {

    /**
     * Represents a SkyWars server
     */
    SKYWARS(0, "SkyWars", "skywars-lobbies"),

    /**
     * Represents a BedWars server
     */
    BEDWARS(1, "BedWars", "bedwars-lobbies"),

    /**
     * Represents a UHC server
     */
    UHC(2, "UHC", "uhc-lobbies"),

    /**
     * Represents a TheBridge server
     */
    THEBRIDGE(4, "TheBridge", "thebridge-lobbies"),

    /**
     * Represents a Global (hub) server
     */
    GLOBAL(3, "Global", "lobby"),

    /**
     * Represents a Global (hub) server without the bedwars/skywars mainlobby
     */
    GLOBAL_NO_MAINLOBBY(3, "Global (No hu_bs)", "lobby"),

    /**
     * Represents a main Lobby server
     */
    MAIN_LOBBY(5, "Hub", "main-lobbies"),

    /**
     * Represents a Halloween server
     */
    HALLOWEEN_GAME(101, "Halloween", "halloween"),

    /**
     * Represents an Easter server
     */
    EASTER_GAME(102, "Eggsplosion", "easter"),

    /**
     * Represents a voting server
     */
    VOTING(999, "Voting", "voting");

    /**
     * Copied once from values(), so lookups do not allocate a new array on each call.
     */
    public static final GameType[] CACHE = values();

    private final int id;
    private final String name;
    private final String lobbyName;

    /**
     * Returns def for null or no match and logs each attempt to standard output; for example
     * "Global (No hu_bs)" contains "Global", so GLOBAL is returned ahead of GLOBAL_NO_MAINLOBBY.
     */
    public static GameType getByName(String name, GameType def) {
        System.out.println("Getting by name..: " + name);
        if (name == null) {
            System.out.println("Was null, returning default :(");
            return def;
        }
        for (GameType type : CACHE) {
            if (type.contains(name)) return type;
        }
        System.out.println("Couldn't find a GameType for " + name + ", returning default :(");
        return def;
    }

    /**
     * GLOBAL and GLOBAL_NO_MAINLOBBY share id 3, so fromId(3) gives GLOBAL; an unmatched id
     * returns null.
     */
    public static GameType fromId(int id) {
        for (GameType gameType : CACHE) {
            if (gameType.id == id) return gameType;
        }
        return null;
    }

    /**
     * Exact, case-insensitive match on the display name; returns null rather than a default when
     * nothing matches.
     */
    public static GameType fromName(String name) {
        for (GameType type : CACHE) {
            if (type.name.equalsIgnoreCase(name)) return type;
            else if (type.getName().equalsIgnoreCase(name)) return type;
        }
        return null;
    }

    /**
     * True if s contains the display name, or equals the lobby name, the display name or the
     * constant name, all ignoring case; "skywars-lobbies" matches SKYWARS by containment.
     */
    public boolean contains(String s) {
        return StringUtils.containsIgnoreCase(s, getName())
                || this.getLobbyName().equalsIgnoreCase(s)
                || this.getName().equalsIgnoreCase(s)
                || this.name().equalsIgnoreCase(s);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLobbyName() {
        return lobbyName;
    }

    GameType(int id, String name, String lobbyName) {
        this.id = id;
        this.name = name;
        this.lobbyName = lobbyName;
    }
}
