package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.CosmeticQueueData;

public class CosmeticQueueDataImpl implements CosmeticQueueData {

    public static final String TYPE = "cosmetic";

    private int cosmeticId;

    /**
     * Empty, to be filled by decodeContent.
     */
    public CosmeticQueueDataImpl() {
    }

    @Override
    public int getCosmeticId() {
        return cosmeticId;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("cosmeticId", cosmeticId);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        cosmeticId = object.get("cosmeticId").getAsInt();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
