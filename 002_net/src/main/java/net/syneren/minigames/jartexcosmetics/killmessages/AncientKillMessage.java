/*
 * Defines the "Ancient" kill-message cosmetic, id 409, tied to Rank.RANK_2. getMessages maps the
 * KillType of a death to the set of chat templates a message can be built from; each template is a
 * format string with %s slots and &7 colour codes.
 */
package net.syneren.minigames.jartexcosmetics.killmessages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;
import net.fenvolix.minigames.util.rank.Rank;

public class AncientKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Ancient";
    }

    @Override
    public int getId() {
        return 409;
    }

    /**
     * Each call builds a new HashSet, so a caller can add or remove entries without affecting
     * later calls, and template order is not kept.
     */
    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER:
                // The first template has no space before &7, so the possessive joins directly onto
                // the first name.
                return new HashSet<>(Arrays.asList(
                        "%s&7's kingdom lost the war to %s",
                        "%s &7was trapped in the pyramids by %s",
                        "%s &7got lost in the dungeon of %s",
                        "%s &7died trying to dig up the gold from %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7got mummified by %s"));
            case SUICIDE:
                // SUICIDE has a single %s because no second party is named.
                return new HashSet<>(Collections.singletonList("%s &7got lost in the jungle temple"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7was shot by %s&7 using the Hero Bow"));
            // Any other KillType gets the four PLAYER templates plus the SHOT one.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s&7's kingdom lost the war to %s",
                        "%s &7was trapped in the pyramids by %s",
                        "%s &7got lost in the dungeon of %s",
                        "%s &7died trying to dig up the gold from %s",
                        "%s &7was shot by %s&7 using the Hero Bow"));
        }
    }
}
