/*
 * Spawns a random number of mobs around a point chosen by WaveSpawner. Each mob gets its own
 * standable spot, found with the same climb and descend search the spawner uses but within a lower
 * height band. Mob types are picked by weight from the configured templates, and each spawn uses a
 * fresh reflective copy. The actual world spawn and the add to the parent's active list run inside
 * a SynerenRunnable, while the parent's total is bumped straight away.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.group;

import java.lang.reflect.InvocationTargetException;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.MathUtils;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.halloween.game.Global;
import net.fenvolix.minigames.halloween.game.wave.spawning.WaveSpawner;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class WaveGroup {
    
    /**
     * Must be set before spawn, which reads the parent's active list, cap and total.
     */
    private WaveSpawner parent;
    private int spawnRange;
    private int minSpawnCount;
    private int maxSpawnCount;
    /**
     * Templates only: each spawn clones one, so these instances are never placed in the world.
     */
    private WaveMob<? extends Entity>[] waveMobs;
    
    @SafeVarargs
    public WaveGroup(int spawnRange, int minSpawnCount, int maxSpawnCount, WaveMob<? extends Entity>... waveMobs) {
        this.spawnRange = spawnRange;
        this.minSpawnCount = minSpawnCount;
        this.maxSpawnCount = maxSpawnCount;
        this.waveMobs = waveMobs;
    }
    
    public boolean spawn(Location middle) {
        // The cap is checked once before the loop, so a single call may add up to toSpawn mobs
        // beyond it.
        if (waveMobs.length == 0 || parent.getActiveMobs().size() >= parent.getMaxEntities()) {
            return false;
        }
        
        // Inclusive range; requires maxSpawnCount >= minSpawnCount. For min 2 and max 4,
        // nextInt(3) gives 0 to 2, so 2 to 4 mobs.
        int toSpawn = Global.RANDOM.nextInt(maxSpawnCount - minSpawnCount + 1) + minSpawnCount;
        
        for (int i = 0; i < toSpawn; i++) {
            // Gives at most 101 placement tries per mob; a mob that finds no spot is skipped
            // without retry.
            int tries = 100;
        
            attempts:
            while (tries-- >= 0) {
                Vector added = VectorUtils.randomVector().multiply(spawnRange);
                added.setY(Global.RANDOM.nextDouble() * (spawnRange / 1.35) + 1);
            
                Location location = middle.clone().add(added);
            
                // Heights outside 35 to 100 are snapped to the column's top block, capped at 101.
                if (location.getY() < 35 || location.getY() > 100) {
                    location.setY(Math.min(101, location.getWorld().getHighestBlockYAt(location)));
                }
            
                location.setX(MathUtils.clamp(location.getX(), -144.5, 75.5));
                location.setZ(MathUtils.clamp(location.getZ(), -331.5, 175.5));
            
                // Descends through air until the block is below 35.
                while (location.getBlock().getType() == Material.AIR && location.getBlock().getY() >= 35) {
                    location.subtract(0, 1, 0);
                }
                while (location.getBlock().getType() != Material.AIR &&
                        ((location.clone().add(0, 1, 0)).getBlock().getType() != Material.AIR ||
                                (location.clone().add(0, 2, 0)).getBlock().getType() != Material.AIR)) {
                    // Abandons this try if the headroom search climbs past Y 100.
                    if (location.getBlock().getY() > 100) {
                        continue attempts;
                    }
                    location.add(0, 1, 0);
                }
                if (location.getBlock().getType().name().contains("WATER") ||
                        location.getBlock().getType().name().contains("LAVA") || !location.getBlock().getType()
                        .isSolid()) {
                    continue;
                }
                location = location.clone().getBlock().getLocation().add(0.5, 1, 0.5);
    
                // A final copy is needed because the anonymous class cannot capture the reassigned
                // location variable.
                Location finalLocation = location;
                new SynerenRunnable() {
                    @Override public void run() {
                        WaveMob<? extends Entity> entity = getRandomMob();
                        // getRandomMob returns null when there are no templates or cloning throws.
                        // The assert only takes effect when assertions are enabled.
                        assert entity != null;
                        entity.setParent(parent);
                        entity.spawn(finalLocation);
                        parent.getActiveMobs().add(entity);
                    }
                }.runTask();
                // Counted when the task is created, not when the mob actually appears.
                parent.setTotalSpawned(parent.getTotalSpawned() + 1);
                break;
            }
        }
        return true;
    }
    
    /**
     * Roulette selection over getWeight. For weights 100, 100 and 50 the total is 250. A roll of
     * 180 drops to 80 after the first mob, then to -20 after the second, so index 1 is chosen.
     */
    private WaveMob<? extends Entity> getRandomMob() {
        if (waveMobs.length == 0) {
            return null;
        }
        
        double totalWeight = 0.0d;
        for (WaveMob<? extends Entity> item : waveMobs) {
            totalWeight += item.getWeight();
        }
        
        int randomIndex = -1;
        double random = Math.random() * totalWeight;
        for (int i = 0; i < waveMobs.length; ++i) {
            random -= waveMobs[i].getWeight();
            if (random <= 0.0d) {
                randomIndex = i;
                break;
            }
        }
    
        // Returns a new copy of the chosen template, so each spawned mob keeps its own entity and
        // flags. Reflection errors are printed and yield null.
        try {
            return waveMobs[randomIndex].cloneEntity();
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public WaveSpawner getParent() {
        return parent;
    }
    
    public void setParent(WaveSpawner parent) {
        this.parent = parent;
    }
    
    public int getSpawnRange() {
        return spawnRange;
    }
    
    public int getMinSpawnCount() {
        return minSpawnCount;
    }
    
    public int getMaxSpawnCount() {
        return maxSpawnCount;
    }
    
    public void setSpawnRange(int spawnRange) {
        this.spawnRange = spawnRange;
    }
    
    public void setMinSpawnCount(int minSpawnCount) {
        this.minSpawnCount = minSpawnCount;
    }
    
    public void setMaxSpawnCount(int maxSpawnCount) {
        this.maxSpawnCount = maxSpawnCount;
    }
    
    public WaveMob<? extends Entity>[] getWaveMobs() {
        return waveMobs;
    }
    
    public void setWaveMobs(WaveMob<? extends Entity>[] waveMobs) {
        this.waveMobs = waveMobs;
    }
}
