/*
 * Gives every queue data type a single JSON encoding and decoding, based on the subclass's fields.
 * asEncodedString puts the Gson tree under "content" next to the type key. decodeContent copies
 * the fields of a Gson-built instance onto this one.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.fenvolix.minigames.api.queue.QueueData;

/**
 * A queue data whose content is its subclass's own fields, written by Gson in declaration order
 * with nulls kept: {"type": type, "content": {...}}. Decoding reads the content back into them.
 */
public abstract class AbstractQueueData implements QueueData {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /**
     * Transient, so Gson leaves it out of the content and decoding never overwrites it.
     */
    private final transient String type;

    protected AbstractQueueData(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String asEncodedString() {
        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", type);
        encoded.add("content", GSON.toJsonTree(this));
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        Object decoded = GSON.fromJson(content, getClass());
        try {
            // Only the subclass's own fields are copied, and static ones such as TYPE are skipped.
            // A field missing from the content takes the value it has in Gson's new instance.
            for (Field field : getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(this, field.get(decoded));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
