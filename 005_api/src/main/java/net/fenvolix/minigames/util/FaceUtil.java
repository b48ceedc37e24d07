package net.fenvolix.minigames.util;

import org.bukkit.block.BlockFace;

/**
 * Turns block faces into the yaw a player or entity faces.
 */
public final class FaceUtil {

    private FaceUtil() {
    }

    /**
     * The yaw of a player looking toward the face: south is 0, west 90, north 180 and east -90,
     * with the sixteen sign directions in steps of 22.5. Up, down and self give 0.
     */
    public static float faceToYaw(BlockFace face) {
        switch (face) {
            case SOUTH_SOUTH_WEST:
                return 22.5F;
            case SOUTH_WEST:
                return 45F;
            case WEST_SOUTH_WEST:
                return 67.5F;
            case WEST:
                return 90F;
            case WEST_NORTH_WEST:
                return 112.5F;
            case NORTH_WEST:
                return 135F;
            case NORTH_NORTH_WEST:
                return 157.5F;
            case NORTH:
                return 180F;
            case NORTH_NORTH_EAST:
                // Past 180 the yaw turns negative: north-north-east is 202.5 - 360 = -157.5.
                return -157.5F;
            case NORTH_EAST:
                return -135F;
            case EAST_NORTH_EAST:
                return -112.5F;
            case EAST:
                return -90F;
            case EAST_SOUTH_EAST:
                return -67.5F;
            case SOUTH_EAST:
                return -45F;
            case SOUTH_SOUTH_EAST:
                return -22.5F;
            default:
                // Faces with no horizontal direction share south's yaw of 0.
                return 0F;
        }
    }
}
