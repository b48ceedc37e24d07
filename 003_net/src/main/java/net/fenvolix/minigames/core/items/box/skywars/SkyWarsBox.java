package net.fenvolix.minigames.core.items.box.skywars;

import net.fenvolix.minigames.api.box.Box;

import org.bukkit.material.MaterialData;

/**
 * A SkyWars spawn cage style: the block the cage around a team's spawn is built of.
 */
public interface SkyWarsBox extends Box {

    /**
     * The block type and data value that the cage blocks are set to.
     */
    MaterialData getMaterialData();
}
