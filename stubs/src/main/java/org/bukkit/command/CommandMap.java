// Stand-in for Bukkit 1.8.8's org.bukkit.command.CommandMap: the server's commands by label, served by the host stand-in.
package org.bukkit.command;

public interface CommandMap {
    boolean register(String label, String fallbackPrefix, Command command);

    boolean register(String fallbackPrefix, Command command);
}
