// Stand-in for Bukkit 1.8.8's org.bukkit.Server: the members the project calls, served by the host stand-in.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    BukkitScheduler getScheduler();

    int broadcastMessage(String message);

    CommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String commandLine);
}
