/*
 * Kits are added through addKit, then fetched by id or listed, either all of them or as one given
 * kit class.
 */
package net.fenvolix.minigames.api.kit;

import java.util.Collection;
import java.util.List;

/**
 * Registry of the kits by id.
 */
public interface KitAPI {

    Kit getKit(int id);

    <T extends Kit> T getKit(int id, Class<T> type);

    void addKit(Kit... kits);

    <T extends Kit> List<T> getKits(Class<T> type);

    Collection<Kit> getKits();
}
