/*
 * Defines wave 4 using only the third-wave skeleton and wither skeleton, spread over five
 * identical groups at the same spawn point as waves 1 to 3. The constructor registers a callback
 * that sets delay and count ranges, and onStart broadcasts the wave number. Stopping the wave does
 * nothing.
 */
package net.fenvolix.minigames.halloween.game.wave.waves;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.wave.Wave;
import net.fenvolix.minigames.halloween.game.wave.spawning.WaveSpawner;
import net.fenvolix.minigames.halloween.game.wave.spawning.group.WaveGroup;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.thirdwave.ThirdSkeleton;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.thirdwave.ThirdWitherSkeleton;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class FourthWave extends Wave {

    public FourthWave() {
        // Needs a loaded first world at construction time. Each group lists the same two mob types
        // with the same arguments.
        super(4, new WaveSpawner(new Location(Bukkit.getWorlds().get(0), -110, 99, -64), 50, 0, 1, 220,
                new WaveGroup(15, 15, 20,
                        new ThirdSkeleton(), new ThirdWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new ThirdSkeleton(), new ThirdWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new ThirdSkeleton(), new ThirdWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new ThirdSkeleton(), new ThirdWitherSkeleton()
                ),
                new WaveGroup(15, 15, 20,
                        new ThirdSkeleton(), new ThirdWitherSkeleton()
                )
        ));

        // Once invoked, the spawner's delays become 10 to 20 and every group's spawn counts become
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
            // Sent to each Halloween user present when the wave starts.
            user.sendMessage("&5&lHalloween &d❖ &6&lWave 4 &7has been started.");
        }
    }

    @Override
    public void onStop() {}
}
