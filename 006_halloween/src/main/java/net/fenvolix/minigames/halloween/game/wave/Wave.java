/*
 * Runs one numbered wave of mobs. start marks the wave active, makes it current and launches two
 * repeating tasks, then runs the subclass hook, hands out coins and fires the start callback. One
 * task refreshes the board and points each player's compass at their nearest mob. The other counts
 * active time, spawns groups after random delays and stops the wave once its spawner is used up
 * and its mobs are gone. Both tasks end when the active flag drops.
 */
package net.fenvolix.minigames.halloween.game.wave;

import lombok.Getter;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.game.wave.spawning.WaveSpawner;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public abstract class Wave {

    protected Runnable startCallback;
    protected Runnable stopCallback;
    @Getter
    protected final WaveSpawner waveSpawner;
    @Getter
    private final int id;
    @Getter
    private int timeActive = 0;
    @Getter
    private boolean active;

    public Wave(int id, WaveSpawner waveSpawner) {
        this.id = id;
        this.waveSpawner = waveSpawner;
    }

    /**
     * startOnEnd is passed to stop when the wave ends by itself, so a chained wave keeps the chain
     * going.
     */
    public void start(boolean startOnEnd) {
        active = true;
        WaveManager.getInstance().setCurrentWave(id);
        new SynerenRunnable() {

            final int ticks = 0;

            @Override
            public void run() {
                WaveManager.getInstance().updateBoard();
                // This counts the mobs of the wave the manager reports as current, and start has
                // just set that to this wave's id.
                int mobAmount = WaveManager.getInstance().getWave(WaveManager.getInstance().getCurrentWave()).getWaveSpawner().getActiveMobs().size();

                if(mobAmount > 0) {
                    for (HalloweenUser user : Users.getUserList(HalloweenUser.class)) {
                        if (user.isSpectating()) continue;
                        WaveMob mob = null;
                        double minDistance = Double.MAX_VALUE;

                        for (WaveMob<? extends Entity> activeMob : WaveManager.getInstance().getWave(WaveManager.getInstance().getCurrentWave()).getWaveSpawner().getActiveMobs()) {
                            double distance = activeMob.getEntity().getLocation().distance(user.getLocation());
                            if (distance < minDistance) {
                                minDistance = distance;
                                mob = activeMob;
                            }
                        }
                        if (mob == null) continue;
                        user.setCompassTarget(mob.getEntity().getLocation());
                        // The distance is rounded up, so 3.2 blocks shows as 4m.
                        user.sendActionbar("&7Mobs left: &c" + mobAmount + " &8" + "\u25C6" + " &7Nearest mob: &l" + (int) Math.ceil(minDistance) + "m");
                    }
                }
                // A stopped wave still gets one last board update before this task cancels itself.
                if(!active) cancel();

            }
        }.runTaskTimer(0, 20l);

        new SynerenRunnable() {
            private int timer = 0;

            @Override
            public void run() {
                // A wave stopped from outside (the watcher, /hg round) spawns nothing more.
                if(!active) {
                    cancel();
                    return;
                }
                // This is checked before timeActive grows, so the run that ends the wave is not
                // counted in its time.
                if(canStop()) {
                    cancel();
                    stop(startOnEnd);
                    return;
                }
                timeActive++;
                // Time to next spawn group has reached
                if(timer-- <= 0) {
                    if(waveSpawner.spawn()) {
                        // The next delay falls between min and max inclusive. For example, min 3
                        // and max 5 gives nextInt(3) + 3, which is 3 to 5. max must not be below
                        // min, or nextInt throws. If a spawn fails, the timer stays below zero and
                        // the spawn is tried again on the next run.
                        timer = Global.RANDOM.nextInt(waveSpawner.getMaxSpawnDelay() - waveSpawner.getMinSpawnDelay()+1) + waveSpawner.getMinSpawnDelay();
                    }
                }
            }
        }.runTaskTimer(0, 20l);
        onStart();
        for (HalloweenUser u : Users.getUserList(HalloweenUser.class)) {
            if (u.isSpectating()) continue;

            // Each player who is not spectating gets ten gold nuggets, which countCoins in
            // WaveManager counts as coins.
            u.getInventory().addItem(new ItemBuilder(Material.GOLD_NUGGET).setName("&eGolden Coin").setAmount(10).toItemStack());
        }
        if (startCallback != null) {
            startCallback.run();
        }
    }

    public void start() {
        start(false);
    }

    public void stop(boolean startNext) {
        stop();
        if(startNext) {
            // After the last wave, getWave reads past the end of the list and throws, and catching
            // that simply ends the chain.
            try {
                WaveManager.getInstance().getWave(getId() + 1).start(true);
            } catch (IndexOutOfBoundsException ignored) {}
        }
    }

    public void stop() {
        active = false;
        onStop();
        if (stopCallback != null) {
            stopCallback.run();
        }
    }

    public boolean canStop() {
        // The wave can stop only after its spawner has spawned more than its entity cap and it has
        // no active mobs left.
        return active && waveSpawner.getTotalSpawned() > waveSpawner.getMaxEntities() && waveSpawner.getActiveMobs().isEmpty();
    }

    public abstract void onStart();

    public abstract void onStop();
}
