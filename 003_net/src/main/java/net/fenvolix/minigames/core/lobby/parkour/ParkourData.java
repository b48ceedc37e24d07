package net.fenvolix.minigames.core.lobby.parkour;

import java.util.HashMap;
import java.util.Map;

/**
 * A player's best times on courses that keep no stat, by course name, for the session. Times are
 * stored negated, as the stat-backed ones are.
 */
public class ParkourData {

    /**
     * Keys are course names, so two courses with the same name share one best time.
     */
    private final Map<String, Integer> fastestTimes = new HashMap<>();

    /**
     * 0 when the course was not finished.
     */
    public int getFastestTime(String parkour) {
        return fastestTimes.getOrDefault(parkour, 0);
    }

    public void setFastestTime(String parkour, int time) {
        fastestTimes.put(parkour, time);
    }
}
