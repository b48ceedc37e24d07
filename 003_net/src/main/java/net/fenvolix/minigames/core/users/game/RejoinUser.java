package net.fenvolix.minigames.core.users.game;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.game.common.rejoin.RejoinServerInfo;

/**
 * A player who may rejoin the running game they left. The rejoin column holds the
 * {@link RejoinServerInfo} as JSON, or NULL when there is no game to rejoin.
 */
public interface RejoinUser extends GameUser {

    Gson REJOIN_GSON = new Gson();

    RejoinServerInfo getRejoinServerInfo();

    void setRejoinServerInfo(RejoinServerInfo rejoinServerInfo);

    /**
     * The column text of the rejoin info, null without one.
     */
    default String serializeRejoinInfo() {
        RejoinServerInfo info = getRejoinServerInfo();
        // Both directions use the same Gson, so the column text reads back into the same class.
        return info == null ? null : REJOIN_GSON.toJson(info);
    }

    /**
     * Reads the rejoin column; null, empty or malformed text gives null.
     */
    default RejoinServerInfo deserializeRejoinInfo(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return REJOIN_GSON.fromJson(json, RejoinServerInfo.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
