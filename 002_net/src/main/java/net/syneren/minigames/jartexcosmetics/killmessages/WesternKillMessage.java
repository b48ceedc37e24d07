/*
 * Defines a kill-message cosmetic with no getRank override, so its rank is whatever
 * AbstractKillMessage supplies. getName and getId return constants, and getMessages returns
 * templates per KillType.
 */
package net.syneren.minigames.jartexcosmetics.killmessages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class WesternKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public String getName() {
        return "Western";
    }

    @Override
    public int getId() {
        return 17;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER: return new HashSet<>(Arrays.asList("%s &7lost the draw to %s", "%s &7met their end by %s", "%s &7lost a drinking contest with %s", "%s &7was killed with dynamite by %s"));
            case BED: return new HashSet<>(Collections.singletonList("%s &7was iced by %s"));
            // This template has only one %s slot, unlike the others in this switch, which take
            // two.
            case SUICIDE: return new HashSet<>(Collections.singletonList("%s &7rode off into the sunset"));
            case SHOT: return new HashSet<>(Collections.singletonList("%s &7was filled full of lead by %s"));
            // Default repeats the four PLAYER lines plus the SHOT line. A null killType throws
            // NullPointerException at the switch instead of reaching here.
            default: return new HashSet<>(Arrays.asList("%s &7lost the draw to %s", "%s &7met their end by %s", "%s &7lost a drinking contest with %s", "%s &7was killed with dynamite by %s", "%s &7was filled full of lead by %s"));
        }
    }

}
