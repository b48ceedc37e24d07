/*
 * Marker type joining Gson's serializer and deserializer interfaces for one type T.
 */
package net.fenvolix.minigames.api.data;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

public interface TypeAdapter<T> extends JsonSerializer<T>, JsonDeserializer<T> {
}
