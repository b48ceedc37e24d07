/*
 * Fireball trail that hands each fireball to another trail picked through the cosmetics manager,
 * limited to trails the user may use.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.FireballTrail;

import org.bukkit.entity.Fireball;

/**
 * Follows each fireball with one of the fireball trails the user may use, picked anew each
 * fireball.
 */
public class RandomFireballTrail extends AbstractIngameCosmetic implements FireballTrail {

    @Override
    public int getId() {
        return 399;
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
    public void run(GameUser user, Fireball fireball) {
        // Passing this as the exception keeps the pick from choosing this trail and recursing; the
        // vanilla trail can still come up, leaving that fireball bare.
        FireballTrail trail = MinigameCore.getIngameCosmeticsManager().getRandomCosmetic(FireballTrail.class, this, user);
        // Null when no other trail fits; the fireball then flies without a trail.
        if (trail != null) {
            trail.run(user, fireball);
        }
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.FIREBALL_TRAIL;
    }
}
