// Stand-in for Bukkit 1.8.8's org.bukkit.block.Block: the members the project calls, served by the host stand-in.
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.Metadatable;

public interface Block extends Metadatable {
    byte getData();

    void setData(byte data);

    void setData(byte data, boolean applyPhysics);

    Material getType();

    Block getRelative(BlockFace face);

    void setType(Material type);

    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    BlockState getState();

    void setType(Material type, boolean applyPhysics);

    Collection<ItemStack> getDrops();
}
