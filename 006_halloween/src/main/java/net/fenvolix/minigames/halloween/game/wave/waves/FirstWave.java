/*
 * Defines wave 1. Its spawner sits at a fixed point in the first loaded world and holds five
 * identical groups, each mixing the first-wave skeleton, zombie and wither skeleton. A spawn
 * callback rewrites the spawner's delay range and every group's count range. onStart announces the
 * wave to all Halloween users, and nothing is done when the wave stops.
 */
package net.fenvolix.minigames.halloween.game.wave.waves;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.wave.Wave;
import net.fenvolix.minigames.halloween.game.wave.spawning.WaveSpawner;
import net.fenvolix.minigames.halloween.game.wave.spawning.group.WaveGroup;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.firstwave.FirstSkeleton;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.firstwave.FirstWitherSkeleton;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.firstwave.FirstZombie;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class FirstWave extends Wave {

    public FirstWave() {
        // The location uses the first world in Bukkit's list, which must exist when this
        // constructor runs. All five groups are built with the same numeric arguments and the same
        // three mob types.
        super(1, new WaveSpawner(new Location(Bukkit.getWorlds().get(0), -110, 99, -64), 50, 0, 1, 220,
                new WaveGroup(15, 15, 20,
                        new FirstSkeleton(), new FirstZombie(), new FirstWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new FirstSkeleton(), new FirstZombie(), new FirstWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new FirstSkeleton(), new FirstZombie(), new FirstWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new FirstSkeleton(), new FirstZombie(), new FirstWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new FirstSkeleton(), new FirstZombie(), new FirstWitherSkeleton()
                )
        ));

        // The loop covers every group the spawner returns, so all five receive the same 2 to 5
        // count range. The delay range becomes 10 to 20.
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
        // The message goes to each HalloweenUser in the list at the moment the wave starts.
        for (HalloweenUser user : Users.getUserList(HalloweenUser.class)) {
            user.sendMessage("&5&lHalloween &d❖ &6&lWave 1 &7has been started.");
        }
    }

    @Override
    public void onStop() {}
}
