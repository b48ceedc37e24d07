/*
 * Supplies beach-themed kill message templates with id 416, picking a set for each KillType in
 * getMessages. The class has no state and relies on AbstractKillMessage for everything else.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.summer;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class BeachKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public String getName() {
        return "Beach";
    }

    @Override
    public int getId() {
        return 416;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER:
                // Some templates put a colour code after the second %s or join text straight onto
                // the first, as in "%s&7's". Each one still holds two %s slots for the formatter.
                return new HashSet<>(Arrays.<String>asList("%s &7 was strangled by %s &7with a kite",
                        "%s &7was drowned in the sea with the help of %s",
                        "%s&7's sun screen wasn't strong enough for %s"));
            case BED:
                return new HashSet<>(Collections.singletonList(
                        "%s &7was buried in the sand by %s"
                ));
            // The suicide template carries one %s; the others here carry two.
            case SUICIDE:
                return new HashSet<>(Collections.singletonList(
                        "%s &7got swept off by a rogue wave"
                ));
            case SHOT:
                return new HashSet<>(Collections.singletonList(
                        "%s &7got shot with a water gun of %s"
                ));
            // Any other KillType receives the three player lines plus the shot line, built as a
            // new set on each call.
            default:
                return new HashSet<>(Arrays.<String>asList("%s &7 was strangled by %s &7with a kite",
                        "%s &7was drowned in the sea with the help of %s",
                        "%s&7's sun screen wasn't strong enough for %s",
                        "%s &7got shot with a water gun of %s"));

        }
    }

}
