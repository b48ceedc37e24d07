package net.syneren.minigames.bedwars.core.util;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * Places team beds. A bed is two blocks: the foot at the bed location and the head one block
 * further the way the location's yaw looks (south 0, west 90, north 180, east -90).
 */
public final class BedUtils {

    /**
     * The bed facings in the order of the two low bits of a bed's block data.
     */
    private static final BlockFace[] FACINGS = {BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST};
    /**
     * The block data bit that marks the head half.
     */
    private static final byte HEAD = 8;

    private BedUtils() {
    }

    /**
     * Places the whole bed and returns its foot and head locations.
     */
    public static Location[] setBed(Location location) {
        return setBed(location, true);
    }

    /**
     * Returns the foot and head locations of the bed. Without force a half that is still a bed
     * stays as it is, so only missing halves are placed again.
     */
    public static Location[] setBed(Location location, boolean force) {
        // The & 3 folds negative and full-turn yaws into 0..3. For example, yaw 90 gives 1 (west),
        // yaw -90 gives -1 & 3 = 3 (east), and yaw 350 gives round(3.89) = 4 & 3 = 0 (south).
        int facing = Math.round(location.getYaw() / 90F) & 3;
        // The block location drops the fraction and the yaw, so both halves sit on whole blocks.
        Location foot = location.getBlock().getLocation();
        Location head = foot.clone().add(FACINGS[facing].getModX(), 0, FACINGS[facing].getModZ());

        place(foot.getBlock(), (byte) facing, force);
        // The head keeps the foot's facing and adds the head bit, e.g. west 1 becomes 9.
        place(head.getBlock(), (byte) (facing | HEAD), force);
        return new Location[]{foot, head};
    }

    private static void place(Block block, byte data, boolean force) {
        // Without force, an existing bed half keeps its own type and data, even if its facing
        // differs.
        if (!force && block.getType() == Material.BED_BLOCK) return;

        // Without physics, as a bed half with no other half next to it would break at once
        block.setType(Material.BED_BLOCK, false);
        block.setData(data, false);
    }
}
