/*
 * Exposes a Guava TypeToken describing the generic type T at runtime.
 */
package net.fenvolix.minigames.halloween.metadata;

import com.google.common.reflect.TypeToken;

public interface TypeAware<T> {

    TypeToken<T> getType();
}
