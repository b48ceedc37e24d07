// Stand-in for Bukkit 1.8.8's org.bukkit.Server: the members the project calls, served by the host stand-in.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
    /**
     * The server's version, ending as CraftBukkit's does with the Minecraft version, "(MC: 1.8.8)".
     */
    String getVersion();

    BukkitScheduler getScheduler();

    int broadcastMessage(String message);

    ConsoleCommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    Messenger getMessenger();

    String getIp();

    int getPort();

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    Player getPlayerExact(String name);

    Player getPlayer(UUID id);

    List<World> getWorlds();

    World getWorld(String name);

    World createWorld(WorldCreator creator);

    PluginCommand getPluginCommand(String name);

    ScoreboardManager getScoreboardManager();

    void shutdown();

    /**
     * CraftBukkit's CraftServer.getCommandMap() (no Bukkit API member in 1.8.8): the map the
     * project registers its commands with.
     */
    CommandMap getCommandMap();

    Spigot spigot();

    /**
     * Spigot's (PaperSpigot's) extra server members; the host stand-in's server gives its own.
     */
    class Spigot {
        /**
         * The ticks per second averaged over the last 1, 5 and 15 minutes.
         */
        public double[] getTPS() {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
