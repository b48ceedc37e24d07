// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Creature.
package org.bukkit.entity;

public interface Creature extends LivingEntity {

    /**
     * The entity the creature attacks; null for none.
     */
    void setTarget(LivingEntity target);

    LivingEntity getTarget();
}
