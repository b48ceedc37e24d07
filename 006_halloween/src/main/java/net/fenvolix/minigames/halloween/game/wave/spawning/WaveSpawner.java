/*
 * Spawns one wave tick around a fixed centre point. For each configured group it searches for a
 * standable block near the centre and hands that block to the group, which scatters its own mobs
 * around it. The spawner owns the list of live mobs and the running total of spawned mobs. Groups
 * read and update both through their parent link, so every group must have its parent set before
 * spawn is called. An optional callback runs after each tick that passes the total check.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.fenvolix.minigames.core.utils.MathUtils;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.game.wave.spawning.group.WaveGroup;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class WaveSpawner {
    
    /**
     * Centre of the search. Random offsets are added to a clone of it, so the stored location is
     * never moved.
     */
    private Location middle;
    private int spawnRange;
    private int minSpawnDelay;
    private int maxSpawnDelay;
    /**
     * Incremented by WaveGroup once per mob it queues, and compared against maxEntities at the
     * start of spawn.
     */
    private int totalSpawned;
    private int maxEntities;
    
    /**
     * The constructor gives each group this spawner as parent; arrays passed to setWaveGroups must
     * already have their parents set.
     */
    private WaveGroup[] waveGroups;
    
    private Runnable spawnCallback;
    
    /**
     * Filled by WaveGroup as mobs are created, and pruned here at the start of each spawn call.
     */
    private transient List<WaveMob<? extends Entity>> activeMobs = new ArrayList<>();
    
    public WaveSpawner(Location middle, int spawnRange, int minSpawnDelay, int maxSpawnDelay, int maxEntities,
            WaveGroup... waveGroups) {
        this.middle = middle;
        this.spawnRange = spawnRange;
        this.minSpawnDelay = minSpawnDelay;
        this.maxSpawnDelay = maxSpawnDelay;
        this.maxEntities = maxEntities;
        this.waveGroups = waveGroups;
        for (WaveGroup waveGroup : this.waveGroups) {
            waveGroup.setParent(this);
        }
    }
    
    /**
     * Returns false without spawning once totalSpawned has passed maxEntities (where the wave can
     * stop); otherwise true, even if no group found a spot within its tries.
     */
    public boolean spawn() {
        // Nulls are removed first, so the next predicate never calls getEntity on a null element.
        activeMobs.removeIf(Objects::isNull);
        activeMobs.removeIf(entity -> !entity.getEntity().isValid() || entity.getEntity().isDead());
    
        if (totalSpawned > getMaxEntities()) {
            return false;
        }
    
        for (WaveGroup waveGroup : waveGroups) {
            // With the post-decrement test, the loop body runs at most 101 times, for tries 100
            // down to 0.
            int tries = 100;
        
            attempts:
            while (tries-- >= 0) {
                Vector added = VectorUtils.randomVector().multiply(spawnRange);
                // The Y offset is replaced by a random height above the centre. For spawnRange 20
                // it falls in 1 to about 15.8, and it is capped at 105.
                added.setY(Math.min(105, Global.RANDOM.nextDouble() * (spawnRange / 1.35) + 1));
            
                Location location = getMiddle().clone().add(added);
            
                // Points below 95 are moved to the world's top block at that column, but never
                // above 103.
                if (location.getY() < 95) {
                    location.setY(Math.min(103, location.getWorld().getHighestBlockYAt(location)));
                }
            
                // X and Z are clamped to a fixed rectangle so every candidate stays inside those
                // bounds.
                location.setX(MathUtils.clamp(location.getX(), -144.5, 75.5));
                location.setZ(MathUtils.clamp(location.getZ(), -331.5, 175.5));
            
                // Descends through air, but stops once the block is below 95.
                while (location.getBlock().getType() == Material.AIR && location.getBlock().getY() >= 95) {
                    location.subtract(0, 1, 0);
                }
                // Climbs while the block is filled and either of the two blocks above it is
                // filled, looking for two free blocks of headroom. Passing Y 100 abandons this try
                // and starts the next one.
                while (location.getBlock().getType() != Material.AIR &&
                        ((location.clone().add(0, 1, 0)).getBlock().getType() != Material.AIR ||
                                (location.clone().add(0, 2, 0)).getBlock().getType() != Material.AIR)) {
                    if (location.getBlock().getY() > 100) {
                        continue attempts;
                    }
                    location.add(0, 1, 0);
                }
                // Water, lava and non-solid blocks cannot be stood on, so this try is dropped and
                // the outer loop retries.
                if (location.getBlock().getType().name().contains("WATER") ||
                        location.getBlock().getType().name().contains("LAVA") || !location.getBlock().getType()
                        .isSolid()) {
                    continue;
                }
                // Centres the point on the block and lifts it one block, so mobs stand on top of
                // it. For example, block (10, 96, -5) becomes (10.5, 97, -4.5).
                location = location.clone().getBlock().getLocation().add(0.5, 1, 0.5);
                waveGroup.spawn(location);
                // Only one spot is found per group; the group spreads its mobs from there.
                break;
            }
        }
        // Runs whether or not any group found a spot.
        if (spawnCallback != null) {
            spawnCallback.run();
        }
        return true;
    }
    
    private <T> void shuffleArray(T[] arr) {
        Random rnd = ThreadLocalRandom.current();
        for (int i = arr.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            T temp = arr[index];
            arr[index] = arr[i];
            arr[i] = temp;
        }
    }
    
    public List<WaveMob<? extends Entity>> getActiveMobs() {
        return activeMobs;
    }
    
    public void setActiveMobs(List<WaveMob<? extends Entity>> activeMobs) {
        this.activeMobs = activeMobs;
    }
    
    public Location getMiddle() {
        return middle;
    }
    
    public void setMiddle(Location middle) {
        this.middle = middle;
    }
    
    public int getSpawnRange() {
        return spawnRange;
    }
    
    public void setSpawnRange(int spawnRange) {
        this.spawnRange = spawnRange;
    }
    
    public int getMinSpawnDelay() {
        return minSpawnDelay;
    }
    
    public int getMaxSpawnDelay() {
        return maxSpawnDelay;
    }
    
    public void setMinSpawnDelay(int minSpawnDelay) {
        this.minSpawnDelay = minSpawnDelay;
    }
    
    public void setMaxSpawnDelay(int maxSpawnDelay) {
        this.maxSpawnDelay = maxSpawnDelay;
    }
    
    public int getTotalSpawned() {
        return totalSpawned;
    }
    
    public void setTotalSpawned(int totalSpawned) {
        this.totalSpawned = totalSpawned;
    }
    
    public int getMaxEntities() {
        return maxEntities;
    }
    
    public void setMaxEntities(int maxEntities) {
        this.maxEntities = maxEntities;
    }
    
    public WaveGroup[] getWaveGroups() {
        return waveGroups;
    }
    
    public void setWaveGroups(WaveGroup[] waveGroups) {
        this.waveGroups = waveGroups;
    }
    
    public Runnable getSpawnCallback() {
        return spawnCallback;
    }
    
    public void setSpawnCallback(Runnable spawnCallback) {
        this.spawnCallback = spawnCallback;
    }
}
