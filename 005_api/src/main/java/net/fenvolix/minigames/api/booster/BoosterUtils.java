package net.fenvolix.minigames.api.booster;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON form of a user's boosters: each kind of booster with the count owned. The keys are whole
 * boosters, so the map is written as an array of [booster, count] pairs.
 */
public final class BoosterUtils {

    /**
     * Pass this to GSON.fromJson, since Map.class alone loses the Booster and Integer types to
     * erasure.
     */
    public static final Type BOOSTER_TYPE = new TypeToken<Map<Booster, Integer>>() {}.getType();
    /**
     * Without complex map key serialization, Gson would write each Booster key as a plain string.
     */
    public static final Gson GSON = new GsonBuilder().enableComplexMapKeySerialization().create();

    private BoosterUtils() {
    }
}
