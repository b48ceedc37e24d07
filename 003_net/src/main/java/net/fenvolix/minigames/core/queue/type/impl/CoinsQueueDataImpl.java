package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.CoinsQueueData;

public class CoinsQueueDataImpl implements CoinsQueueData {

    public static final String TYPE = "coins";

    private String gameMode;
    private int coins;

    /**
     * Empty, to be filled by decodeContent.
     */
    public CoinsQueueDataImpl() {
    }

    @Override
    public String getGameMode() {
        return gameMode;
    }

    @Override
    public int getCoins() {
        return coins;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("gameMode", gameMode);
        content.addProperty("coins", coins);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        gameMode = object.has("gameMode") && !object.get("gameMode").isJsonNull() ? object.get("gameMode").getAsString() : null;
        coins = object.get("coins").getAsInt();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
