package net.fenvolix.minigames.core.missions;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionProgress;

/**
 * A player who takes missions. Taken missions count their job; reaching the amount completes
 * the mission and pays its coins. The missions column holds a JSON object from mission id to its
 * progress.
 */
public interface MissionUser extends GameUser {

    /**
     * Gson needs the full generic type so keys are read as Integer and values as MissionProgress.
     */
    Type MISSIONS_TYPE = new TypeToken<Map<Integer, MissionProgress>>() {}.getType();

    Map<Mission, MissionProgress> getMissionProgress();

    void setMissionProgress(Map<Mission, MissionProgress> missionProgress);

    boolean isAutoActivateMissions();

    void setAutoActivateMissions(boolean autoActivateMissions);

    int getCoins();

    void setCoins(int coins);

    /**
     * The player's progress in the mission, made (not taken, at 0) when there is none yet.
     */
    default MissionProgress getOrCreateMissionProgress(Mission mission) {
        // A mission not active on this server gets period 0. checkMissionReset then moves it to
        // the current period once it becomes active.
        return getMissionProgress().computeIfAbsent(mission, m -> {
            Long period = MinigameCore.getMissionHandler().getActiveGamemodeMissions().get(m);
            return new MissionProgress(period != null ? period : 0);
        });
    }

    /**
     * Starts the progress of every active mission over, untaken, once its period has passed.
     */
    default void checkMissionReset() {
        Map<Mission, Long> active = MinigameCore.getMissionHandler().getActiveGamemodeMissions();
        getMissionProgress().forEach((mission, progress) -> {
            Long period = active.get(mission);
            // Missions not active on this server keep their progress. Progress from an earlier day
            // is reset to an untaken count of 0.
            if (period == null || progress.getPeriod() >= period) return;

            progress.setPeriod(period);
            progress.setActivated(false);
            progress.setProgress(0);
            progress.setGameProgress(0);
            progress.setCompleted(false);
        });
    }

    /**
     * On joining: resets passed missions and reminds the player of the missions still running.
     */
    default void handleMissionJoin() {
        checkMissionReset();

        // Only taken, unfinished missions of this server are counted, so missions of other game
        // types are not mentioned.
        int running = 0;
        for (Mission mission : MinigameCore.getMissionHandler().getActiveGamemodeMissions().keySet()) {
            MissionProgress progress = getMissionProgress().get(mission);
            if (progress != null && progress.isActivated() && !progress.isCompleted()) running++;
        }

        if (running > 0) {
            msg("&7You have &e&l" + running + "&7 active mission" + (running != 1 ? "s" : "")
                    + ". Type &e/missions&7 to see your progress.");
        }
    }

    /**
     * Counts the amount for every taken, unfinished mission of this server with the job. For a
     * single-game job the count of the best game is kept.
     */
    default void addProgress(MissionJob job, int amount) {
        // Resetting first keeps yesterday's count from completing today's mission.
        checkMissionReset();
        Map<Mission, Long> active = MinigameCore.getMissionHandler().getActiveGamemodeMissions();

        getMissionProgress().forEach((mission, progress) -> {
            if (mission.getJob() != job || !active.containsKey(mission)) return;
            if (!progress.isActivated() || progress.isCompleted()) return;

            if (job.isSingleGame()) {
                // progress never drops below the highest gameProgress seen. With amount 5 and a
                // best game of 4, the mission stays open.
                progress.setGameProgress(progress.getGameProgress() + amount);
                progress.setProgress(Math.max(progress.getProgress(), progress.getGameProgress()));
            } else {
                progress.setProgress(progress.getProgress() + amount);
            }

            if (progress.getProgress() >= mission.getAmount()) {
                // Capped at the amount, so an overshoot shows as 5/5. Marking it completed stops
                // further counting and a second payout.
                progress.setProgress(mission.getAmount());
                progress.setCompleted(true);

                setCoins(getCoins() + mission.getCoins());
                addStat(Stats.COINS_EARNED_MISSION, mission.getCoins());
                addStat(Stats.MISSIONS_COMPLETED, 1);
                msg(MinigameCore.getSuccessPrefix() + "You completed the mission &e&l" + mission.getName()
                        + "&7 and received &6" + mission.getCoins() + " Coins&7!");
            }
        });
    }

    /**
     * Reads the stored column. Null, empty or malformed text gives an empty map, and unknown
     * mission ids are dropped.
     */
    default Map<Mission, MissionProgress> serializeMissionsProgress(String json) {
        Map<Mission, MissionProgress> missions = new HashMap<>();
        if (json == null || json.isEmpty()) return missions;

        Map<Integer, MissionProgress> stored;
        try {
            stored = new Gson().fromJson(json, MISSIONS_TYPE);
        } catch (JsonSyntaxException e) {
            return missions;
        }
        if (stored == null) return missions;

        stored.forEach((id, progress) -> {
            Mission mission = Mission.getById(id);
            if (mission != null && progress != null) missions.put(mission, progress);
        });
        return missions;
    }

    /**
     * Writes the progress as the column text that serializeMissionsProgress reads.
     */
    default String deserializeMissionsProgress() {
        Map<Integer, MissionProgress> stored = new HashMap<>();
        getMissionProgress().forEach((mission, progress) -> stored.put(mission.getId(), progress));
        // Keys are mission ids, so renaming an enum constant keeps saved progress, but changing an
        // id loses it.
        return new Gson().toJson(stored, MISSIONS_TYPE);
    }
}
