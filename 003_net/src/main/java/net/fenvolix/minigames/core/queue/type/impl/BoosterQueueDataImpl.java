package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterUtils;
import net.fenvolix.minigames.core.queue.type.BoosterQueueData;

public class BoosterQueueDataImpl implements BoosterQueueData {

    public static final String TYPE = "booster";

    private Booster booster;
    private int amount;

    /**
     * Empty, to be filled by decodeContent.
     */
    public BoosterQueueDataImpl() {
    }

    public BoosterQueueDataImpl(Booster booster, int amount) {
        this.booster = booster;
        this.amount = amount;
    }

    @Override
    public Booster getBooster() {
        return booster;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.add("booster", BoosterUtils.GSON.toJsonTree(booster));
        content.addProperty("amount", amount);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        booster = BoosterUtils.GSON.fromJson(object.get("booster"), Booster.class);
        amount = object.get("amount").getAsInt();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
