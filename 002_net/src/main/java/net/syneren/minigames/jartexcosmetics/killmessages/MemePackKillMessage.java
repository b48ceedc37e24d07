/*
 * Defines the "Meme Pack" kill-message cosmetic, id 402, tied to Rank.RANK_3. getMessages switches
 * on the KillType of a death and builds a new HashSet of %s format templates, with one set for
 * each listed type and a merged set for every other type.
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

public class MemePackKillMessage extends AbstractKillMessage implements KillMessage {
    /**
     * RANK_3 replaces the value from the inherited getRank.
     */
    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public String getName() {
        return "Meme Pack";
    }

    @Override
    public int getId() {
        return 402;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER:
                // The last PLAYER line writes %s&7's with no gap, so the possessive attaches
                // straight to the name.
                return new HashSet<>(Arrays.asList(
                        "%s &7was bamboozled by %s",
                        "%s &7got multiplied by zero by %s",
                        "%s &7was welcomed to Chili's by %s",
                        "%s &7was sent to the ranch by %s",
                        "%s&7's meme wasn't funny for %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7got downvoted by %s"));
            case SUICIDE:
                // This single-slot template names only the player who died.
                return new HashSet<>(Collections.singletonList("%s &7said and I oop..."));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7got yeeted away by %s"));
            // The default yields six templates: the five PLAYER lines plus the SHOT line. As with
            // every branch, the HashSet discards the listing order.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7was bamboozled by %s",
                        "%s &7got multiplied by zero by %s",
                        "%s &7was welcomed to Chili's by %s",
                        "%s &7was sent to the ranch by %s",
                        "%s&7's meme wasn't funny for %s",
                        "%s &7got yeeted away by %s"));
        }
    }
}
