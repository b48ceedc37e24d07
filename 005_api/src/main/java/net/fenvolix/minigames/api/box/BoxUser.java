package net.fenvolix.minigames.api.box;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * A player with owned boxes and a chosen box per mode. The boxes column holds
 * {"owned":{"<mode id>":[box ids]},"active":{"<mode id>":box id}}.
 */
public interface BoxUser extends GameUser {

    Map<Mode, Set<Box>> getOwnedBoxes();

    void setOwnedBoxes(Map<Mode, Set<Box>> ownedBoxes);

    Map<Mode, Box> getActiveBox();

    void setActiveBox(Map<Mode, Box> activeBox);

    /**
     * The box chosen for the mode, null when none is.
     */
    default Box getActiveBox(Mode mode) {
        return getActiveBox().get(mode);
    }

    /**
     * The boxes of the given class the player owns in the current mode, leaving out those the
     * filter matches.
     */
    default <T extends Box> List<T> getAvailableBoxes(Class<T> type, Predicate<T> exclude) {
        List<T> boxes = new ArrayList<>();
        // The mode comes from the core, not from the caller. A mode with no owned set gives an
        // empty list.
        Set<Box> owned = getOwnedBoxes().get(API.getCoreAPI().getMode());
        if (owned == null) return boxes;

        for (Box box : owned) {
            // isInstance is checked first, so the casts never throw.
            if (type.isInstance(box) && !exclude.test(type.cast(box))) boxes.add(type.cast(box));
        }
        return boxes;
    }

    /**
     * Reads the stored column into the owned and active maps. Null or empty text gives empty
     * maps, and ids of boxes that are not registered are dropped.
     */
    default void serializeBoxes(String json) {
        Map<Mode, Set<Box>> owned = new HashMap<>();
        Map<Mode, Box> active = new HashMap<>();
        // The maps are set before parsing, so they are never null afterwards, and a parse failure
        // leaves whatever was read up to that point.
        setOwnedBoxes(owned);
        setActiveBox(active);
        if (json == null || json.isEmpty()) return;

        // Gson throws on malformed text or when the top level is not an object.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        if (object.has("owned")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("owned").entrySet()) {
                Set<Box> boxes = new HashSet<>();
                for (JsonElement id : entry.getValue().getAsJsonArray()) {
                    Box box = Box.getById(id.getAsInt());
                    if (box != null) boxes.add(box);
                }
                // Each key must be a numeric mode id, or parseInt throws. A mode whose ids are all
                // unknown is kept with an empty set.
                owned.put(GType.getById(Integer.parseInt(entry.getKey())), boxes);
            }
        }
        if (object.has("active")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("active").entrySet()) {
                Box box = Box.getById(entry.getValue().getAsInt());
                // An unregistered active id leaves that mode with no active box.
                if (box != null) active.put(GType.getById(Integer.parseInt(entry.getKey())), box);
            }
        }
    }

    /**
     * Writes the owned and active maps as the column text that serializeBoxes reads.
     */
    default String deserializeBoxes() {
        JsonObject owned = new JsonObject();
        getOwnedBoxes().forEach((mode, boxes) -> {
            JsonArray ids = new JsonArray();
            for (Box box : boxes) ids.add(new JsonPrimitive(box.getId()));
            // A mode is written even when its set is empty. Ids follow the set's iteration order
            // and are not sorted.
            owned.add(mode.getIdAsString(), ids);
        });

        JsonObject active = new JsonObject();
        // Modes with no chosen box are left out, so reading back gives no entry for them.
        getActiveBox().forEach((mode, box) -> active.addProperty(mode.getIdAsString(), box.getId()));

        JsonObject object = new JsonObject();
        object.add("owned", owned);
        object.add("active", active);
        return object.toString();
    }
}
