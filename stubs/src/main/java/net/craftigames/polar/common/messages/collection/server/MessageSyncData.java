// Stand-in for the polar network controller's net.craftigames.polar.common.messages.collection.server.MessageSyncData:
// a message carrying a named piece of data (e.g. RECAP_CALLBACK with a recap id) to a server.
package net.craftigames.polar.common.messages.collection.server;

import com.google.gson.JsonElement;

public class MessageSyncData {
    private final String type;
    private final JsonElement data;

    public MessageSyncData(String type, JsonElement data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public JsonElement getData() {
        return data;
    }
}
