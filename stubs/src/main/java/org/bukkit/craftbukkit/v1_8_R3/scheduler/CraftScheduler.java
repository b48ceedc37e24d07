// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler: tasks and timers run by
// the host stand-in's ticks. "Asynchronous" tasks run on the tick thread too, in the same order as the others, so a
// run is deterministic.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
    private int ids = 1;
    /**
     * Tasks due later, earliest first; tasks due on the same tick run in the order they were made.
     */
    private final PriorityQueue<CraftTask> queue = new PriorityQueue<>(
            Comparator.comparingLong(CraftTask::getNextRun).thenComparingInt(CraftTask::getTaskId));
    /**
     * Tasks scheduled since the last tick began; like CraftBukkit's, they are looked at from the next tick on,
     * so a task scheduled while a tick runs never runs in that same tick.
     */
    private final List<CraftTask> pending = new ArrayList<>();
    private final Map<Integer, CraftTask> runners = new HashMap<>();
    private long currentTick = 0;

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0L);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return runTaskLaterAsynchronously(plugin, task, 0L);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, CraftTask.NO_REPEATING);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return runTaskTimerAsynchronously(plugin, task, delay, CraftTask.NO_REPEATING);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period);
    }

    /**
     * A negative delay is no delay; a period of 0 is 1 tick, and -1 runs the task once.
     */
    @Override
    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        if (task == null) {
            throw new IllegalArgumentException("Task cannot be null");
        }
        if (delay < 0L) {
            delay = 0L;
        }
        if (period == 0L) {
            period = 1L;
        } else if (period < CraftTask.NO_REPEATING) {
            period = CraftTask.NO_REPEATING;
        }

        CraftTask craftTask = new CraftTask(plugin, task, ids++, period);
        craftTask.setNextRun(currentTick + delay);
        runners.put(craftTask.getTaskId(), craftTask);
        pending.add(craftTask);
        return craftTask;
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        CraftTask task = runners.remove(taskId);
        if (task != null) {
            task.setPeriod(CraftTask.CANCEL);
        }
    }

    /**
     * Cancels every task of the plug-in, as the host does when the plug-in is disabled.
     */
    public synchronized void cancelTasks(Plugin plugin) {
        for (CraftTask task : new ArrayList<>(runners.values())) {
            if (task.getOwner() == plugin) {
                cancelTask(task.getTaskId());
            }
        }
    }

    /**
     * Whether the task is still to run (a running timer is).
     */
    @Override
    public synchronized boolean isQueued(int taskId) {
        CraftTask task = runners.get(taskId);
        return task != null && task.getPeriod() >= CraftTask.NO_REPEATING;
    }

    public synchronized long getCurrentTick() {
        return currentTick;
    }

    /**
     * Advances one tick and runs the tasks due by then, earliest first. A task that throws is reported and
     * the others still run; a timer is due again a period after this tick.
     */
    public void tick() {
        synchronized (this) {
            currentTick++;
            queue.addAll(pending);
            pending.clear();
        }

        while (true) {
            CraftTask task;
            synchronized (this) {
                task = queue.peek();
                if (task == null || task.getNextRun() > currentTick) {
                    break;
                }
                queue.poll();
                if (task.getPeriod() == CraftTask.CANCEL) {
                    continue;
                }
            }

            try {
                task.run();
            } catch (Throwable throwable) {
                // Printed to standard out; CraftBukkit logs it as a warning on the plug-in's
                // logger.
                System.out.println("Task #" + task.getTaskId() + " for " + task.getOwner().getName() + " generated an exception");
                throwable.printStackTrace(System.out);
            }

            synchronized (this) {
                if (task.getPeriod() > 0) {
                    task.setNextRun(currentTick + task.getPeriod());
                    pending.add(task);
                } else if (task.getPeriod() == CraftTask.NO_REPEATING) {
                    runners.remove(task.getTaskId());
                }
            }
        }
    }
}
