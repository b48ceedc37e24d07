/*
 * Win effect that does nothing when run; always unlocked, so every player has it.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;

/**
 * No win effect.
 */
public class DefaultWinEffect extends AbstractWinEffect {

    @Override
    public int getId() {
        // All cosmetic kinds share one id map, so no other cosmetic may take id 1.
        return 1;
    }

    @Override
    public String getName() {
        return "Default";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    @Override
    public void run(GameUser user) {
    }
}
