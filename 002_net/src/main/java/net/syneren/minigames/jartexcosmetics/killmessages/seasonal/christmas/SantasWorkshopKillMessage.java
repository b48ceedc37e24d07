/*
 * Defines a Santa's Workshop kill-message cosmetic without a getRank override. getName and getId
 * return constants, and getMessages returns a freshly built set of format templates chosen by
 * KillType.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.christmas;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class SantasWorkshopKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public String getName() {
        return "Santa's Workshop";
    }

    @Override
    public int getId() {
        return 16;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // Each case wraps its list in a new HashSet, so callers get an unordered collection they
        // may change without touching other calls.
        switch (killType) {
            case PLAYER: return new HashSet<>(Arrays.asList("%s &7was wrapped into a gift by %s", "%s &7hit the hard-wood floor because of %s", "%s &7was put on the naughty list by %s", "%s &7was turned to gingerbread by %s"));
            case BED: return new HashSet<>(Collections.singletonList("%s &7was traded in for milk and cookies by %s"));
            case SUICIDE: return new HashSet<>(Collections.singletonList("%s &7ended up in the wrong chimney"));
            case SHOT: return new HashSet<>(Collections.singletonList("%s &7was pushed down a slope by %s"));
            // The default lists the four PLAYER templates and the SHOT template in a different
            // order. This makes no difference once they are in a HashSet.
            default: return new HashSet<>(Arrays.asList("%s &7was turned to gingerbread by %s", "%s &7was wrapped into a gift by %s", "%s &7hit the hard-wood floor because of %s", "%s &7was pushed down a slope by %s", "%s &7was put on the naughty list by %s"));
        }
    }
    
}
