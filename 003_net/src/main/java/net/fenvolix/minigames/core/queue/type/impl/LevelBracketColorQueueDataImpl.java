package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.core.queue.type.LevelBracketColorQueueData;

public class LevelBracketColorQueueDataImpl implements LevelBracketColorQueueData {

    public static final String TYPE = "level_bracket_color";

    private String internalName;
    private Rarity lootBoxRarityInstead;

    /**
     * Empty, to be filled by decodeContent.
     */
    public LevelBracketColorQueueDataImpl() {
    }

    @Override
    public String getInternalName() {
        return internalName;
    }

    @Override
    public Rarity getLootBoxRarityInstead() {
        return lootBoxRarityInstead;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("internalName", internalName);
        content.addProperty("lootBoxRarityInstead", lootBoxRarityInstead == null ? null : lootBoxRarityInstead.name());

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        internalName = object.has("internalName") && !object.get("internalName").isJsonNull() ? object.get("internalName").getAsString() : null;
        lootBoxRarityInstead = object.has("lootBoxRarityInstead") && !object.get("lootBoxRarityInstead").isJsonNull() ? Rarity.valueOf(object.get("lootBoxRarityInstead").getAsString()) : null;
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
