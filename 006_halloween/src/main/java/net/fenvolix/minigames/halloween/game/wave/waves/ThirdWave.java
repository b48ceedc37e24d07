/*
 * Defines wave 3: four identical groups, each mixing the third-wave pigman, skeleton and wither
 * skeleton, at the shared spawn point in the first loaded world. After the spawner is built, a
 * callback is attached that sets its delay range and each group's count range when it fires.
 * onStart tells each Halloween user the wave has begun, and onStop does nothing.
 */
package net.fenvolix.minigames.halloween.game.wave.waves;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.wave.Wave;
import net.fenvolix.minigames.halloween.game.wave.spawning.WaveSpawner;
import net.fenvolix.minigames.halloween.game.wave.spawning.group.WaveGroup;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.thirdwave.ThirdPigZombie;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.thirdwave.ThirdSkeleton;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.thirdwave.ThirdWitherSkeleton;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ThirdWave extends Wave {

    public ThirdWave() {
        // Index 0 of Bukkit's world list must exist when the wave is constructed. This wave builds
        // four groups, like wave 2.
        super(3, new WaveSpawner(new Location(Bukkit.getWorlds().get(0), -110, 99, -64), 50, 0, 1, 220,
                new WaveGroup(15, 15, 20,
                        new ThirdPigZombie(), new ThirdSkeleton(), new ThirdWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new ThirdPigZombie(), new ThirdSkeleton(), new ThirdWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new ThirdPigZombie(), new ThirdSkeleton(), new ThirdWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new ThirdPigZombie(), new ThirdSkeleton(), new ThirdWitherSkeleton()
                )
        ));

        // When fired, this sets the spawner's delays to 10 to 20 and every group's spawn counts to
        // 2 to 5.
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
            // Broadcast once per user in the HalloweenUser list at the time the wave starts.
            user.sendMessage("&5&lHalloween &d❖ &6&lWave 3 &7has been started.");
        }
    }

    @Override
    public void onStop() {}
}
