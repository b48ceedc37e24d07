/*
 * Kill-message cosmetic "Love", id 15, without a rank override. getMessages returns the chat
 * templates for one KillType as a new mutable HashSet; each template is a format string whose %s
 * slots take the names involved in the death.
 */
package net.syneren.minigames.jartexcosmetics.killmessages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class LoveKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public String getName() {
        return "Love";
    }

    @Override
    public int getId() {
        return 15;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // Each case returns at once, so no label falls through to the next.
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.asList(
                        "%s &7was given the cold shoulder by %s",
                        "%s &7was hit by a love bomb from %s",
                        "%s &7was out of the league of %s",
                        "%s &7was no match for %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7was dismantled by %s"));
            // Only one %s, since a self-inflicted death has no killer to name.
            case SUICIDE:
                return new HashSet<>(Collections.singletonList("%s &7found love in the wrong place"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7was struck with Cupid's trails by %s"));
            // Five templates in all: the four PLAYER lines, listed here with "was no match for %s"
            // first, plus the SHOT line.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7was no match for %s",
                        "%s &7was given the cold shoulder by %s",
                        "%s &7was hit by a love bomb from %s",
                        "%s &7was out of the league of %s",
                        "%s &7was struck with Cupid's trails by %s"));
        }
    }
}
