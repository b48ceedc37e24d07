/*
 * Kill-message cosmetic with the name given by getName, id 410, tied to Rank.RANK_2. getMessages
 * maps each KillType to a new HashSet of chat format templates whose %s slots take player names
 * and whose &7 codes set the colour of the connecting text.
 */
package net.syneren.minigames.jartexcosmetics.killmessages;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;
import net.fenvolix.minigames.util.rank.Rank;

public class PokemonKillMessage extends AbstractKillMessage implements KillMessage {
    @Override
    public Rank getRank() {
        // RANK_2 replaces whatever the inherited getRank would return.
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Pokemon";
    }

    @Override
    public int getId() {
        return 410;
    }

    /**
     * Every call allocates a new set, so callers can change the result freely.
     */
    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Arrays.asList(
                        "%s &7was hyper beamed to death by %s",
                        "%s &7got hit by the thunderbolt of %s",
                        "%s &7got surfed on by %s",
                        "%s &7did not make it to the national dex because of %s",
                        "%s &7fainted in the battle against %s"));
            // BED maps to a single template, wrapped via singletonList into a mutable HashSet.
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7self-destructed in a battle against %s"));
            case SUICIDE:
                // The suicide line has just one %s, for the player who died.
                return new HashSet<>(Collections.singletonList("%s &7appeared in the wrong grass"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7fained to the water gun from %s"));
            // For any other KillType, six templates are returned: the five PLAYER entries plus the
            // SHOT entry.
            default:
                return new HashSet<>(Arrays.asList(
                        "%s &7was hyper beamed to death by %s",
                        "%s &7got hit by the thunderbolt of %s",
                        "%s &7got surfed on by %s",
                        "%s &7did not make it to the national dex because of %s",
                        "%s &7fainted in the battle against %s",
                        "%s &7fained to the water gun from %s"));
        }
    }
}
