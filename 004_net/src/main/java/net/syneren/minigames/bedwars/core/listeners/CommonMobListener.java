package net.syneren.minigames.bedwars.core.listeners;

import net.syneren.minigames.bedwars.common.entity.TeamEntity;
import net.fenvolix.minigames.core.utils.metadata.Metadata;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Rules for the mobs players spawn: they drop nothing and leave the map's blocks alone.
 */
public class CommonMobListener implements Listener {

    /**
     * Mobs marked "no-drops" (team golems and silverfish) drop neither items nor experience.
     */
    @EventHandler
    public void onDeath(EntityDeathEvent e) {
        // Entities without the mark keep their normal drops.
        if (!e.getEntity().hasMetadata("no-drops")) return;

        e.getDrops().clear();
        e.setDroppedExp(0);
    }

    /**
     * A team mob never changes a block, e.g. a silverfish never hides in stone.
     */
    @EventHandler
    public void onChangeBlock(EntityChangeBlockEvent e) {
        // An entity without metadata gives an empty result, which counts as no team mob, so its
        // block change goes ahead.
        if (Metadata.getForEntity(e.getEntity()).map(map -> map.has(TeamEntity.TEAM_ENTITY_META_DATA)).orElse(false)) {
            e.setCancelled(true);
        }
    }
}
