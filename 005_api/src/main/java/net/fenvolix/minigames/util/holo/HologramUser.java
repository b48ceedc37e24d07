package net.fenvolix.minigames.util.holo;

import java.util.Collection;
import java.util.Map;

import net.fenvolix.minigames.api.user.types.core.User;

/**
 * A user with holograms of their own, by key.
 */
public interface HologramUser extends User {

    Map<String, HoloAPI> getHolograms();

    /**
     * Keeps the hologram under the key and shows it to this user.
     */
    default void setHolo(String key, HoloAPI holo) {
        setHolo(key, holo, true);
    }

    /**
     * Keeps the hologram under the key as a personal one, in place of the one there before, which
     * this user no longer sees; with display the new one is shown at once.
     */
    default void setHolo(String key, HoloAPI holo, boolean display) {
        HoloAPI former = getHolograms().put(key, holo);
        if (former != null && former != holo) {
            former.destroy(this);
        }
        holo.setPersonal(true);
        if (display) {
            holo.display(this);
        }
    }

    default HoloAPI getHolo(String key) {
        return getHolograms().get(key);
    }

    default Collection<HoloAPI> getAllHolos() {
        return getHolograms().values();
    }
}
