package net.fenvolix.minigames.api.talent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * A player with talent levels. The talents column holds a JSON object from talent id to its data,
 * e.g. {"3":{"level":2}}.
 */
public interface TalentUser extends GameUser {

    /**
     * Gson needs the full generic type to read the keys as integer ids and the values as
     * TalentData.
     */
    Type TALENTS_TYPE = new TypeToken<Map<Integer, TalentData>>() {}.getType();

    Map<Talent, TalentData> getTalents();

    void setTalents(Map<Talent, TalentData> talents);

    /**
     * True once the talent has a level above 0.
     */
    default boolean isTalentActive(Talent talent) {
        // A null talents map counts as no talent active.
        TalentData data = getTalents() != null ? getTalents().get(talent) : null;
        return data != null && data.getLevel() > 0;
    }

    /**
     * The values of the player's level, capped at the talent's maximum; null when the talent is
     * not active.
     */
    default TalentLevel getTalentLevel(Talent talent) {
        if (!isTalentActive(talent)) return null;
        // Example: a stored level 7 of a talent with maximum 5 gives getLevel(5).
        return talent.getLevel(Math.min(getTalents().get(talent).getLevel(), talent.getMaxLevel()));
    }

    /**
     * Reads the stored column. Null, empty or malformed text gives an empty map, and ids of
     * talents that are not registered are dropped.
     */
    default Map<Talent, TalentData> serializeTalents(String json) {
        Map<Talent, TalentData> talents = new HashMap<>();
        if (json == null || json.isEmpty()) return talents;

        Map<Integer, TalentData> stored;
        try {
            stored = new Gson().fromJson(json, TALENTS_TYPE);
        } catch (JsonSyntaxException e) {
            return talents;
        }
        // Gson gives null for the text "null", which also ends in an empty map.
        if (stored == null) return talents;

        stored.forEach((id, data) -> {
            Talent talent = Talent.getById(id);
            // Entries with a null value, e.g. {"3":null}, are dropped along with unknown ids.
            if (talent != null && data != null) talents.put(talent, data);
        });
        return talents;
    }

    /**
     * Writes the talents as the column text that serializeTalents reads.
     */
    default String deserializeTalents() {
        Map<Integer, TalentData> stored = new HashMap<>();
        if (getTalents() != null) {
            getTalents().forEach((talent, data) -> stored.put(talent.getId(), data));
        }
        // Null or empty talents give "{}", which serializeTalents reads back as an empty map.
        return new Gson().toJson(stored, TALENTS_TYPE);
    }
}
