/*
 * Supplies the "Fire" kill-message cosmetic, id 13, leaving getRank to the inherited
 * implementation. Its getMessages returns a new HashSet of chat templates on each call, chosen by
 * the KillType of the death.
 */
package net.syneren.minigames.jartexcosmetics.killmessages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class FireKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public String getName() {
        return "Fire";
    }

    @Override
    public int getId() {
        return 13;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // BED, SUICIDE and SHOT each yield a one-element set built from Collections.singletonList
        // and copied into a HashSet, so the result is mutable.
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.asList(
                        "%s &7was fried by %s",
                        "%s &7was struck down by %s",
                        "%s &7was turned to dust by %s",
                        "%s &7was turned to ash by %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7was burnt by %s"));
            case SUICIDE:
                return new HashSet<>(Collections.singletonList("%s &7failed at the floor is lava"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7was melted by %s"));
            // Reached for any KillType constant not listed above. It yields five templates: the
            // four PLAYER ones and the SHOT one.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7was fried by %s",
                        "%s &7was struck down by %s",
                        "%s &7was turned to dust by %s",
                        "%s &7was turned to ash by %s",
                        "%s &7was melted by %s"));
        }
    }
}
