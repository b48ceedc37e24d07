/*
 * Server lifecycle states, each with a fixed int id; byId scans a cached values array and throws
 * IllegalArgumentException for unknown ids.
 */
package net.fenvolix.minigames.api.panda;

public enum ServerStatus {

    BOOTING(0),
    IDLE(1),
    IN_GAME(2),
    /**
     * Ids skip 3, so byId(3) throws.
     */
    UNAVAILABLE(4);

    private static final ServerStatus[] CACHED = values();

    private final int id;

    ServerStatus(final int id) {
        this.id = id;
    }

    public static ServerStatus byId(final int id) {
        for (final ServerStatus s : CACHED) {
            if (s.getId() == id) {
                return s;
            }
        }

        throw new IllegalArgumentException("No ServerStatus exists with id " + id);
    }

    public int getId() {
        return id;
    }
}
