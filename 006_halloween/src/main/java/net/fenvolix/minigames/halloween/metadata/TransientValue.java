package net.fenvolix.minigames.halloween.metadata;

/**
 * Represents a value that is intended to only reside in memory
 */
public interface TransientValue<T> {

    /**
     * Returns the held value, or null when there is none.
     */
    T getOrNull();

    boolean shouldExpire();
}
