package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.core.queue.type.LootBoxQueueData;

public class LootBoxQueueDataImpl implements LootBoxQueueData {

    public static final String TYPE = "lootbox";

    private int amount;
    private Rarity rarity;
    private String lootboxType;

    /**
     * Empty, to be filled by decodeContent.
     */
    public LootBoxQueueDataImpl() {
    }

    public LootBoxQueueDataImpl(int amount, Rarity rarity, String lootboxType) {
        this.amount = amount;
        this.rarity = rarity;
        this.lootboxType = lootboxType;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public Rarity getRarity() {
        return rarity;
    }

    @Override
    public String getLootboxType() {
        return lootboxType;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("amount", amount);
        content.addProperty("rarity", rarity == null ? null : rarity.name());
        content.addProperty("lootboxType", lootboxType);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        amount = object.get("amount").getAsInt();
        rarity = object.has("rarity") && !object.get("rarity").isJsonNull() ? Rarity.valueOf(object.get("rarity").getAsString()) : null;
        lootboxType = object.has("lootboxType") && !object.get("lootboxType").isJsonNull() ? object.get("lootboxType").getAsString() : null;
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
