// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.Plugin: the members the project calls.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();

    boolean isEnabled();

    String getName();
}
