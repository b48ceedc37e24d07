/*
 * Defines the "Buzzy" bee-themed kill message cosmetic with id 415, whose getMessages returns a
 * new set of chat templates chosen by KillType. Rank and other behaviour come from
 * AbstractKillMessage.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.summer;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class BeeKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public String getName() {
        return "Buzzy";
    }

    @Override
    public int getId() {
        return 415;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.<String>asList("%s &7was stung to death by %s",
                        "%s &7couldn't handle buzzing of %s",
                        "%s &7melted like a honey from %s"));
            case BED:
                return new HashSet<>(Collections.singletonList(
                        "%s &7was turned into a bee hive by %s"
                ));
            case SUICIDE:
                return new HashSet<>(Collections.singletonList(
                        "%s &7wanted to see the inside of a bee hive"
                ));
            // The text after the second %s starts with &7's and no space, so it reads as a
            // possessive on whatever value fills that slot.
            case SHOT:
                return new HashSet<>(Collections.singletonList(
                        "%s &7was turned into a honeycomb by %s&7's bow"
                ));
            // Fallback for kill types not listed: the three PLAYER lines plus the SHOT line. Each
            // branch builds a fresh HashSet, so callers may change it, and a null killType throws
            // NullPointerException.
            default:
                return new HashSet<>(Arrays.<String>asList("%s &7was stung to death by %s",
                        "%s &7couldn't handle buzzing of %s",
                        "%s &7melted like a honey from %s",
                        "%s &7was turned into a honeycomb by %s&7's bow"));
        }
    }

}
