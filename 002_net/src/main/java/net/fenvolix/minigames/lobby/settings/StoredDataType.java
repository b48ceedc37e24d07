package net.fenvolix.minigames.lobby.settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

/**
 * How a setting's value is kept in the settings column: the "class" name written beside the value,
 * and how the value is read from and written to JSON. Settings hold toggles and numbers (a sort
 * order, a join message id).
 */
public enum StoredDataType {

    /**
     * Write casts to the boxed type, so it takes only a value getFromObject matched to it;
     * anything else throws.
     */
    BOOLEAN("Boolean", Boolean.class, JsonElement::getAsBoolean, value -> new JsonPrimitive((Boolean) value)),
    INTEGER("Integer", Integer.class, JsonElement::getAsInt, value -> new JsonPrimitive((Integer) value));

    private final String storedName;
    private final Class<?> type;
    private final Function<JsonElement, Object> read;
    private final Function<Object, JsonElement> write;

    StoredDataType(String storedName, Class<?> type, Function<JsonElement, Object> read, Function<Object, JsonElement> write) {
        this.storedName = storedName;
        this.type = type;
        this.read = read;
        this.write = write;
    }

    /**
     * The type stored under the name; null for an unknown name.
     */
    public static StoredDataType getFromType(String storedName) {
        for (StoredDataType type : values()) {
            if (type.storedName.equals(storedName)) return type;
        }
        return null;
    }

    /**
     * The type of the value; null for a value of no stored type.
     */
    public static StoredDataType getFromObject(Object value) {
        for (StoredDataType type : values()) {
            if (type.type.isInstance(value)) return type;
        }
        return null;
    }

    public String getStoredName() {
        return storedName;
    }

    /**
     * Reading throws when the JSON value cannot be taken as this type.
     */
    public Function<JsonElement, Object> getRead() {
        return read;
    }

    public Function<Object, JsonElement> getWrite() {
        return write;
    }
}
