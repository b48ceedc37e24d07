/*
 * Kill-message cosmetic with the name given by getName, id 411, tied to Rank.RANK_4, the highest
 * rank used in these message sets. getMessages hands back a newly built HashSet of %s format
 * templates chosen by the KillType of the death.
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

public class RickRollKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public Rank getRank() {
        // RANK_4 replaces the value from the inherited getRank.
        return Rank.RANK_4;
    }

    @Override
    public String getName() {
        return "Rick Roll";
    }

    @Override
    public int getId() {
        return 411;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // A null killType makes this enum switch throw NullPointerException; every listed case
        // returns, so no label falls through.
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.asList(
                        "%s &7got rickrolled by %s",
                        "%s &7was told a lie by %s",
                        "%s &7was given up by %s",
                        "%s &7was let down by %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7got jebaited by %s"));
            case SUICIDE:
                // SUICIDE's one template has a single %s and no killer slot.
                return new HashSet<>(Collections.singletonList("%s &7turned around"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7was deserted by %s"));
            // The default gives five templates: the four PLAYER lines plus the SHOT line.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7got rickrolled by %s",
                        "%s &7was told a lie by %s",
                        "%s &7was given up by %s",
                        "%s &7was let down by %s",
                        "%s &7was deserted by %s"));
        }
    }
}
