/*
 * Defines the "Hacker" kill-message cosmetic, id 401, tied to Rank.RANK_1. A KillType switch in
 * getMessages hands back a newly built HashSet of chat templates, each with %s slots for the names
 * and &7 colour codes.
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

public class HackerKillMessage extends AbstractKillMessage implements KillMessage {
    /**
     * RANK_1 replaces the value the inherited getRank would give.
     */
    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public String getName() {
        return "Hacker";
    }

    @Override
    public int getId() {
        return 401;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // Switching on an enum throws NullPointerException when killType is null.
        switch (killType) {
            // PLAYER has five templates here, rather than the four used by several other message
            // sets.
            case PLAYER:
                return new HashSet<>(Arrays.asList(
                        "%s &7got killaura'd by %s",
                        "%s &7could not beat the hacks of %s",
                        "%s &7fell for the ping-spoof of %s",
                        "%s &7could not escape the reach of %s",
                        "%s &7met the hacker called %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7was bed-nuked by %s"));
            case SUICIDE:
                return new HashSet<>(Collections.singletonList("%s &7flew too far away"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7got auto-aimed by %s"));
            // Any other KillType gets six templates: the five PLAYER ones plus the SHOT one.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7got killaura'd by %s",
                        "%s &7could not beat the hacks of %s",
                        "%s &7fell for the ping-spoof of %s",
                        "%s &7could not escape the reach of %s",
                        "%s &7met the hacker called %s",
                        "%s &7got auto-aimed by %s"));
        }
    }
}
