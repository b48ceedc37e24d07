package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fenvolix.minigames.core.queue.type.VoteStatQueueData;

public class VoteStatQueueDataImpl implements VoteStatQueueData {

    public static final String TYPE = "vote_stat";

    private String username;
    private String mode;
    private long voteTime;

    /**
     * Empty, to be filled by decodeContent.
     */
    public VoteStatQueueDataImpl() {
    }

    public VoteStatQueueDataImpl(String username, String mode, long voteTime) {
        this.username = username;
        this.mode = mode;
        this.voteTime = voteTime;
    }

    @Override
    public String getMode() {
        return mode;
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
        content.addProperty("username", username);
        content.addProperty("mode", mode);
        content.addProperty("voteTime", voteTime);

        JsonObject encoded = new JsonObject();
        encoded.addProperty("type", TYPE);
        encoded.add("content", content);
        return encoded.toString();
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonObject object = content.getAsJsonObject();
        username = object.has("username") && !object.get("username").isJsonNull() ? object.get("username").getAsString() : null;
        mode = object.has("mode") && !object.get("mode").isJsonNull() ? object.get("mode").getAsString() : null;
        voteTime = object.get("voteTime").getAsLong();
    }

    @Override
    public String toString() {
        return asEncodedString();
    }
}
