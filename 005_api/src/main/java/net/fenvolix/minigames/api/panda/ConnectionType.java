/*
 * Kinds of player connection, each with a fixed int id from 0 to 3; byId scans the cached values
 * array and throws UnsupportedOperationException for any other id.
 */
package net.fenvolix.minigames.api.panda;

public enum ConnectionType {

    PLAIN(0), LOBBY(1), GAMES(2), GAMES_FROM_GAME(3);

    public static final ConnectionType[] CACHE = values();

    private final int id;

    ConnectionType(int id) {
        this.id = id;
    }

    public static ConnectionType byId(int id) {
        for (ConnectionType t : CACHE) {
            if (t.getId() == id) {
                return t;
            }
        }

        throw new UnsupportedOperationException("Unknown ServerType with id " + id);
    }

    public int getId() {
        return id;
    }
}
