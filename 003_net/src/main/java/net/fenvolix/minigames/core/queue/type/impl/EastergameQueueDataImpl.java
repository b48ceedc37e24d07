package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.EastergameQueueData;

public class EastergameQueueDataImpl implements EastergameQueueData {

    public static final String TYPE = "eastergame";

    /**
     * Empty, to be filled by decodeContent.
     */
    public EastergameQueueDataImpl() {
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
