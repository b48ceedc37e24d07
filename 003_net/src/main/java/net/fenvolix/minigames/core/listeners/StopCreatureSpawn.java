/*
 * Cancels spawns of snow golems, withers and iron golems that are built from blocks; spawns for
 * every other reason go ahead unchanged.
 */
package net.fenvolix.minigames.core.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class StopCreatureSpawn implements Listener {

    @EventHandler
    public void naturalSpawn(CreatureSpawnEvent event) {

        if(event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.BUILD_SNOWMAN ||
                event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.BUILD_WITHER ||
                event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.BUILD_IRONGOLEM) {
            event.setCancelled(true);
        }

    }
}
