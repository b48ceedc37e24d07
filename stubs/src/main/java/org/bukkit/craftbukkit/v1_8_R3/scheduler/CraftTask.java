// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftTask: one scheduled task of the
// host stand-in's tick-driven scheduler.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class CraftTask implements BukkitTask, Runnable {
    /**
     * The period of a task that runs once.
     */
    static final long NO_REPEATING = -1;
    /**
     * The period of a cancelled task.
     */
    static final long CANCEL = -2;

    private final Plugin plugin;
    private final Runnable task;
    private final int id;
    private volatile long period;
    private long nextRun;

    CraftTask(Plugin plugin, Runnable task, int id, long period) {
        this.plugin = plugin;
        this.task = task;
        this.id = id;
        this.period = period;
    }

    @Override
    public final int getTaskId() {
        return id;
    }

    public final Plugin getOwner() {
        return plugin;
    }

    @Override
    public void run() {
        task.run();
    }

    long getPeriod() {
        return period;
    }

    void setPeriod(long period) {
        this.period = period;
    }

    long getNextRun() {
        return nextRun;
    }

    void setNextRun(long nextRun) {
        this.nextRun = nextRun;
    }

    @Override
    public void cancel() {
        Bukkit.getScheduler().cancelTask(id);
    }
}
