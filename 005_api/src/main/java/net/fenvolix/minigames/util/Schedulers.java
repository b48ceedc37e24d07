/*
 * Runs tasks on the Bukkit scheduler under the plug-in that API.getJavaPlugin returns, so every
 * task here belongs to that plug-in. Delays and periods are in server ticks.
 */
package net.fenvolix.minigames.util;

import net.fenvolix.minigames.api.API;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

/**
 * The host's scheduler on behalf of the running game plug-in, so callers pass no plug-in.
 */
public final class Schedulers {

    private Schedulers() {
    }

    public static BukkitTask runTask(Runnable task) {
        // Runs on the main thread at the next tick.
        return Bukkit.getScheduler().runTask(API.getJavaPlugin(), task);
    }

    public static BukkitTask runTaskLater(Runnable task, long delay) {
        return Bukkit.getScheduler().runTaskLater(API.getJavaPlugin(), task, delay);
    }

    public static BukkitTask runTaskTimer(Runnable task, long delay, long period) {
        return Bukkit.getScheduler().runTaskTimer(API.getJavaPlugin(), task, delay, period);
    }

    public static BukkitTask runTaskLaterAsynchronously(Runnable task, long delay) {
        // Runs off the main thread, so the task must not use the parts of the Bukkit API that need
        // the main thread.
        return Bukkit.getScheduler().runTaskLaterAsynchronously(API.getJavaPlugin(), task, delay);
    }

    public static BukkitTask runTaskTimerAsynchronously(Runnable task, long delay, long period) {
        return Bukkit.getScheduler().runTaskTimerAsynchronously(API.getJavaPlugin(), task, delay, period);
    }
}
