// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.meta.PotionMeta.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionEffect;

/**
 * Only addCustomEffect and clone are declared here; Bukkit's PotionMeta also reads, removes and
 * clears custom effects.
 */
public interface PotionMeta extends ItemMeta {
    boolean addCustomEffect(PotionEffect effect, boolean overwrite);

    PotionMeta clone();
}
