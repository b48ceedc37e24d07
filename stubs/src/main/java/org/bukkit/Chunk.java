// Stand-in for Bukkit 1.8.8's org.bukkit.Chunk: the members the project calls, served by the host stand-in.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.block.BlockState;

public interface Chunk {
    int getX();

    int getZ();

    World getWorld();

    Entity[] getEntities();

    BlockState[] getTileEntities();

    boolean isLoaded();

    /**
     * Loads the chunk; true when it is loaded afterwards.
     */
    boolean load();
}
