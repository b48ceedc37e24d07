// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.block.CraftBlockState: a snapshot of a block's type
// and data, written back to the world by update().
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.material.MaterialData;

public class CraftBlockState implements BlockState {
    private final CraftBlock block;
    private final Material type;
    private final byte data;

    public CraftBlockState(CraftBlock block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getData();
    }

    @Override
    public Block getBlock() {
        return block;
    }

    @Override
    public MaterialData getData() {
        if (type == Material.SIGN_POST || type == Material.WALL_SIGN) {
            return new org.bukkit.material.Sign(type, data);
        }
        // Only signs get their own subclass here; CraftBukkit gives each material's.
        return new MaterialData(type, data);
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public Location getLocation() {
        return block.getLocation();
    }

    /**
     * Writes the snapshot back, unless the block has become another type meanwhile.
     */
    @Override
    public boolean update() {
        return update(false, true);
    }

    /**
     * Writes the snapshot back; without force only when the block is still of the snapshot's
     * type.
     */
    public boolean update(boolean force, boolean applyPhysics) {
        if (!force && block.getType() != type) {
            return false;
        }
        // applyPhysics is ignored, unlike CraftBukkit.
        block.getWorld().setTypeAndData(block.getX(), block.getY(), block.getZ(), type, data);
        return true;
    }

    @Override
    public int getX() {
        return block.getX();
    }

    @Override
    public int getY() {
        return block.getY();
    }

    @Override
    public int getZ() {
        return block.getZ();
    }
}
