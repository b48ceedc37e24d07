// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.command.CraftConsoleCommandSender: the server
// console as a command sender; what it is sent prints on standard output, colour codes stripped. The console has
// every permission.
package org.bukkit.craftbukkit.v1_8_R3.command;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

public class CraftConsoleCommandSender implements ConsoleCommandSender {
    private final Server server;

    public CraftConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(ChatColor.stripColor(message));
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        // Always true here, even for permissions CraftBukkit denies.
        return true;
    }
}
