/*
 * Bed destroy effect that shows nothing; always unlocked, so every player has it.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;

import org.bukkit.Location;

/**
 * No bed destroy effect.
 */
public class DefaultDestroyEffect extends AbstractBedDestroy {

    @Override
    public int getId() {
        // Ids of every kind share one map in the manager, so reusing 600 replaces this cosmetic.
        return 600;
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
    public void run(Location location) {
    }
}
