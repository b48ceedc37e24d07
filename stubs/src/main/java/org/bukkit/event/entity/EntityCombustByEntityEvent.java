// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.EntityCombustByEntityEvent: an entity set on fire by another
// (e.g. a burning arrow); its listeners share EntityCombustEvent's handler list, as in Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustByEntityEvent extends EntityCombustEvent {

    /**
     * The combuster is dropped; Bukkit returns it from getCombuster.
     */
    public EntityCombustByEntityEvent(final Entity combuster, final Entity combustee, final int duration) {
        super(combustee, duration);
    }
}
