/*
 * Defines a medical-themed kill-message cosmetic that leaves its rank to AbstractKillMessage and
 * has a constant name and id. getMessages maps a KillType to a new HashSet of format templates.
 */
package net.syneren.minigames.jartexcosmetics.killmessages.seasonal.clan;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class MedicalKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public String getName() {
        return "Medical";
    }

    @Override
    public int getId() {
        return 417;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            // Here %s is followed directly by &7's, so the possessive attaches to the substituted
            // name. The vein template uses both of its slots that way.
            case PLAYER: return new HashSet<>(Arrays.asList("%s&7's painkiller couldn't handle the pain from %s", "%s&7 was put to rest by %s", "%s&7's vein couldn't handle %s&7's needle", "%s&7 got an allergic reaction from %s"));
            case BED: return new HashSet<>(Collections.singletonList("%s &7was pushed away by %s"));
            case SUICIDE: return new HashSet<>(Collections.singletonList("%s &7took the wrong medicine"));
            case SHOT: return new HashSet<>(Collections.singletonList("%s &7got a headache from %s&7's arrow"));
            // Default holds the four PLAYER lines and the SHOT line, five in all. A null killType
            // fails earlier with NullPointerException.
            default: return new HashSet<>(Arrays.asList("%s&7's painkiller couldn't handle the pain from %s", "%s&7 was put to rest by %s", "%s&7's vein couldn't handle %s&7's needle", "%s&7 got an allergic reaction from %s", "%s &7got a headache from %s&7's arrow"));
        }
    }
    
}
