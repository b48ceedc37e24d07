package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.LootBoxBundleQueueData;

public class LootBoxBundleQueueDataImpl implements LootBoxBundleQueueData {

    public static final String TYPE = "lootbox_bundle";

    private String bundleType;

    /**
     * Empty, to be filled by decodeContent.
     */
    public LootBoxBundleQueueDataImpl() {
    }

    @Override
    public String getBundleType() {
        return bundleType;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("bundleType", bundleType);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        bundleType = object.has("bundleType") && !object.get("bundleType").isJsonNull() ? object.get("bundleType").getAsString() : null;
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
