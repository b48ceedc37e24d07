/*
 * Supplies a kill-message cosmetic whose templates end in a #{stat} token. getRank, getName and
 * getId return constants, and getMessages picks a freshly built set of format templates by
 * KillType.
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

public class StatisticKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Statistic";
    }

    @Override
    public int getId() {
        return 405;
    }

    @Override
    public Collection<String> getMessages(KillType killType) {
        // A null killType throws NullPointerException here. Any constant other than the four named
        // falls to default, which returns both the killed-by and shot-by wording.
        switch (killType) {
            case PLAYER: return new HashSet<>(Collections.singletonList("%s &7has been killed by %s &f#{stat}"));
            case BED: return new HashSet<>(Collections.singletonList("%s &7has been destroyed by %s &f#{stat}"));
            // Unlike its match in default, this template keeps a trailing space after #{stat}, so
            // the two are distinct strings.
            case SHOT: return new HashSet<>(Collections.singletonList("%s &7has been shot by %s &f#{stat} "));
            case SUICIDE: return new HashSet<>(Collections.singletonList("%s &7died &f#{stat}"));
            default: return new HashSet<>(Arrays.asList("%s &7has been killed by %s &f#{stat}", "%s &7has been shot by %s &f#{stat}"));
        }
    }

}
