/*
 * Declares the "Tornado" kill effect with id 223, tied to Rank.RANK_3. TornadoKillEffectTask in
 * this package takes an instance of it when it draws the particle spiral, while this class only
 * reports rank, name and id.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.unused;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.rank.Rank;

public class TornadoKillEffect extends AbstractKillEffect implements KillEffect {
    /**
     * Replaces the inherited getRank value with RANK_3; the kill effects that do not override this
     * keep whatever AbstractKillEffect returns.
     */
    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public String getName() {
        return "Tornado";
    }

    @Override
    public int getId() {
        return 223;
    }

    @Override
    public void run(GameUser user) {
    }
}
