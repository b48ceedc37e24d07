package net.fenvolix.minigames.core;

/**
 * The network a server belongs to; it picks the colours, wording and store address players see.
 */
public enum ServerType {

    /**
     * Only name and mainColor reach the prefix, e.g. "&6&lFenvolix"; store is a bare host.
     */
    FENVOLIX("Fenvolix", "&6", "store.games.example"),
    PIKA("Pika", "&b", "store.pika.example");

    private final String name;
    private final String mainColor;
    private final String store;

    ServerType(String name, String mainColor, String store) {
        this.name = name;
        this.mainColor = mainColor;
        this.store = store;
    }

    public String getName() {
        return name;
    }

    /**
     * A '&' colour code, e.g. "&6".
     */
    public String getMainColor() {
        return mainColor;
    }

    /**
     * The store's host without a scheme; callers add "https://" for links.
     */
    public String getStore() {
        return store;
    }
}
