package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.VoteQueueData;

public class VoteQueueDataImpl implements VoteQueueData {

    public static final String TYPE = "vote";

    private long voteTime;

    /**
     * Empty, to be filled by decodeContent.
     */
    public VoteQueueDataImpl() {
    }

    @Override
    public long getVoteTime() {
        return voteTime;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String asEncodedString() {
        JsonObject content = new JsonObject();
        content.addProperty("voteTime", voteTime);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        voteTime = object.get("voteTime").getAsLong();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
