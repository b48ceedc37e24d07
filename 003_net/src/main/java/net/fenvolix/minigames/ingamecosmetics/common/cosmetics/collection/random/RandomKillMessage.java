package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import java.util.Collection;
import java.util.Collections;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

/**
 * Uses the templates of one of the kill message sets, picked anew each time. The killer is not
 * known here, so any set may come up.
 */
public class RandomKillMessage extends AbstractKillMessage {

    @Override
    public int getId() {
        return 499;
    }

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // Picked again on every call, so two calls for the same kill may draw from different sets.
        KillMessage message = MinigameCore.getIngameCosmeticsManager().getRandomCosmetic(KillMessage.class, this, null);
        // When no other set is registered the result is empty, and getRandomMessage then gives
        // null.
        return message == null ? Collections.emptySet() : message.getMessages(killType);
    }
}
