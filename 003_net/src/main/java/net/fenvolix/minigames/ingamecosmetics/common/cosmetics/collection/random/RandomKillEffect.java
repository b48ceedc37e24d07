package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;

/**
 * Plays one of the kill effects, picked anew each kill. Only the player killed is known here, so
 * any kill effect may come up.
 */
public class RandomKillEffect extends AbstractKillEffect {

    @Override
    public int getId() {
        return 299;
    }

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    @Override
    public void run(GameUser user) {
        // No user is passed, so unlocks and ranks are not checked. The empty vanilla effect may be
        // picked.
        KillEffect effect = MinigameCore.getIngameCosmeticsManager().getRandomCosmetic(KillEffect.class, this, null);
        // Null only when no other kill effect is registered; then nothing plays.
        if (effect != null) {
            effect.run(user);
        }
    }
}
