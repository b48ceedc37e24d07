package net.fenvolix.minigames.halloween.metadata;

import com.google.common.reflect.TypeToken;

import java.util.Objects;

/**
 * The name and value type of one metadata entry. Two keys are equal when their names and types
 * are, so keys made separately with the same name and type read and write the same entry.
 */
public final class MetadataKey<T> implements TypeAware<T> {

    private final String id;
    private final TypeToken<T> type;

    private MetadataKey(String id, TypeToken<T> type) {
        this.id = id;
        this.type = type;
    }

    public static <T> MetadataKey<T> create(String id, TypeToken<T> type) {
        // Nulls fail here, so equals and hashCode never meet a null id or type.
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(type, "type");
        return new MetadataKey<>(id, type);
    }

    public static MetadataKey<Boolean> createBooleanKey(String id) {
        // Two tokens of Boolean.class are equal, so two calls with the same id make equal keys
        // that share one entry.
        return create(id, TypeToken.of(Boolean.class));
    }

    public static MetadataKey<Double> createDoubleKey(String id) {
        return create(id, TypeToken.of(Double.class));
    }

    public String getId() {
        return id;
    }

    @Override
    public TypeToken<T> getType() {
        return type;
    }

    /**
     * The stored value as this key's type; the map only holds values put under this key.
     */
    @SuppressWarnings("unchecked")
    T cast(Object value) {
        // The cast is unchecked: a value of the wrong type only fails with ClassCastException
        // where the caller uses it, not here.
        return (T) value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MetadataKey)) return false;
        MetadataKey<?> other = (MetadataKey<?>) obj;
        return id.equals(other.id) && type.equals(other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }

    @Override
    public String toString() {
        return "MetadataKey(" + id + ", " + type + ")";
    }
}
