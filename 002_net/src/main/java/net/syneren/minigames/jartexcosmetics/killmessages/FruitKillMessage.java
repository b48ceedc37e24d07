/*
 * Kill-message cosmetic "Fruit", id 412, with no rank override. getMessages turns a KillType into
 * a set of %s format templates for the death announcement, with one set for each listed kill type
 * and a merged set for the rest.
 */
package net.syneren.minigames.jartexcosmetics.killmessages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class FruitKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public String getName() {
        return "Fruit";
    }

    @Override
    public int getId() {
        return 412;
    }

    /**
     * A fresh set is built on every call.
     */
    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER:
                // Arrays.asList is wrapped in a HashSet; duplicates would collapse, but the four
                // lines here are all distinct.
                return new HashSet<>(Arrays.asList(
                        "%s &7was peeled by %s",
                        "%s &7took the rotten apple from %s",
                        "%s &7tried to eat the fruits of %s",
                        "%s &7needed more vitamin C to beat %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7immune system was too low to defend against %s"));
            case SUICIDE:
                return new HashSet<>(Collections.singletonList("%s &7ate rotten flesh"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7was killed by a rotten tomato from %s"));
            // The default returns five templates, the four PLAYER lines plus the SHOT line, so an
            // unlisted kill type still names a killer in each one.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7was peeled by %s",
                        "%s &7took the rotten apple from %s",
                        "%s &7tried to eat the fruits of %s",
                        "%s &7needed more vitamin C to beat %s",
                        "%s &7was killed by a rotten tomato from %s"));
        }
    }
}
