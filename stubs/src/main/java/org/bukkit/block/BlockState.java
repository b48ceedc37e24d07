// Stand-in for Bukkit 1.8.8's org.bukkit.block.BlockState: a snapshot of a block, written back by update().
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public interface BlockState {
    Block getBlock();

    MaterialData getData();

    Material getType();

    Location getLocation();

    boolean update();

    int getX();

    int getY();

    int getZ();
}
