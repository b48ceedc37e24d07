// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.meta.LeatherArmorMeta.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    Color getColor();

    void setColor(Color color);

    LeatherArmorMeta clone();
}
