/*
 * Converts between a map of each mode's active kit and a JSON object whose keys are mode ids as
 * strings and whose values are the kits. Both directions go through the Gson context, so whatever
 * adapter Gson has for Kit does the kit itself.
 */
package net.fenvolix.minigames.api.kit.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.data.TypeAdapter;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.Kit;

public class ActiveKitsAdapter implements TypeAdapter<Map<Mode, Kit>> {

    @Override
    public Map<Mode, Kit> deserialize(JsonElement jsonElement, Type type,
            JsonDeserializationContext context) throws JsonParseException {
        Map<Mode, Kit> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
            // Keys must be decimal integers; a non-numeric key makes parseInt throw
            // NumberFormatException, which is not a JsonParseException.
            Mode mode = GType.getById(Integer.parseInt(entry.getKey()));
            Kit kit = context.deserialize(entry.getValue(), Kit.class);
            map.put(mode, kit);
        }
        return map;
    }

    @Override
    public JsonElement serialize(Map<Mode, Kit> map, Type type,
            JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        for (Map.Entry<Mode, Kit> entry : map.entrySet()) {
            Mode mode = entry.getKey();
            Kit kit = entry.getValue();
            // The key is the mode's id string, which deserialize parses back to an int.
            object.add(mode.getIdAsString(), context.serialize(kit));
        }
        return object;
    }
}
