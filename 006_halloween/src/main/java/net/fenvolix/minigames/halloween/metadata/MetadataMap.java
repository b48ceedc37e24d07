package net.fenvolix.minigames.halloween.metadata;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * The metadata values of one holder (an entity), each stored under its key. Used from the server
 * thread only.
 */
public final class MetadataMap {

    private final Map<MetadataKey<?>, Object> values = new HashMap<>();

    private MetadataMap() {
    }

    public static MetadataMap create() {
        return new MetadataMap();
    }

    /**
     * Replaces any value already stored under the key.
     */
    public <T> void put(MetadataKey<T> key, T value) {
        Objects.requireNonNull(key, "key");
        // A null value still makes an entry: has then returns true while get returns an empty
        // Optional.
        values.put(key, value);
    }

    /**
     * True when the key has an entry, even one holding null.
     */
    public boolean has(MetadataKey<?> key) {
        return values.containsKey(key);
    }

    public <T> Optional<T> get(MetadataKey<T> key) {
        return Optional.ofNullable(getOrNull(key));
    }

    public <T> T getOrNull(MetadataKey<T> key) {
        // A missing key and a stored null both come back as null.
        return key.cast(values.get(key));
    }

    public void clear() {
        values.clear();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
