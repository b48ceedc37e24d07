/*
 * Provides summer-themed kill message templates named "Summer" with id 404, gated at RANK_1, and
 * getMessages returns a pool for each KillType. Like the other seasonal sets, it builds its
 * collections on every call rather than holding any field.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.summer;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;
import net.fenvolix.minigames.util.rank.Rank;

public class SummerKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public Rank getRank() {
        // Ties this set to RANK_1, overriding the base class value.
        return Rank.RANK_1;
    }


    @Override
    public String getName() {
        return "Summer";
    }

    @Override
    public int getId() {
        return 404;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // For example, getMessages(PLAYER) gives five strings with two %s each. The HashSet copy
        // means no fixed order and no state shared between calls.
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.<String>asList("%s &7was bitten by a mosquito named %s",
                        "%s &7was sent on a holiday by %s",
                        "%s &7went on a picnic with %s",
                        "%s &7got smacked by the sandals of %s",
                        "%s &7was sent to the waves by %s"));
            case BED:
                return new HashSet<>(Collections.singletonList(
                        "%s &7got turned into a fresh watermelon by %s"
                ));
            // This template has a single %s, so only the first formatted value appears.
            case SUICIDE:
                return new HashSet<>(Collections.singletonList(
                        "%s &7forgot to shower before swimming"
                ));
            case SHOT:
                return new HashSet<>(Collections.singletonList(
                        "%s &7got hit by the beach ball from %s"
                ));
            // Unlisted kill types get six lines: the five PLAYER ones plus the SHOT one, with the
            // text kept exactly as written here.
            default:
                return new HashSet<>(Arrays.<String>asList("%s &7was bitten by a mosquito named %s",
                        "%s &7was sent on a holiday by %s",
                        "%s &7went on a picnic with %s",
                        "%s &7got smacked by the sandals of %s",
                        "%s &7was sent to the waves by  %s",
                        "%s &7got hit by the beach ball from %s"));
        }
    }

}
