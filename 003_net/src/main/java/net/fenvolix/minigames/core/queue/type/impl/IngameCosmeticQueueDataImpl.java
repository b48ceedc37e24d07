package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.IngameCosmeticQueueData;

public class IngameCosmeticQueueDataImpl implements IngameCosmeticQueueData {

    public static final String TYPE = "ingame_cosmetic";

    private String gameMode;
    private int cosmeticId;
    private long timestamp;

    /**
     * Empty, to be filled by decodeContent.
     */
    public IngameCosmeticQueueDataImpl() {
    }

    public IngameCosmeticQueueDataImpl(String gameMode, int cosmeticId, long timestamp) {
        this.gameMode = gameMode;
        this.cosmeticId = cosmeticId;
        this.timestamp = timestamp;
    }

    @Override
    public String getGameMode() {
        return gameMode;
    }

    @Override
    public int getCosmeticId() {
        return cosmeticId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("gameMode", gameMode);
        content.addProperty("cosmeticId", cosmeticId);
        content.addProperty("timestamp", timestamp);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        gameMode = object.has("gameMode") && !object.get("gameMode").isJsonNull() ? object.get("gameMode").getAsString() : null;
        cosmeticId = object.get("cosmeticId").getAsInt();
        timestamp = object.get("timestamp").getAsLong();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
