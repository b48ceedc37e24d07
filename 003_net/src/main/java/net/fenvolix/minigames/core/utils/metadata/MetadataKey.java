package net.fenvolix.minigames.core.utils.metadata;

import lombok.EqualsAndHashCode;

/**
 * Names a value in a MetadataMap and gives its type; keys are equal by id.
 */
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public final class MetadataKey<T> {

    @EqualsAndHashCode.Include
    private final String id;
    /**
     * The type is not part of equality. Two keys with one id but different types reach the same
     * value, and cast then throws ClassCastException.
     */
    private final Class<T> type;

    private MetadataKey(String id, Class<T> type) {
        this.id = id;
        this.type = type;
    }

    public static <T> MetadataKey<T> create(String id, Class<T> type) {
        return new MetadataKey<>(id, type);
    }

    T cast(Object value) {
        return this.type.cast(value);
    }
}
