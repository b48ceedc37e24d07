package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.ExperienceQueueData;

public class ExperienceQueueDataImpl implements ExperienceQueueData {

    public static final String TYPE = "experience";

    private int amount;
    private boolean ignoreBoost;

    /**
     * Empty, to be filled by decodeContent.
     */
    public ExperienceQueueDataImpl() {
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public boolean ignoreBoost() {
        return ignoreBoost;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("amount", amount);
        content.addProperty("ignoreBoost", ignoreBoost);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        amount = object.get("amount").getAsInt();
        ignoreBoost = object.get("ignoreBoost").getAsBoolean();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
