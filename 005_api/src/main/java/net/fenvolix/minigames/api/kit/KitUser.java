package net.fenvolix.minigames.api.kit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.adapter.ActiveKitsAdapter;
import net.fenvolix.minigames.api.kit.adapter.KitAdapter;
import net.fenvolix.minigames.api.kit.adapter.OwnedKitsAdapter;
import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * A player with owned kits and a chosen kit per mode. The kits column holds {"owned": the owned
 * kits by mode id (OwnedKitsAdapter), "active": the chosen kit's id by mode id}.
 */
public interface KitUser extends GameUser {

    /**
     * The adapters are registered for these exact types, so fromJson and toJsonTree must be given
     * these Type values. A raw Map type would bypass them.
     */
    Type OWNED_KITS = new TypeToken<Map<Mode, Set<KitData>>>() {}.getType();
    Type ACTIVE_KITS = new TypeToken<Map<Mode, Kit>>() {}.getType();
    Gson KITS_GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Kit.class, new KitAdapter())
            .registerTypeAdapter(OWNED_KITS, new OwnedKitsAdapter())
            .registerTypeAdapter(ACTIVE_KITS, new ActiveKitsAdapter())
            .create();

    Map<Mode, Set<KitData>> getOwnedKits();

    void setOwnedKits(Map<Mode, Set<KitData>> ownedKits);

    Map<Mode, Kit> getActiveKit();

    void setActiveKit(Map<Mode, Kit> activeKit);

    /**
     * The kit chosen for the mode, null when none is.
     */
    default Kit getActiveKit(Mode mode) {
        // Throws NullPointerException if getActiveKit() returns null.
        return getActiveKit().get(mode);
    }

    /**
     * Whether the kit's armour is put on directly rather than given into the inventory; always
     * (inferred).
     */
    default boolean hasArmorEquip(Kit kit, Mode mode) {
        return true;
    }

    /**
     * The kits the player owns in the mode.
     */
    default Set<KitData> getKits(Mode mode) {
        // An unknown mode gives an immutable empty set, and adding to it throws, so new kits go in
        // through getOwnedKits.
        return getOwnedKits().getOrDefault(mode, Collections.emptySet());
    }

    /**
     * The level the player owns the kit at in the mode, 0 when not owned.
     */
    default int getKitLevel(Kit kit, Mode mode) {
        KitData data = getKitData(kit, mode);
        return data == null ? 0 : data.getLevel();
    }

    /**
     * The player's layout of the kit: item index to inventory slot; empty when not set.
     */
    default Map<Integer, Integer> getKitItemSlots(Kit kit, Mode mode) {
        KitData data = getKitData(kit, mode);
        // Without data a fresh map is returned and changes to it are lost. With data, the stored
        // map itself is returned.
        return data == null ? new HashMap<>() : data.getItemSlots();
    }

    private KitData getKitData(Kit kit, Mode mode) {
        for (KitData data : getKits(mode)) {
            // Kits compare by id, so a different instance of the same kit still matches. A null
            // kit here would throw.
            if (data.getKit().getId() == kit.getId()) return data;
        }
        return null;
    }

    /**
     * Reads the stored column into the owned and active maps. Null or empty text gives empty
     * maps, and owned kits that are not registered are dropped.
     */
    default void serializeKits(String json) {
        Map<Mode, Set<KitData>> owned = new HashMap<>();
        Map<Mode, Kit> active = new HashMap<>();
        if (json != null && !json.isEmpty()) {
            // Text that is not a JSON object throws instead of giving empty maps.
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            if (object.has("owned")) owned = KITS_GSON.fromJson(object.get("owned"), OWNED_KITS);
            if (object.has("active")) active = KITS_GSON.fromJson(object.get("active"), ACTIVE_KITS);
            // Entries whose kit came back null are dropped after parsing, because getKitData would
            // throw on them.
            owned.values().forEach(kits -> kits.removeIf(data -> data.getKit() == null));
        }
        setOwnedKits(owned);
        setActiveKit(active);
    }

    /**
     * Writes the owned and active maps as the column text that serializeKits reads.
     */
    default String deserializeKits() {
        JsonObject object = new JsonObject();
        // Both keys are always written, so serializeKits finds each of them on reading back.
        object.add("owned", KITS_GSON.toJsonTree(getOwnedKits(), OWNED_KITS));
        object.add("active", KITS_GSON.toJsonTree(getActiveKit(), ACTIVE_KITS));
        return object.toString();
    }
}
