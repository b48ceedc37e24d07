package net.fenvolix.minigames.core.lobby.parkour;

import java.util.Map;

import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.util.LazyLocation;

import org.bukkit.Location;

/**
 * A lobby parkour course: a start plate, an end plate and numbered checkpoint plates in between.
 */
public interface Parkour {

    /**
     * When the course has no stat, this name also keys the player's session best times in
     * ParkourData.
     */
    String getName();

    LazyLocation getStart();

    LazyLocation getEnd();

    /**
     * Where the "go to start" item takes a player; null when the course has none.
     */
    Location getStartPoint();

    /**
     * Checkpoint plates by number, from 1.
     */
    Map<Integer, LazyLocation> getCheckpoints();

    /**
     * The number of the checkpoint at the location, -1 when none is there.
     */
    int getCheckpointId(LazyLocation location);

    /**
     * The stat that holds players' best times; null when the course keeps none.
     */
    Stat getStat();
}
