/*
 * Defines the "Sports" kill-message cosmetic, id 408, tied to Rank.RANK_1. getMessages switches on
 * the KillType of a death and returns a new HashSet of chat templates, each a format string with
 * %s slots for names and &7 colour codes.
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

public class SportsKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public Rank getRank() {
        // RANK_1 replaces the value the inherited getRank would give.
        return Rank.RANK_1;
    }

    @Override
    public String getName() {
        return "Sports";
    }

    @Override
    public int getId() {
        return 408;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // Every branch allocates its own set, so the returned collection can be changed without
        // touching later results.
        switch (killType) {
            case PLAYER:
                // PLAYER lists five templates, each with two %s slots: the player who died, then
                // the killer.
                return new HashSet<>(Arrays.asList(
                        "%s &7got their ankles broken by %s",
                        "%s &7has been fouled by %s",
                        "%s &7has been sent to the bench by %s",
                        "%s &7has been tackled by %s",
                        "%s &7got a red card from %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7wasn't guarded enough from %s"));
            case SUICIDE:
                // One %s only, since a suicide has no killer.
                return new HashSet<>(Collections.singletonList("%s &7ran in to the wrong field"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7caught a ball thrown by %s"));
            // Any KillType not matched above gets six templates, the five PLAYER lines plus the
            // SHOT line.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7got their ankles broken by %s",
                        "%s &7has been fouled by %s",
                        "%s &7has been sent to the bench by %s",
                        "%s &7has been tackled by %s",
                        "%s &7got a red card from %s",
                        "%s &7caught a ball thrown by %s"));
        }
    }
}
