package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.GemsQueueData;

public class GemsQueueDataImpl implements GemsQueueData {

    public static final String TYPE = "gems";

    private int amount;

    /**
     * Empty, to be filled by decodeContent.
     */
    public GemsQueueDataImpl() {
    }

    public GemsQueueDataImpl(int amount) {
        this.amount = amount;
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
        content.addProperty("amount", amount);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        amount = object.get("amount").getAsInt();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
