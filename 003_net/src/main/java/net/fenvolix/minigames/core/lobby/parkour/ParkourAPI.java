package net.fenvolix.minigames.core.lobby.parkour;

import org.bukkit.block.Block;

/**
 * Runs parkour attempts: starting, checkpoints, finishing and stopping.
 */
public interface ParkourAPI {

    /**
     * ParkourUser's default methods call these through ParkourHandler. They throw
     * NullPointerException if no implementation has been installed yet.
     */
    void startParkour(Parkour parkour, ParkourUser user);

    void completeParkour(ParkourUser user);

    /**
     * With force, the checkpoints need not all be reached.
     */
    void completeParkour(ParkourUser user, boolean force);

    void stopParkour(ParkourUser user);

    /**
     * Records the checkpoint plate the user stepped on.
     */
    void setCheckpoint(Block block, ParkourUser user);

    /**
     * Takes the user back to the last checkpoint, or to the start without one.
     */
    void teleportCheckpoint(ParkourUser user);
}
