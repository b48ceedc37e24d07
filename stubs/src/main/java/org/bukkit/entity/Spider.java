// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Spider.
package org.bukkit.entity;

public interface Spider extends Monster {
}
