/*
 * Defines wave 2 with four identical groups of the second-wave spider, zombie and silverfish,
 * anchored at the same coordinates in the first loaded world as waves 1, 3 and 4. A callback
 * registered after construction sets the spawner's delay range and each group's count range.
 * onStart broadcasts the wave number, and onStop has nothing to undo.
 */
package net.fenvolix.minigames.halloween.game.wave.waves;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.wave.Wave;
import net.fenvolix.minigames.halloween.game.wave.spawning.WaveSpawner;
import net.fenvolix.minigames.halloween.game.wave.spawning.group.WaveGroup;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.secondwave.SecondSilverFish;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.secondwave.SecondSpider;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.secondwave.SecondZombie;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class SecondWave extends Wave {

    public SecondWave() {
        // This wave uses four groups rather than five. Bukkit.getWorlds() must already hold a
        // world, since index 0 is read.
        super(2, new WaveSpawner(new Location(Bukkit.getWorlds().get(0), -110, 99, -64), 50, 0, 1, 220,
                new WaveGroup(15, 15, 20,
                        new SecondSpider(), new SecondZombie(), new SecondSilverFish()
                ),
                new WaveGroup(15, 15, 20,
                        new SecondSpider(), new SecondZombie(), new SecondSilverFish()
                ),
                new WaveGroup(15, 15, 20,
                        new SecondSpider(), new SecondZombie(), new SecondSilverFish()
                ),
                new WaveGroup(15, 15, 20,
                        new SecondSpider(), new SecondZombie(), new SecondSilverFish()
                )
        ));

        // Runs whenever the spawner triggers it. It fixes the delay range at 10 to 20 and sets
        // each group's spawn count range to 2 to 5.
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
            // The message reaches each HalloweenUser in the list at start time.
            user.sendMessage("&5&lHalloween &d❖ &6&lWave 2 &7has been started.");
        }
    }

    @Override
    public void onStop() {}
}
