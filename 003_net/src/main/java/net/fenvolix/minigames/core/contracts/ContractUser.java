package net.fenvolix.minigames.core.contracts;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.jobs.Job;
import net.fenvolix.minigames.core.utils.time.DurationFormatter;

/**
 * A player whose jobs count toward contracts. Progress is kept per job for the current contract
 * period; without contract data (contracts not in use) nothing is counted.
 */
public interface ContractUser extends GameUser {

    ContractEntityData getContractEntityData();

    void setContractEntityData(ContractEntityData contractEntityData);

    /**
     * Adds to the job's count.
     */
    default void addProgress(Job job, int amount) {
        ContractEntityData data = getContractEntityData();
        if (data == null) return;
        // Adds to any earlier count, e.g. 2 then 3 gives 5.
        data.getJobs().merge(job.getId(), amount, Integer::sum);
    }

    /**
     * Records the count a job reached in this game; the best game is kept.
     */
    default void setProgressGame(Job job, int amount) {
        ContractEntityData data = getContractEntityData();
        if (data == null) return;
        // Keeps the larger of the stored and new counts, e.g. stored 4 and new 2 stays 4.
        data.getJobs().merge(job.getId(), amount, Math::max);
    }

    /**
     * Sets the job's count, e.g. 0 to end a streak.
     */
    default void setJobProgress(Job job, int amount) {
        ContractEntityData data = getContractEntityData();
        if (data == null) return;
        data.getJobs().put(job.getId(), amount);
    }

    /**
     * Starts empty progress when the player has none or it belongs to a passed period.
     */
    default void checkContractsReset() {
        // May read or start the period in the database.
        long reset = ContractHandler.getReset();
        ContractEntityData data = getContractEntityData();
        // Compared by exact value, so progress of any other period, including progress read with
        // no period (reset 0), is replaced.
        if (data != null && data.getReset() == reset) return;

        data = new ContractEntityData();
        data.setReset(reset);
        setContractEntityData(data);
    }

    /**
     * On joining: tells the player when the contracts start over.
     */
    default void handleContractsJoin() {
        // getNextReset reloads a passed period first, so the time is counted to the current
        // period's end.
        msg("&7Contracts reset in &e" + DurationFormatter.LONG.formatDateDiff(ContractHandler.getNextReset()) + "&7.");
    }
}
