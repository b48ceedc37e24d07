package net.fenvolix.minigames.api.kit;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

/**
 * A kit a player can own and level up to its maximum level.
 */
public interface Kit extends Identifiable, Nameable {

    /**
     * The upper bound for the level KitData stores for this kit.
     */
    int getMaxLevel();
}
