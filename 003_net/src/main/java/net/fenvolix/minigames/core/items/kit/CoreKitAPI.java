/*
 * Keeps an in-memory registry of kits keyed by id and lets callers look kits up by id or by class.
 * An id clash is reported to Sentry and does not replace the kit already registered. Kits can only
 * be added, and the first kit added for an id is the one kept.
 */
package net.fenvolix.minigames.core.items.kit;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.kit.Kit;
import net.fenvolix.minigames.api.kit.KitAPI;
import net.fenvolix.minigames.core.MinigameCore;

public class CoreKitAPI implements KitAPI {

    /**
     * Keyed by Kit.getId(). The iteration order of the values is unspecified, which is why the
     * typed getKits sorts its result.
     */
    private final Map<Integer, Kit> kits = new HashMap<>();

    @Override
    public Kit getKit(int id) {
        return kits.get(id);
    }

    @Override
    public <T extends Kit> T getKit(int id, Class<T> type) {
        Kit kit = getKit(id);
        // A missing id and a kit of another class both end in the same NullPointerException, so
        // callers cannot tell the two cases apart by the exception.
        if (kit == null || !type.isInstance(kit)) {
            throw new NullPointerException("No skywars kit found with id '" + id + "'");
        }

        return type.cast(kit);
    }

    @Override
    public void addKit(Kit... kits) {
        for (Kit kit : kits) {
            // A duplicate id is skipped and the earlier kit is kept. For example, adding two kits
            // with id 5 stores only the first and sends one event.
            if (this.kits.containsKey(kit.getId())) {
                SentryEvent event = MinigameCore.getQuickEmptyCapture("Kit already exists. Clashing on another kit.");

                event.setExtra("kit_id", kit.getId());
                event.setExtra("kit_class", kit.getClass().getName());
                Sentry.captureEvent(event);
                continue;
            }

            this.kits.put(kit.getId(), kit);
        }
    }

    @Override
    public <T extends Kit> List<T> getKits(Class<T> type) {
        List<T> kits = new ArrayList<>();
        for (Kit value : getKits()) {
            if (type.isInstance(value)) {
                T kit = type.cast(value);
                kits.add(kit);
            }
        }

        // The list is sorted ascending by id, so kits with ids 7, 2 and 4 come back as 2, 4, 7.
        kits.sort(Comparator.comparingInt(Identifiable::getId));
        return kits;
    }

    @Override
    public Collection<Kit> getKits() {
        // Returns the map's live values view, so it reflects kits added later.
        return kits.values();
    }

}
