package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.BrainsQueueData;

public class BrainsQueueDataImpl implements BrainsQueueData {

    public static final String TYPE = "brains";

    private String gameMode;
    private int brains;

    /**
     * Empty, to be filled by decodeContent.
     */
    public BrainsQueueDataImpl() {
    }

    @Override
    public String getGameMode() {
        return gameMode;
    }

    @Override
    public int getBrains() {
        return brains;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("gameMode", gameMode);
        content.addProperty("brains", brains);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        gameMode = object.has("gameMode") && !object.get("gameMode").isJsonNull() ? object.get("gameMode").getAsString() : null;
        brains = object.get("brains").getAsInt();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
