// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Enderman: the members the project calls.
package org.bukkit.entity;

import org.bukkit.material.MaterialData;

public interface Enderman extends Monster {
    void setCarriedMaterial(MaterialData material);
}
