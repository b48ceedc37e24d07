// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.block.CraftSign: a snapshot of a sign with its four
// lines, written back with the block by update().
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Material;
import org.bukkit.block.Sign;

public class CraftSign extends CraftBlockState implements Sign {
    private final String[] lines;

    public CraftSign(CraftBlock block) {
        super(block);
        this.lines = block.getWorld().getSignLines(block.getX(), block.getY(), block.getZ());
    }

    @Override
    public String getLine(int index) throws IndexOutOfBoundsException {
        return lines[index];
    }

    @Override
    public void setLine(int index, String line) throws IndexOutOfBoundsException {
        lines[index] = line;
    }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        boolean result = super.update(force, applyPhysics);
        if (result && (getType() == Material.SIGN_POST || getType() == Material.WALL_SIGN)) {
            ((CraftBlock) getBlock()).getWorld().setSignLines(getX(), getY(), getZ(), lines);
        }
        return result;
    }
}
