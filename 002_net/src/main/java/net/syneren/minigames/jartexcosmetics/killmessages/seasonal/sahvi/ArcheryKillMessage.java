/*
 * Builds an archery-themed kill message set with id 5001 that maps each KillType to a pool of chat
 * templates. It overrides only name, id and getMessages, leaving rank and everything else to
 * AbstractKillMessage.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.sahvi;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class ArcheryKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public String getName() {
        return "Archery";
    }

    @Override
    public int getId() {
        // Id 5001 sits apart from the 4xx ids of the sibling kill messages; it is a plain returned
        // constant.
        return 5001;
    }


    @Override
    public Collection<String> getMessages(KillType killType) {
        // A fresh HashSet is made on each call, so duplicate strings would collapse and order is
        // unspecified. A null killType throws NullPointerException from the switch.
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.<String>asList("%s &7got stabbed with an arrow by %s",
                        "%s &7received an arrow as a gift from %s",
                        "%s &7discovered an arrow in their chest, courtesy of %s",
                        "%s &7discovered that it's not a bird, or a plane, it's %s"));
            case BED:
                return new HashSet<>(Collections.singletonList(
                        "%s &7was defeated by the bow champion %s"
                ));
            case SUICIDE:
                return new HashSet<>(Collections.singletonList(
                        "%s &7shot the wrong way"
                ));
            case SHOT:
                return new HashSet<>(Collections.singletonList(
                        "%s &7was outmatched in the way of the bow by %s"
                ));
            // The default pool is the four PLAYER lines plus the SHOT line, so unlisted kill types
            // still get a message with two %s slots.
            default:
                return new HashSet<>(Arrays.<String>asList("%s &7got stabbed with an arrow by %s",
                        "%s &7received an arrow as a gift from %s",
                        "%s &7discovered an arrow in their chest, courtesy of %s",
                        "%s &7discovered that it's not a bird, or a plane, it's %s",
                        "%s &7was outmatched in the way of the bow by %s"));
        }

    }

}
