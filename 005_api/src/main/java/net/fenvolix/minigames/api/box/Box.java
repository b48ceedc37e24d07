package net.fenvolix.minigames.api.box;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.data.Identifiable;

/**
 * A cage box a player can own and choose per mode. Boxes are known by id once registered, which
 * is how stored box data is read back.
 */
public interface Box extends Identifiable {

    /**
     * Makes the boxes known by id; a later box with the same id replaces the earlier one.
     */
    static void register(Box... boxes) {
        for (Box box : boxes) {
            // Keyed by getId(). Boxes must be registered before stored box data is read, or their
            // ids are dropped as unknown.
            BoxRegistry.BOXES.put(box.getId(), box);
        }
    }

    /**
     * Null when no registered box has the id.
     */
    static Box getById(int id) {
        return BoxRegistry.BOXES.get(id);
    }
}

/**
 * Registered boxes by id.
 */
final class BoxRegistry {

    static final Map<Integer, Box> BOXES = new HashMap<>();

    private BoxRegistry() {
    }
}
