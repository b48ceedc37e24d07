/*
 * Resolves a Kit from its numeric id through the kit API, supplying the lookup for the
 * IdentifiableTypeAdapter base.
 */
package net.fenvolix.minigames.api.kit.adapter;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.data.IdentifiableTypeAdapter;
import net.fenvolix.minigames.api.kit.Kit;

public class KitAdapter extends IdentifiableTypeAdapter<Kit> {

    @Override
    protected Kit getById(int id) {
        return API.getKitAPI()
                .getKit(id);
    }
}
