// Stand-in for Bukkit 1.8.8's org.bukkit.entity.ThrownPotion: a splash potion in flight and its effects.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;

public interface ThrownPotion extends Projectile {
    Collection<PotionEffect> getEffects();
}
