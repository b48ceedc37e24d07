/*
 * Converts a map from mode to owned kit records between objects and JSON. Each mode id string maps
 * to an array of objects holding the kit under "id", its level, and an optional "editor" array of
 * single-entry objects pairing an item id with a slot. Reading rebuilds each KitData, then for
 * every kit id keeps only the entries at the highest level seen in that mode. Writing emits the
 * same shape and leaves "editor" out when no slots are set.
 */
package net.fenvolix.minigames.api.kit.adapter;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fenvolix.minigames.api.data.TypeAdapter;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.Kit;
import net.fenvolix.minigames.api.kit.KitData;

public class OwnedKitsAdapter implements TypeAdapter<Map<Mode, Set<KitData>>> {

    @Override
    public Map<Mode, Set<KitData>> deserialize(JsonElement jsonElement, Type type,
            JsonDeserializationContext context) throws JsonParseException {
        Map<Mode, Set<KitData>> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
            // As with active kits, each key is parsed as a decimal int and resolved to a Mode; a
            // bad key aborts the whole read.
            Mode mode = GType.getById(Integer.parseInt(entry.getKey()));
            Set<KitData> kits = new HashSet<>();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                KitData kitData = new KitData();
                // The "id" value is read as a Kit through the Gson context; a missing "level"
                // makes get return null and getAsInt throw.
                kitData.setKit(context.deserialize(element.getAsJsonObject().get("id"), Kit.class));
                kitData.setLevel(element.getAsJsonObject().get("level").getAsInt());
                // Any failure inside the editor block, such as a non-numeric item id or a
                // non-array value, replaces the slots with an empty map. That drops slots already
                // added for this kit, but the kit itself is still kept.
                try {
                    if (element.getAsJsonObject().has("editor")) {
                        JsonArray items = element.getAsJsonObject().get("editor").getAsJsonArray();
                        for (JsonElement item : items) {
                            JsonObject object = item.getAsJsonObject();
                            for (Map.Entry<String, JsonElement> stringJsonElementEntry : object.entrySet()) {
                                int itemId = Integer.parseInt(stringJsonElementEntry.getKey());
                                int slot = stringJsonElementEntry.getValue().getAsInt();
                                kitData.getItemSlots().put(itemId, slot);
                            }
                        }
                    } else {
                        kitData.setItemSlots(Maps.newHashMap());
                    }
                } catch (Exception e) {
                    kitData.setItemSlots(Maps.newHashMap());
                }
                kits.add(kitData);
            }

            // kitLevels holds the highest level seen so far per kit id; removeTheseLevels collects
            // every lower level met along the way. Equal levels hit neither branch, so same-level
            // duplicates are left alone.
            Map<Integer, Integer> kitLevels = new HashMap<>();
            Map<Integer, List<Integer>> removeTheseLevels = new HashMap<>();
            for (KitData kit : kits) {
                // Entries without a resolved kit have no id to compare and are neither counted nor
                // removed.
                if (kit == null || kit.getKit() == null) {
                    continue;
                }

                int kitId = kit.getKit().getId();

                if (!kitLevels.containsKey(kitId)) {
                    kitLevels.put(kitId, kit.getLevel());
                    continue;
                }

                int levelBefore = kitLevels.get(kit.getKit().getId());
                // Whichever of the two levels is lower is marked for removal, in any set
                // iteration order.
                if (kit.getLevel() > levelBefore) {
                    removeTheseLevels.putIfAbsent(kitId, new ArrayList<>());
                    removeTheseLevels.get(kitId).add(levelBefore);
                    kitLevels.put(kitId, kit.getLevel());
                } else if (kit.getLevel() < levelBefore) {
                    removeTheseLevels.putIfAbsent(kitId, new ArrayList<>());
                    removeTheseLevels.get(kitId).add(kit.getLevel());
                }
            }

            // Removes every entry whose kit and level match a recorded lower level. For example,
            // kit 7 at levels 1 and 3 leaves only level 3.
            kits.removeIf(kitData -> {
                if (kitData == null || kitData.getKit() == null) {
                    return false;
                }

                if (removeTheseLevels.containsKey(kitData.getKit().getId())) {
                    return removeTheseLevels.get(kitData.getKit().getId()).contains(kitData.getLevel());
                }

                return false;
            });

            map.put(mode, kits);
        }
        return map;
    }

    @Override
    public JsonElement serialize(Map<Mode, Set<KitData>> map, Type type,
            JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        for (Map.Entry<Mode, Set<KitData>> entry : map.entrySet()) {
            Mode mode = entry.getKey();
            JsonArray kits = new JsonArray();
            for (KitData data : entry.getValue()) {
                JsonObject kitData = new JsonObject();
                kitData.add("id", context.serialize(data.getKit()));
                kitData.addProperty("level", data.getLevel());
                // Empty slot maps are not written, and reading an entry without "editor" yields an
                // empty map, so emptiness round-trips.
                if (!data.getItemSlots()
                        .isEmpty()) {
                    JsonArray editor = new JsonArray();
                    for (Map.Entry<Integer, Integer> slotEntry : data.getItemSlots()
                            .entrySet()) {
                        // Each slot is its own one-property object, keyed by the item id as a
                        // string, matching the per-object loop on read.
                        JsonObject slotObject = new JsonObject();
                        slotObject.addProperty(slotEntry.getKey()
                                .toString(), slotEntry.getValue());
                        editor.add(slotObject);
                    }
                    kitData.add("editor", editor);
                }
                kits.add(kitData);
            }
            object.add(mode.getIdAsString(), kits);
        }
        return object;
    }
}
