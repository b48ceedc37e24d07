/*
 * Supplies a deprecated kill-effect cosmetic named "Fire Breath" with id 225, through the same
 * AbstractKillEffect/KillEffect pair as its neighbours. Its run method takes the user's eye
 * location and lowers it by 0.1 on the y axis.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.unused;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;

@Deprecated
public class FirebreathKillEffect extends AbstractKillEffect implements KillEffect {
    @Override
    public String getName() {
        return "Fire Breath";
    }

    @Override
    public int getId() {
        return 225;
    }

    @Override
    public void run(GameUser user) {
        user.getEyeLocation().subtract(0, 0.1, 0);
    }
}
