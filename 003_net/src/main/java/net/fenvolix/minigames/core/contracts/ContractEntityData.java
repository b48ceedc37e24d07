package net.fenvolix.minigames.core.contracts;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * A player's contract progress in one contract period: the count reached per job id. Stored as
 * JSON in the contracts column, e.g. {"reset":1700000000000,"jobs":{"93":2}}.
 */
@Getter
@Setter
public class ContractEntityData {

    private static final Gson GSON = new Gson();

    /**
     * The start (ms) of the contract period this progress belongs to.
     */
    private long reset;
    /**
     * Job id to count; never null after deserialize.
     */
    private Map<Integer, Integer> jobs = new HashMap<>();

    /**
     * Reads the stored column. Null, empty or malformed text gives empty progress of no period.
     */
    public static ContractEntityData deserialize(String json) {
        if (json == null || json.isEmpty()) return new ContractEntityData();
        try {
            ContractEntityData data = GSON.fromJson(json, ContractEntityData.class);
            if (data != null) {
                // Gson sets jobs to null when the JSON holds "jobs":null, so it is put back to an
                // empty map.
                if (data.jobs == null) data.jobs = new HashMap<>();
                return data;
            }
        } catch (JsonSyntaxException ignored) {
        }
        // Also reached for the JSON literal null, which Gson reads as a null object.
        return new ContractEntityData();
    }

    /**
     * The column text that deserialize reads back.
     */
    public String serialize() {
        // Gson writes every non-static field, so a new field changes the stored column.
        return GSON.toJson(this);
    }
}
