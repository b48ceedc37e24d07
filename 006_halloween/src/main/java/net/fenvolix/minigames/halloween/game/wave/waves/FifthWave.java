/*
 * Defines wave 5, whose start announces and spawns the Wyvern boss at the wave manager's boss
 * location and then records 5 as the current wave. Its spawner holds a single group containing
 * only the pigman mob. A spawn callback sets the same delay and count ranges the other waves use.
 */
package net.fenvolix.minigames.halloween.game.wave.waves;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.boss.BossHandler;
import net.fenvolix.minigames.halloween.game.boss.type.WyvernBoss;
import net.fenvolix.minigames.halloween.game.wave.Wave;
import net.fenvolix.minigames.halloween.game.wave.WaveManager;
import net.fenvolix.minigames.halloween.game.wave.spawning.WaveSpawner;
import net.fenvolix.minigames.halloween.game.wave.spawning.group.WaveGroup;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.thirdwave.ThirdPigZombie;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class FifthWave extends Wave {

    public FifthWave() {
        // Bukkit.getWorlds().get(0) needs at least one loaded world when this constructor runs, or
        // the list lookup throws.
        super(5, new WaveSpawner(new Location(Bukkit.getWorlds().get(0), 0, 0, 0), 0, 0, 0, 0,
                new WaveGroup(0, 0, 0,
                        new ThirdPigZombie()
                )
        ));

        // When the spawner runs this callback, it sets the delay range to 10 to 20 and every
        // group's spawn count range to 2 to 5.
        waveSpawner.setSpawnCallback(() -> {
            waveSpawner.setMinSpawnDelay(10);
            waveSpawner.setMaxSpawnDelay(20);

            for (WaveGroup waveGroup : waveSpawner.getWaveGroups()) {
                waveGroup.setMinSpawnCount(2);
                waveGroup.setMaxSpawnCount(5);
            }
        });
    }

    @Override
    public void onStart() {
        for (HalloweenUser user : Users.getUserList(HalloweenUser.class)) {
            user.sendMessage("&5&lHalloween &d❖ &5&lWyvern &7has been spawned!");
        }

        final Location bossLocation = WaveManager.getInstance().getBossSpawnLocation();
        // Without a boss location the method logs a line and returns. In that case the boss is not
        // spawned and setCurrentWave(5) is never called.
        if (bossLocation == null) {
            System.out.println("Boss location is null. Cannot spawn boss for final round.");
            return;
        }

        BossHandler.getInstance().spawnBoss(new WyvernBoss().initializeBoss(), bossLocation);
        WaveManager.getInstance().setCurrentWave(5);
    }

    @Override
    public void onStop() {}
}
