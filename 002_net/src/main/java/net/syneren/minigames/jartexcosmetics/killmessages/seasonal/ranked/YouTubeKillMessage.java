/*
 * Provides a video-platform-themed kill message set named "You Tube" with id 413, returning a
 * template pool chosen by KillType. There is no getRank override, so the rank comes from
 * AbstractKillMessage.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.ranked;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class YouTubeKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public String getName() {
        return "You Tube";
    }

    @Override
    public int getId() {
        return 413;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // Every call returns a new HashSet in no fixed order. For example, getMessages(PLAYER)
        // yields four templates, each with two %s slots.
        switch (killType) {

            case PLAYER:
                return new HashSet<>(Arrays.<String>asList("%s &7forgot to subscribe to %s",
                        "%s &7didn't leave a like for %s",
                        "%s &7hit the notification bell too hard for %s",
                        "%s &7got clickbaited by %s"));
            case BED:
                return new HashSet<>(Collections.singletonList(
                        "%s &7caught a copyright strike from %s"
                ));
            // This template has only one %s, so String.format given two arguments simply leaves
            // the second unused.
            case SUICIDE:
                return new HashSet<>(Collections.singletonList(
                        "%s &7has logged off"
                ));
            case SHOT:
                return new HashSet<>(Collections.singletonList(
                        "%s &7got stream-sniped by %s"
                ));
            // Fallback for any other KillType: the four player lines plus the shot line, five in
            // all.
            default:
                return new HashSet<>(Arrays.<String>asList("%s &7forgot to subscribe to %s",
                        "%s &7didn't leave a like for %s",
                        "%s &7hit the notification bell too hard for %s",
                        "%s &7got clickbaited by %s",
                        "%s &7got stream-sniped by %s"));

        }
    }
}
