// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.CraftChunk: a 16x16 column of a world, with the
// entities standing in it and its tile blocks (signs, chests). Chunks of the host stand-in are always loaded.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;

public class CraftChunk implements Chunk {
    private final CraftWorld world;
    private final int x;
    private final int z;

    public CraftChunk(CraftWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public CraftWorld getWorld() {
        return world;
    }

    @Override
    public Entity[] getEntities() {
        List<Entity> inChunk = new ArrayList<>();
        for (Entity entity : world.getEntities()) {
            if (entity.getLocation().getBlockX() >> 4 == x && entity.getLocation().getBlockZ() >> 4 == z) {
                inChunk.add(entity);
            }
        }
        return inChunk.toArray(new Entity[0]);
    }

    @Override
    public BlockState[] getTileEntities() {
        return world.getTileEntities(x, z);
    }

    /**
     * Always true in this stub, unlike CraftBukkit, where a chunk can be unloaded.
     */
    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean load() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CraftChunk)) {
            return false;
        }
        CraftChunk other = (CraftChunk) o;
        return other.world == world && other.x == x && other.z == z;
    }

    @Override
    public int hashCode() {
        return (world.hashCode() * 31 + x) * 31 + z;
    }

    @Override
    public String toString() {
        return "CraftChunk{x=" + x + ", z=" + z + "}";
    }
}
