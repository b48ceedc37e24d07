package net.fenvolix.minigames.core.missions;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.missions.data.Mission;

/**
 * Offers the missions of this server's game type. Missions run for a day: each day, from local
 * midnight, is a new period.
 */
public class MissionHandler {

    private Map<Mission, Long> activeMissions = Collections.emptyMap();
    private long periodStart = -1;

    /**
     * The missions of this server's game type, each with the start (ms) of its current period, in
     * mission order. Rebuilt when a new day begins.
     */
    public synchronized Map<Mission, Long> getActiveGamemodeMissions() {
        // This is the start of today in the server's time zone. The != comparison rebuilds the map
        // on any change, including a clock set back.
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (start != periodStart) {
            Map<Mission, Long> missions = new LinkedHashMap<>();
            for (Mission mission : Mission.CACHE) {
                if (mission.isFor(MinigameCore.getGameType())) missions.put(mission, start);
            }
            activeMissions = Collections.unmodifiableMap(missions);
            periodStart = start;
        }
        return activeMissions;
    }
}
