package net.fenvolix.lobby.parkour.impl;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.core.lobby.parkour.Parkour;
import net.fenvolix.minigames.util.LazyLocation;

import org.bukkit.Location;

/**
 * A parkour course as ParkourModule reads it from parkour.yml, filled in through the setters.
 */
@Setter
public class ParkourImpl implements Parkour {

    @Getter
    private String name;
    @Getter
    private LazyLocation start;
    @Getter
    private LazyLocation end;
    @Getter
    private Location startPoint;
    /**
     * Where the course's leaderboard stands ("leaderboard" in parkour.yml).
     */
    private LazyLocation leaderboard;
    /**
     * 1000 + game type id + "stat-id"; the id of {@link #getStat()}.
     */
    private int statId;
    @Getter
    private Stat stat;
    /**
     * Keyed by checkpoint number. Adding a number already present replaces its location.
     */
    @Getter
    private final Map<Integer, LazyLocation> checkpoints = new HashMap<>();

    public void addCheckpoint(int id, LazyLocation location) {
        checkpoints.put(id, location);
    }

    /**
     * The number of the checkpoint at the location, found through LazyLocation.equals; -1 when it
     * is none. If two numbers share a location, the one the map reaches first is returned.
     */
    @Override
    public int getCheckpointId(LazyLocation location) {
        for (Map.Entry<Integer, LazyLocation> entry : checkpoints.entrySet()) {
            if (entry.getValue().equals(location)) {
                return entry.getKey();
            }
        }
        return -1;
    }
}
