// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.ServicePriority: the priority of a service provider; the highest
// priority's provider is the one load gives.
package org.bukkit.plugin;

public enum ServicePriority {
    /**
     * Bukkit also has Lowest, Low, High and Highest.
     */
    Normal
}
