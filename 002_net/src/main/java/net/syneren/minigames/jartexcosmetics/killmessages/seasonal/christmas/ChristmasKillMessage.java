/*
 * Defines a Christmas-themed kill-message cosmetic with rank RANK_1 and a constant name and id.
 * Its getMessages switch returns a new HashSet of format templates for each KillType.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.christmas;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;
import net.fenvolix.minigames.util.rank.Rank;

public class ChristmasKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public String getName() {
        return "Christmas";
    }

    @Override
    public int getId() {
        return 407;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            // These are four player-kill variants. Each template has two %s slots filled by
            // position, and the set collapses any duplicate strings.
            case PLAYER: return new HashSet<>(Arrays.asList("%s &7was frozen by %s", "%s &7was hit with a present from %s", "%s &7was hit by an icicle from %s", "%s &7was pushed down the chimney by %s"));
            case BED: return new HashSet<>(Collections.singletonList("%s &7was overwhelmed with presents by %s"));
            case SUICIDE: return new HashSet<>(Collections.singletonList("%s &7froze to death"));
            case SHOT: return new HashSet<>(Collections.singletonList("%s &7was snowballed by %s"));
            // Any KillType not named above gets these five templates: four player-kill lines and
            // the snowball line. A null value throws at the switch and never reaches this branch.
            default: return new HashSet<>(Arrays.asList("%s &7was frozen by %s", "%s &7was hit by a present from %s", "%s &7was hit by an icicle from %s", "%s &7was pushed down the chimney by %s", "%s &7was snowballed by %s"));
        }
    }

}
