/*
 * Plain kill message set: one template for each named kill type and two for any other; always
 * unlocked, so every player can use it.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

/**
 * The plain kill messages, used when a player selected none. Its id is 0.
 */
public class DefaultKillMessage extends AbstractKillMessage {

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getName() {
        return "Default";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // Each call builds a new set, so a caller may change the result without affecting later
        // calls.
        switch (killType) {
            case PLAYER:
                // The first %s is the victim, the second the killer.
                return new HashSet<>(Collections.singletonList("%s &7was killed by %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7was destroyed by %s"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7was shot by %s"));
            case SUICIDE:
                return new HashSet<>(Collections.singletonList("%s &7died"));
            default:
                // Any kill type not named above gets both templates; getRandomMessage then picks
                // one of the two.
                return new HashSet<>(Arrays.asList("%s &7was killed by %s", "%s &7was shot by %s"));
        }
    }
}
