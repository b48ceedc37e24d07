// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.EntityDamageByBlockEvent: damage dealt by a block (or by
// none, e.g. the void); its listeners share EntityDamageEvent's handler list, as in Bukkit.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {

    /**
     * The damager is dropped; Bukkit returns it from getDamager.
     */
    public EntityDamageByBlockEvent(final Block damager, final Entity damagee, final DamageCause cause, final double damage) {
        super(damagee, cause, damage);
    }
}
