package net.fenvolix.minigames.core.utils;

import net.fenvolix.minigames.core.MinigameCore;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

/**
 * A task that schedules itself on the server's main thread for the running game plug-in, so callers
 * need no plugin argument. Delays and periods are in ticks (20 a second).
 */
public abstract class SynerenRunnable implements Runnable {

    /**
     * Set by the first run call and never cleared.
     */
    private BukkitTask task;

    /**
     * Each instance is scheduled only once. A second run call throws, even after the task ended or
     * was cancelled, so schedule a new instance instead.
     */
    public synchronized BukkitTask runTask() {
        checkNotStarted();
        task = Bukkit.getScheduler().runTask(MinigameCore.getPlugin(), this);
        return task;
    }

    public synchronized BukkitTask runTaskLater(long delay) {
        checkNotStarted();
        task = Bukkit.getScheduler().runTaskLater(MinigameCore.getPlugin(), this, delay);
        return task;
    }

    public synchronized BukkitTask runTaskTimer(long delay, long period) {
        checkNotStarted();
        task = Bukkit.getScheduler().runTaskTimer(MinigameCore.getPlugin(), this, delay, period);
        return task;
    }

    /**
     * @throws IllegalStateException if the task was never scheduled; see cancelIfStarted
     */
    public synchronized void cancel() {
        if (task == null) {
            throw new IllegalStateException("Not scheduled yet");
        }
        task.cancel();
    }

    /**
     * Cancels the task when it was scheduled, and does nothing otherwise.
     */
    public synchronized void cancelIfStarted() {
        if (task != null) {
            task.cancel();
        }
    }

    private void checkNotStarted() {
        if (task != null) {
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        }
    }
}
