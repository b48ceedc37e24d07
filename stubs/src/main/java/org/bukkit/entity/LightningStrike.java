// Stand-in for Bukkit 1.8.8's org.bukkit.entity.LightningStrike.
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}
