/*
 * Tracks live bosses and handles spawning and killing them. spawnBoss spawns a boss and adds it to
 * the shared list, which isBoss and getFromEntity search by each boss's boss entity. killBoss
 * takes a boss off the list and tells the wave manager. For FORCE it then removes the boss's
 * entities at once; otherwise it runs the spawner's death handling first. The static instance
 * stays null until setInstance is called.
 */
package net.fenvolix.minigames.halloween.game.boss;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.halloween.game.wave.WaveManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class BossHandler {

    /*
     * Static instances
     * */
    private static BossHandler instance;

    /*
     * Global bosses list
     * */
    private final List<Boss> bosses = new ArrayList<>();

    /**
     * Removes the boss from the game.
     *
     * @param boss Boss to kill
     * @param bossKillType FORCE removes the entities straight away, other types run the death handling
     */
    public void killBoss(Boss boss, BossKillType bossKillType) {
        // The wave manager is told first, for every kill type including FORCE.
        WaveManager.getInstance().onBossKill();

        bosses.remove(boss);
        boss.setHealth(0.0);
        // FORCE skips onDead and also cancels the boss's scheduled task by its id.
        if (bossKillType == BossKillType.FORCE) {
            boss.getEntity().remove();
            boss.getOtherEntities().forEach(Entity::remove);
            Bukkit.getScheduler().cancelTask(boss.getTaskId());
            return;
        }

        boss.getBossSpawner().onDead(boss);
        // A separate boss entity is moved onto the main entity before it is given zero health.
        if (boss.getBossEntity() != boss.getEntity()) {
            boss.getBossEntity().teleport(boss.getEntity());
        }
        try {
            boss.getBossEntity().setHealth(0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For an unloaded chunk, a repeating task removes the main and other entities on each run;
        // it stops after its 21st run, when ++ticks reaches 21, or earlier once the main entity is
        // no longer valid.
        if (!boss.getLocation().getChunk().isLoaded()) {
            boss.getLocation().getChunk().load();
            new SynerenRunnable() {

                int ticks = 0;

                @Override
                public void run() {
                    boss.getEntity().remove();
                    boss.getOtherEntities().forEach(Entity::remove);

                    if (++ticks > 20) {
                        cancel();
                        return;
                    }

                    if (!boss.getEntity().isValid()) {
                        cancel();
                        return;
                    }
                }
            }.runTaskTimer(0, 20);
        } else {
            // With the chunk loaded, this branch removes only the other entities, not the main
            // one.
            for (LivingEntity otherEntity : boss.getOtherEntities()) {
                otherEntity.remove();
            }
        }
    }

    public void spawnBoss(Boss boss, Location location) {
        boss.spawn(location);
        bosses.add(boss);
    }

    /**
     * Both lookups compare against getBossEntity, not getEntity, scanning every boss;
     * getFromEntity returns null when no boss matches.
     */
    public boolean isBoss(Entity entity) {
        for (Boss boss : bosses) {
            if (entity.equals(boss.getBossEntity())) return true;
        }

        return false;
    }

    public Boss getFromEntity(Entity entity) {
        for (Boss boss : bosses) {
            if (entity.equals(boss.getBossEntity())) return boss;
        }

        return null;
    }

    public static BossHandler getInstance() {
        return instance;
    }

    public static void setInstance(BossHandler instance) {
        BossHandler.instance = instance;
    }

    /**
     * Returns the list itself, so callers that change it change what the handler tracks.
     */
    public List<Boss> getBosses() {
        return bosses;
    }

    public enum BossKillType {

        FORCE, PLAYER, COMMAND, OTHER;

    }

}
