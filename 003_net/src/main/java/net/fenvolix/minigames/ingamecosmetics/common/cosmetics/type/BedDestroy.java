package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;

import org.bukkit.Location;

/**
 * Played at a bed its destroyer broke.
 */
public interface BedDestroy extends IngameCosmetic {

    /**
     * The location is that of the broken bed the effect plays at.
     */
    void run(Location location);
}
