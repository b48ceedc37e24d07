/*
 * Converts a map from lobby setting to value into a Gson JSON array of objects with "id", "value"
 * and "class" fields, and reads such an array back into a map. Writing uses StoredDataType's
 * lookup by object to pick each value's writer and stored name; reading uses its lookup by that
 * name to pick the reader.
 */
package net.fenvolix.minigames.lobby.settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LobbySettingsTypeAdapter implements JsonSerializer<Map<FenvolixLobbySettings, Object>>, JsonDeserializer<Map<FenvolixLobbySettings, Object>> {

    @Override
    public Map<FenvolixLobbySettings, Object> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A HashMap, so if an id repeats in the array, the last entry's value wins.
        Map<FenvolixLobbySettings, Object> map = new HashMap<>();

        for (JsonElement element : jsonElement.getAsJsonArray()) {
            JsonObject setting = element.getAsJsonObject();
            // When fromId gives null, the entry is skipped, so unknown ids in stored JSON are
            // dropped without failing the parse.
            FenvolixLobbySettings settings = FenvolixLobbySettings.fromId(setting.get("id").getAsInt());

            if (settings == null) {
                continue;
            }

            if (setting.has("class")) {
                StoredDataType storedDataType = StoredDataType.getFromType(setting.get("class").getAsString());

                if (storedDataType == null) {
                    // The error is only printed, never thrown; this entry is dropped and the
                    // remaining entries are still read.
                    new AssertionError("Stored data type is incompatible").printStackTrace();
                    continue;
                }

                map.put(settings, storedDataType.getRead().apply(setting.get("value")));
            }
            else {
                // Entries without a stored type hold booleans, except setting 11 which falls back to 0
                if (settings.getId() == 11) {
                    map.put(settings, 0);
                    continue;
                }
                map.put(settings, setting.get("value").getAsBoolean());
            }
        }

        return map;
    }

    @Override
    public JsonElement serialize(Map<FenvolixLobbySettings, Object> map, Type type, JsonSerializationContext context) {
        // Entries appear in the map's iteration order, which a HashMap does not fix.
        JsonArray array = new JsonArray();
        
        for (Map.Entry<FenvolixLobbySettings, Object> entry : map.entrySet()) {
            JsonObject setting = new JsonObject();
            
            FenvolixLobbySettings settings = entry.getKey();
            Object value = entry.getValue();
            
            setting.addProperty("id", settings.getId());
            
            // Every written entry gets a "class" field, so reading it back takes the typed branch
            // above.
            StoredDataType storedDataType = StoredDataType.getFromObject(value);
            
            setting.add("value", storedDataType.getWrite().apply(value));
            setting.addProperty("class", storedDataType.getStoredName());

            array.add(setting);
        }
        
        return array;
    }

}
