package net.fenvolix.minigames.core.users;

/**
 * A value for a column of the user tables, as the text the database is given.
 */
public class DataObject {

    private final Object object;

    public DataObject(Object object) {
        this.object = object;
    }

    /**
     * The value as text, e.g. 12 gives "12"; null stays null so that the column is written as NULL.
     */
    @Override
    public String toString() {
        // Goes through String.valueOf, so numbers and booleans give their plain text, e.g. true
        // gives "true".
        return object == null ? null : String.valueOf(object);
    }
}
