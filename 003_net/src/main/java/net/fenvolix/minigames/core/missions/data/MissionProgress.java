package net.fenvolix.minigames.core.missions.data;

import lombok.Getter;
import lombok.Setter;

/**
 * A player's state in one mission for one daily period: whether it is taken, the count reached
 * and whether it is done. gameProgress, the count of the current game for single-game jobs, is
 * not stored.
 */
@Getter
@Setter
public class MissionProgress {

    private boolean activated;
    private int progress;
    private boolean completed;
    /**
     * The start (ms) of the daily period this progress belongs to.
     */
    private long period;
    /**
     * Being transient, Gson neither writes nor reads it, so it is 0 after loading.
     */
    private transient int gameProgress;

    public MissionProgress(long period) {
        this.period = period;
    }
}
