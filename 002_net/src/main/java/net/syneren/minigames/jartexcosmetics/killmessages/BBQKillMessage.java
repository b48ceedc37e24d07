/*
 * Provides the "BBQ" kill-message cosmetic with id 12 and no rank override, so whatever
 * AbstractKillMessage reports for rank applies. getMessages picks templates by KillType: PLAYER,
 * BED, SHOT and SUICIDE each have their own set, and every other type gets a combined one.
 */
package net.syneren.minigames.jartexcosmetics.killmessages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class BBQKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public String getName() {
        return "BBQ";
    }

    @Override
    public int getId() {
        return 12;
    }

    /**
     * Templates go to the caller as format strings; every set except SUICIDE's has two %s slots.
     */
    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.asList(
                        "%s &7was glazed in BBQ sauce by %s",
                        "%s &7slipped in BBQ sauce off the edge spilled by %s",
                        "%s &7was not spicy enough for %s",
                        "%s &7was sliced up by %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7was deep fried by %s"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7was thrown chili powder at by %s"));
            // This template has a single %s because no killer is named.
            case SUICIDE:
                return new HashSet<>(Collections.singletonList("%s &7fell off the BBQ"));
            // The default merges the four PLAYER lines with the SHOT line. The listing order
            // differs from the PLAYER case, but a HashSet keeps no order anyway.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7was sliced up by %s",
                        "%s &7was glazed in BBQ sauce by %s",
                        "%s &7slipped in BBQ sauce off the edge spilled by %s",
                        "%s &7was not spicy enough for %s",
                        "%s &7was thrown chili powder at by %s"));
        }
    }
}
