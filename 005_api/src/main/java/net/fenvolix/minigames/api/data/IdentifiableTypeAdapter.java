/*
 * Gson adapter base that writes an Identifiable as its bare int id and reads it back by passing
 * that id to the subclass lookup getById.
 */
package net.fenvolix.minigames.api.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

public abstract class IdentifiableTypeAdapter<T extends Identifiable> implements TypeAdapter<T> {

    @Override
    public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Expects a JSON number primitive; an object or array fails in getAsJsonPrimitive before
        // getById runs.
        return getById(jsonElement.getAsJsonPrimitive().getAsInt());
    }

    @Override
    public JsonElement serialize(T t, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(t.getId());
    }

    protected abstract T getById(int id);
}
