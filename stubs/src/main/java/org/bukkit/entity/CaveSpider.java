// Stand-in for Bukkit 1.8.8's org.bukkit.entity.CaveSpider.
package org.bukkit.entity;

public interface CaveSpider extends Spider {
}
