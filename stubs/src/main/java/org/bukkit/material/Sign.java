// Stand-in for Bukkit 1.8.8's org.bukkit.material.Sign: a sign post or wall sign and the way it faces.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
    public Sign(final Material type, final byte data) {
        super(type, data);
    }

    public boolean isWallSign() {
        return getItemType() == Material.WALL_SIGN;
    }

    /**
     * A wall sign faces away from the block it hangs on (data 2 to 5); a sign post faces one of
     * sixteen directions (data 0 to 15, clockwise from south).
     */
    public BlockFace getFacing() {
        byte data = getData();

        if (!isWallSign()) {
            switch (data) {
                case 0x0:
                    return BlockFace.SOUTH;
                case 0x1:
                    return BlockFace.SOUTH_SOUTH_WEST;
                case 0x2:
                    return BlockFace.SOUTH_WEST;
                case 0x3:
                    return BlockFace.WEST_SOUTH_WEST;
                case 0x4:
                    return BlockFace.WEST;
                case 0x5:
                    return BlockFace.WEST_NORTH_WEST;
                case 0x6:
                    return BlockFace.NORTH_WEST;
                case 0x7:
                    return BlockFace.NORTH_NORTH_WEST;
                case 0x8:
                    return BlockFace.NORTH;
                case 0x9:
                    return BlockFace.NORTH_NORTH_EAST;
                case 0xA:
                    return BlockFace.NORTH_EAST;
                case 0xB:
                    return BlockFace.EAST_NORTH_EAST;
                case 0xC:
                    return BlockFace.EAST;
                case 0xD:
                    return BlockFace.EAST_SOUTH_EAST;
                case 0xE:
                    return BlockFace.SOUTH_EAST;
                case 0xF:
                    return BlockFace.SOUTH_SOUTH_EAST;
            }

            return null;
        } else {
            return getAttachedFace().getOppositeFace();
        }
    }

    /**
     * The face of the block a wall sign hangs on; a sign post stands on the block below.
     */
    public BlockFace getAttachedFace() {
        if (isWallSign()) {
            byte data = getData();

            switch (data) {
                case 0x2:
                    return BlockFace.SOUTH;
                case 0x3:
                    return BlockFace.NORTH;
                case 0x4:
                    return BlockFace.EAST;
                case 0x5:
                    return BlockFace.WEST;
            }

            return null;
        } else {
            return BlockFace.DOWN;
        }
    }

    @Override
    public String toString() {
        return super.toString() + " facing " + getFacing();
    }

    @Override
    public Sign clone() {
        return (Sign) super.clone();
    }
}
