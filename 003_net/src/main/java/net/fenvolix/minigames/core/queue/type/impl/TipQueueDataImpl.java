package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.TipQueueData;

public class TipQueueDataImpl implements TipQueueData {

    public static final String TYPE = "tip";

    private String gameMode;
    private int tipCoins;
    private int tipExperience;

    /**
     * Empty, to be filled by decodeContent.
     */
    public TipQueueDataImpl() {
    }

    public TipQueueDataImpl(String gameMode, int tipCoins, int tipExperience) {
        this.gameMode = gameMode;
        this.tipCoins = tipCoins;
        this.tipExperience = tipExperience;
    }

    @Override
    public String getGameMode() {
        return gameMode;
    }

    @Override
    public int getTipCoins() {
        return tipCoins;
    }

    @Override
    public int getTipExperience() {
        return tipExperience;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("gameMode", gameMode);
        content.addProperty("tipCoins", tipCoins);
        content.addProperty("tipExperience", tipExperience);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        gameMode = object.has("gameMode") && !object.get("gameMode").isJsonNull() ? object.get("gameMode").getAsString() : null;
        tipCoins = object.get("tipCoins").getAsInt();
        tipExperience = object.get("tipExperience").getAsInt();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
