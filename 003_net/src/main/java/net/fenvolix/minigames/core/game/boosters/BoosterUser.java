/*
 * Keeps a count per booster in the map returned by getBoosters and converts that map to and from
 * JSON via the shared Gson setup. Keys match by the booster's equals and hashCode.
 */
package net.fenvolix.minigames.core.game.boosters;

import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterUtils;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;

public interface BoosterUser extends GameUser {

    Map<Booster, Integer> getBoosters();

    default void addBooster(Booster booster) {
        addBooster(booster, 1);
    }

    default void addBooster(Booster booster, int amount) {
        int current = getBoosters().getOrDefault(booster, 0);
        getBoosters().put(booster, current + amount);
    }

    default void removeBooster(Booster booster) {
        int current = getBoosters().getOrDefault(booster, 0);

        // A count of 1 is removed instead of stored as 0; a missing booster reads as 0 and the
        // remove is a no-op.
        if (current - 1 <= 0) {
            getBoosters().remove(booster);
        } else {
            getBoosters().put(booster, current - 1);
        }
    }

    /**
     * Parses JSON into a new map; null, empty, malformed or null-parsing input gives an empty map,
     * and syntax errors are also printed and reported.
     */
    default Map<Booster, Integer> serializeBoosters(String json) {
        if (json == null || json.isEmpty()) return new HashMap<>();

        try {
            Map<Booster, Integer> boosters = BoosterUtils.GSON.fromJson(json, BoosterUtils.BOOSTER_TYPE);

            if (boosters != null)
                return boosters;
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            MinigameCore.quickSentryCapture(ex);
        }

        return new HashMap<>();
    }

    default String deserializeBoosters() {
        return BoosterUtils.GSON.toJson(this.getBoosters(), BoosterUtils.BOOSTER_TYPE);
    }
}
