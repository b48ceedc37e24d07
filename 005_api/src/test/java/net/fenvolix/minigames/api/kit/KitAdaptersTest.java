/*
 * Checks that the kit adapters turn owned and active kits per mode into JSON and back. One Gson
 * holds the kit adapter for Kit and its subtypes and the two map adapters for their exact generic
 * types, and @BeforeAll installs a KitAPI that looks ids up in the static KITS map before any test
 * runs. Because kit() hands out one instance per id, the tests can use assertSame to check that
 * the kits read back are the registered ones.
 */
package net.fenvolix.minigames.api.kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.adapter.ActiveKitsAdapter;
import net.fenvolix.minigames.api.kit.adapter.KitAdapter;
import net.fenvolix.minigames.api.kit.adapter.OwnedKitsAdapter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KitAdaptersTest {

    /**
     * Gson applies a registerTypeAdapter adapter only to this exact parameterized type, so toJson
     * and fromJson must be given OWNED or ACTIVE, not the map's runtime class.
     */
    static final Type OWNED = new TypeToken<Map<Mode, Set<KitData>>>() {}.getType();
    static final Type ACTIVE = new TypeToken<Map<Mode, Kit>>() {}.getType();
    static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Kit.class, new KitAdapter())
            .registerTypeAdapter(OWNED, new OwnedKitsAdapter())
            .registerTypeAdapter(ACTIVE, new ActiveKitsAdapter())
            .create();

    static final Map<Integer, Kit> KITS = new HashMap<>();

    record TestKit(int id) implements Kit {
        public int getMaxLevel() {
            return 5;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return "Kit " + id;
        }
    }

    static Kit kit(int id) {
        // computeIfAbsent makes a kit once per id and returns that same instance afterwards, so
        // kit(7) here and in the tests is one object.
        return KITS.computeIfAbsent(id, TestKit::new);
    }

    @BeforeAll
    static void kitsAreRegistered() {
        kit(7);
        kit(8);
        API.setKitAPI(new KitAPI() {
            public Kit getKit(int id) {
                return KITS.get(id);
            }

            public <T extends Kit> T getKit(int id, Class<T> type) {
                return type.cast(KITS.get(id));
            }

            public void addKit(Kit... kits) {
            }

            public <T extends Kit> List<T> getKits(Class<T> type) {
                return null;
            }

            public Collection<Kit> getKits() {
                return KITS.values();
            }
        });
    }

    @Test
    void ownedKitsKeepTheirLayoutAndOnlyTheHighestLevel() {
        // Mode key 1 holds kit 7 twice, at levels 1 and 3 with editor slot pairs on the second,
        // and kit 8 once. The test expects a single entry for kit 7, at level 3, with slot 2
        // holding 5 and slot 4 holding 0.
        String json = "{\"1\":[{\"id\":7,\"level\":1},{\"id\":7,\"level\":3,\"editor\":[{\"2\":5},{\"4\":0}]},{\"id\":8,\"level\":2}]}";
        Map<Mode, Set<KitData>> owned = GSON.fromJson(json, OWNED);

        Set<KitData> solo = owned.get(GType.SOLO);
        assertEquals(2, solo.size());
        KitData seven = solo.stream().filter(data -> data.getKit().getId() == 7).findFirst().orElseThrow();
        assertSame(kit(7), seven.getKit());
        assertEquals(3, seven.getLevel());
        assertEquals(Map.of(2, 5, 4, 0), seven.getItemSlots());

        Map<Mode, Set<KitData>> again = GSON.fromJson(GSON.toJson(owned, OWNED), OWNED);
        KitData reread = again.get(GType.SOLO).stream().filter(data -> data.getKit() == kit(7)).findFirst().orElseThrow();
        assertEquals(seven.getItemSlots(), reread.getItemSlots());
    }

    @Test
    void activeKitsAreStoredByModeIdAndKitId() {
        Map<Mode, Kit> active = Map.of(GType.DOUBLES, kit(8));
        String json = GSON.toJson(active, ACTIVE);
        // DOUBLES with kit 8 is expected to be written as the mode id 2 mapped to the bare kit id
        // 8.
        assertEquals("{\"2\":8}", json);
        Map<Mode, Kit> read = GSON.fromJson(json, ACTIVE);
        assertSame(kit(8), read.get(GType.DOUBLES));
    }
}
