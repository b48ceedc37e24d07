/*
 * Defines an April Fools kill-message cosmetic that inherits its rank from AbstractKillMessage and
 * has a constant name and id. getMessages builds a new set of %s format templates for the given
 * KillType.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.aprilfools;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class AprilFoolsKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public String getName() {
        return "April Fools";
    }

    @Override
    public int getId() {
        return 1337;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER: return new HashSet<>(Arrays.asList("%s &7has been clowned on by %s", "%s &7was boo'ed by %s", "%s &7has been permanently banned by %s", "%s &7was too funny for %s"));
            // This BED template still takes two %s slots, and the second is followed directly by
            // &7 with no space.
            case BED: return new HashSet<>(Collections.singletonList("%s &7got broken? We ran out of ideas but %s&7 broke it"));
            case SUICIDE: return new HashSet<>(Collections.singletonList("%s &7has laughed to death"));
            case SHOT: return new HashSet<>(Collections.singletonList("%s &7had a pie thrown in their face by %s"));
            // Default returns five strings, the four PLAYER templates and the SHOT template. They
            // sit in a HashSet, so their listed order is not kept.
            default: return new HashSet<>(Arrays.asList("%s &7has been clowned on by %s", "%s &7was boo'ed by %s", "%s &7has been permanently banned by %s", "%s &7was too funny for %s", "%s &7had a pie thrown in their face by %s"));
        }
    }

}
