/*
 * Supplies a rank-gated set of Halloween-themed kill message templates under the name "Spooky"
 * with id 406. AbstractKillMessage holds the shared behaviour. This class only picks the rank and,
 * for each KillType, which templates getMessages returns.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.halloween;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;
import net.fenvolix.minigames.util.rank.Rank;

public class HalloweenKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public Rank getRank() {
        // Overrides the base rank so this message set is tied to RANK_1; classes without this
        // override take whatever AbstractKillMessage returns.
        return Rank.RANK_1;
    }


    @Override
    public String getName() {
        return "Spooky";
    }

    @Override
    public int getId() {
        return 406;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // Each branch builds a fresh HashSet, so a caller can change the result without affecting
        // other calls, and iteration order is unspecified. A null killType makes this enum switch
        // throw NullPointerException.
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.<String>asList("%s &7got stabbed by the killer clown %s",
                        "%s &7got whacked by a bone from %s",
                        "%s &7was spooked by %s",
                        "%s &7got their skull cracked by %s",
                        "%s &7was bitten in the neck by %s"
                ));
            case BED:
                return new HashSet<>(Collections.singletonList(
                        "%s &7got dreadfully corrupted by %s"
                ));
            // The one suicide template has a single %s slot, while the other templates here carry
            // two.
            case SUICIDE:
                return new HashSet<>(Collections.singletonList(
                        "%s &7ate too much halloween candy"
                ));
            case SHOT:
                return new HashSet<>(Collections.singletonList(
                        "%s &7took a bone in the knee by %s"
                ));
            // Any KillType other than the four above gets this wider pool of six lines, which
            // mixes player-style lines with the shot line.
            default:
                return  new HashSet<>(Arrays.<String>asList("%s &7got stabbed by the killer clown %s",
                        "%s &7got whacked by a bone from %s",
                        "%s &7was scared away by %s",
                        "%s &7got their skull cracked by %s",
                        "%s &7was bitten in the neck by %s",
                        "%s &7took a bone in the knee by %s"));
        }
    }

}
