// Stand-in for Bukkit 1.8.8's org.bukkit.permissions.Permissible.
package org.bukkit.permissions;

public interface Permissible {
    boolean hasPermission(String name);
}
