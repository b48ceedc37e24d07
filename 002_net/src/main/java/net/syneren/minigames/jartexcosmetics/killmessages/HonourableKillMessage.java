/*
 * Kill-message cosmetic "Honourable", id 14, relying on the inherited rank. getMessages selects a
 * newly built HashSet of %s format templates by KillType. PLAYER, BED, SUICIDE and SHOT each have
 * their own entries, and any other type falls to a merged default.
 */
package net.syneren.minigames.jartexcosmetics.killmessages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class HonourableKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public String getName() {
        return "Honourable";
    }

    @Override
    public int getId() {
        return 14;
    }

    /**
     * The set is rebuilt on each call, so returned sets are independent of one another.
     */
    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.asList(
                        "%s &7died in close combat to %s",
                        "%s &7fought to the edge with %s",
                        "%s &7fell to the great marksmanship of %s",
                        "%s &7tangoed with %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7had to raise the white flag to %s"));
            // SUICIDE's template has one %s and names no killer.
            case SUICIDE:
                return new HashSet<>(Collections.singletonList("%s &7died a hero"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7stumbled off a ledge with help of %s"));
            // The default set has four entries: three of the PLAYER templates plus the SHOT one.
            // "fell to the great marksmanship of %s" appears only under PLAYER.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7tangoed with %s",
                        "%s &7died in close combat to %s",
                        "%s &7fought to the edge with %s",
                        "%s &7stumbled off a ledge with help of %s"));
        }
    }
}
