/*
 * Base for kill message sets: reports the KILLMESSAGE type and picks one template from the
 * subclass's getMessages.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public abstract class AbstractKillMessage extends AbstractIngameCosmetic implements KillMessage {

    @Override
    public CosmeticType getType() {
        return CosmeticType.KILLMESSAGE;
    }

    /**
     * Null when the kill type has no template.
     */
    @Override
    public String getRandomMessage(KillType killType) {
        // Copied into a list because getMessages returns a Collection, such as a HashSet, without
        // index access.
        List<String> messages = new ArrayList<>(getMessages(killType));
        if (messages.isEmpty()) {
            return null;
        }
        // With the two default templates, nextInt(2) returns 0 or 1, choosing either.
        return messages.get(random.nextInt(messages.size()));
    }
}
