// Stand-in for Bukkit 1.8.8's org.bukkit.Effect: only the effects the project names.
package org.bukkit;

public enum Effect {
    EXPLOSION_HUGE
}
