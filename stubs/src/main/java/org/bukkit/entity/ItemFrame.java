// Stand-in for Bukkit 1.8.8's org.bukkit.entity.ItemFrame.
package org.bukkit.entity;

public interface ItemFrame extends Hanging {
}
