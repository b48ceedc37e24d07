/*
 * Defines a kill-message cosmetic with a fixed rank, name and id. getMessages maps each KillType
 * to a new HashSet of format templates with one or two %s slots, which are filled in order.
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

public class ToxicKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public String getName() {
        return "Toxic";
    }

    @Override
    public int getId() {
        return 403;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            // These are five player-kill variants. Each call builds a new HashSet, so a caller can
            // change the result without affecting later calls, and iteration order is not fixed.
            case PLAYER: return new HashSet<>(Arrays.asList("%s &7was too easy for %s", "%s &7was thrown into the garbage by %s", "%s &7got rekt by %s", "%s &7was given the L by %s", "%s &7got danced on by %s"));
            case BED: return new HashSet<>(Collections.singletonList("%s &7got one-tapped by %s"));
            case SUICIDE: return new HashSet<>(Collections.singletonList("%s &7tried to outplay the death"));
            case SHOT: return new HashSet<>(Collections.singletonList("%s &7got no-scoped by %s"));
            // Default is the union of the five PLAYER lines and the SHOT line, six strings in all.
            default: return new HashSet<>(Arrays.asList("%s &7was too easy for %s", "%s &7was thrown into the garbage by %s", "%s &7got rekt by %s", "%s &7was given the L by %s", "%s &7got danced on by %s", "%s &7got no-scoped by %s"));
        }
    }

}
