// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock: a block position of a world; its
// type and data are read from and written to the world.
package org.bukkit.craftbukkit.v1_8_R3.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x;
    private final int y;
    private final int z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public byte getData() {
        return world.getDataAt(x, y, z);
    }

    @Override
    public void setData(byte data) {
        setData(data, true);
    }

    /**
     * Sets the data, keeping the type; no physics runs in the host stand-in.
     */
    @Override
    public void setData(byte data, boolean applyPhysics) {
        world.setTypeAndData(x, y, z, getType(), data);
    }

    @Override
    public Material getType() {
        return world.getTypeAt(x, y, z);
    }

    @Override
    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    @Override
    public void setType(Material type) {
        setType(type, true);
    }

    /**
     * Sets the type with data 0; no physics runs in the host stand-in.
     */
    @Override
    public void setType(Material type, boolean applyPhysics) {
        world.setTypeAndData(x, y, z, type, (byte) 0);
    }

    /**
     * What the block drops when broken: one of its own kind and data; nothing for air. The list
     * is a new one each time.
     */
    @Override
    public Collection<ItemStack> getDrops() {
        // CraftBukkit uses each block's own drop rules, so stone gives cobblestone there but stone
        // here.
        List<ItemStack> drops = new ArrayList<>();
        if (getType() != Material.AIR) {
            drops.add(new ItemStack(getType(), 1, getData()));
        }
        return drops;
    }

    @Override
    public CraftWorld getWorld() {
        return world;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /**
     * A snapshot of the block: a sign's carries its lines, a banner's its colours.
     */
    @Override
    public BlockState getState() {
        Material type = getType();
        if (type == Material.SIGN_POST || type == Material.WALL_SIGN) {
            return new CraftSign(this);
        }
        if (type == Material.STANDING_BANNER) {
            return new CraftBanner(this);
        }
        if (type == Material.CHEST) {
            return new CraftChest(this);
        }
        // Furnaces and other tile blocks get a plain state here; CraftBukkit gives each its own
        // kind.
        return new CraftBlockState(this);
    }

    // ------------------------------------------------------------------ metadata, kept by the world per position

    @Override
    public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
        world.getBlockMetadata().setMetadata(this, metadataKey, newMetadataValue);
    }

    @Override
    public List<MetadataValue> getMetadata(String metadataKey) {
        return world.getBlockMetadata().getMetadata(this, metadataKey);
    }

    @Override
    public boolean hasMetadata(String metadataKey) {
        return world.getBlockMetadata().has(this, metadataKey);
    }

    @Override
    public void removeMetadata(String metadataKey, Plugin owningPlugin) {
        world.getBlockMetadata().removeMetadata(this, metadataKey, owningPlugin);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CraftBlock)) {
            return false;
        }
        CraftBlock other = (CraftBlock) o;
        return other.world == world && other.x == x && other.y == y && other.z == z;
    }

    @Override
    public int hashCode() {
        return ((world.hashCode() * 31 + x) * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "CraftBlock{" + x + ", " + y + ", " + z + ", type=" + getType() + "}";
    }
}
