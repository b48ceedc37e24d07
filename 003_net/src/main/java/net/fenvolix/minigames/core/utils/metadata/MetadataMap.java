/*
 * Stores one holder's values by MetadataKey, and those keys are equal by id alone.
 */
package net.fenvolix.minigames.core.utils.metadata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The values attached to one holder, by key.
 */
public final class MetadataMap {

    private final Map<MetadataKey<?>, Object> values = new ConcurrentHashMap<>();

    MetadataMap() {
    }

    public <T> void put(MetadataKey<T> key, T value) {
        this.values.put(key, value);
    }

    public boolean has(MetadataKey<?> key) {
        return this.values.containsKey(key);
    }

    public <T> T getOrDefault(MetadataKey<T> key, T def) {
        Object value = this.values.get(key);
        // A key with the same id but another type makes cast throw ClassCastException, and
        // ConcurrentHashMap refuses null values.
        return value == null ? def : key.cast(value);
    }
}
