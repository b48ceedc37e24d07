/*
 * Win effect that runs another win effect, picked through the cosmetics manager among those the
 * winner may use, on every win.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;

/**
 * Plays one of the win effects the winner may use, picked anew each win.
 */
public class RandomWinEffect extends AbstractWinEffect {

    @Override
    public int getId() {
        return 99;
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
        // Excluding this stops the pick from returning itself; the default win effect may be
        // chosen, which shows nothing.
        WinEffect effect = MinigameCore.getIngameCosmeticsManager().getRandomCosmetic(WinEffect.class, this, user);
        // No fitting effect means nothing runs.
        if (effect != null) {
            effect.run(user);
        }
    }
}
