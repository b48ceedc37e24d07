// Stand-in for Bukkit 1.8.8's org.bukkit.command.CommandSender.
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    /**
     * Bukkit also declares a sendMessage(String[]) overload, which this stub lacks.
     */
    void sendMessage(String message);

    Server getServer();

    String getName();
}
