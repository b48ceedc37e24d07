// Stand-in for Bukkit 1.8.8's org.bukkit.entity.FallingBlock.
package org.bukkit.entity;

public interface FallingBlock extends Entity {
}
