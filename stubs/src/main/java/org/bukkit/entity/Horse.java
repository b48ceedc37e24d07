// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Horse: the members the project calls.
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.InventoryHolder;

public interface Horse extends Animals, InventoryHolder, Tameable {
    void setVariant(Variant variant);

    void setStyle(Style style);

    @Override
    HorseInventory getInventory();

    /**
     * The kinds of horse the project names.
     */
    enum Variant {
        HORSE,
        UNDEAD_HORSE,
        SKELETON_HORSE
    }

    /**
     * The markings the project names.
     */
    enum Style {
        WHITE,
        WHITE_DOTS
    }
}
