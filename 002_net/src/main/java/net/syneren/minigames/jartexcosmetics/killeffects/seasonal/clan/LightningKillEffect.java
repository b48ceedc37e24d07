/*
 * Strikes a lightning effect at the killed player's location. Bukkit's strikeLightningEffect is
 * visual only, so it deals no damage and starts no fire.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.rank.Rank;

public class LightningKillEffect extends AbstractKillEffect implements KillEffect{

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public String getName() {
        return "Lightning";
    }

    @Override
    public int getId() {
        return 233;
    }

    @Override
    public void run(GameUser user) {
        user.getWorld().strikeLightningEffect(user.getLocation());
    }

}
