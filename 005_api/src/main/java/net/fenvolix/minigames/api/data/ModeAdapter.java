/*
 * Gson adapter that resolves a stored int id to its Mode through GType.getById, so an unknown id
 * throws.
 */
package net.fenvolix.minigames.api.data;

import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;

public class ModeAdapter extends IdentifiableTypeAdapter<Mode> {

    @Override
    protected Mode getById(int id) {
        return GType.getById(id);
    }

}
