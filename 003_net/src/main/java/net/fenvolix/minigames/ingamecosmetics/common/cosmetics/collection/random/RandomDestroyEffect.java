package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.BedDestroy;

import org.bukkit.Location;

/**
 * Plays one of the bed destroy effects, picked anew each bed. The destroyer is not known here, so
 * any effect may come up.
 */
public class RandomDestroyEffect extends AbstractBedDestroy {

    @Override
    public int getId() {
        return 699;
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
    public void run(Location location) {
        // No user is passed, so unlocks and ranks are not checked. Only this instance is left out,
        // and the empty default may be picked.
        BedDestroy effect = MinigameCore.getIngameCosmeticsManager().getRandomCosmetic(BedDestroy.class, this, null);
        // Null only when no other bed destroy effect is registered; then nothing plays.
        if (effect != null) {
            effect.run(location);
        }
    }
}
