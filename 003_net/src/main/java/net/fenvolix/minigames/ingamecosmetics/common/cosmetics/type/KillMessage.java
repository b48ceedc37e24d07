package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import java.util.Collection;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

/**
 * The chat line announcing a kill or a destroyed bed. Templates take the victim first and the
 * killer second; SUICIDE templates take the victim only.
 */
public interface KillMessage extends IngameCosmetic {

    /**
     * All templates for the kill type, taking their arguments in the order the interface comment
     * gives.
     */
    Collection<String> getMessages(KillType killType);

    /**
     * One of the templates for the kill type, picked at random.
     */
    String getRandomMessage(KillType killType);
}
