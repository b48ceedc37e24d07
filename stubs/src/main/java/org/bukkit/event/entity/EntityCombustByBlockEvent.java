// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.EntityCombustByBlockEvent: an entity set on fire by a block
// (fire, lava); its listeners share EntityCombustEvent's handler list, as in Bukkit.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityCombustByBlockEvent extends EntityCombustEvent {

    /**
     * The combuster is dropped; Bukkit returns it from getCombuster.
     */
    public EntityCombustByBlockEvent(final Block combuster, final Entity combustee, final int duration) {
        super(combustee, duration);
    }
}
