// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.meta.FireworkEffectMeta: a firework star's one effect.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkEffectMeta extends ItemMeta {
    void setEffect(FireworkEffect effect);
}
