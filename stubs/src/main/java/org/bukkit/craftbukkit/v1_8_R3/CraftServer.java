// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.CraftServer: the host stand-in's in-memory server
// (players, worlds, plug-ins and their events, scheduler, commands, services, scoreboards), advanced by tick().
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.StandardMessenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class CraftServer implements Server {
    /**
     * The world players join in, made when the server starts, unless server.properties names another
     * as its level-name.
     */
    public static final String DEFAULT_WORLD = "world";

    private final File worldContainer;
    private final String levelName;
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimplePluginManager pluginManager = new SimplePluginManager(this);
    private final SimpleServicesManager servicesManager = new SimpleServicesManager();
    private final StandardMessenger messenger = new StandardMessenger();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final ConsoleCommandSender console = new CraftConsoleCommandSender(this);
    private final CraftScoreboardManager scoreboardManager;
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final Server.Spigot spigot = new Server.Spigot() {
        @Override
        public double[] getTPS() {
            MinecraftServer server = MinecraftServer.getServer();
            return new double[]{server.tps1.getAverage(), server.tps5.getAverage(), server.tps15.getAverage()};
        }
    };
    private volatile boolean running = true;
    /**
     * The rate the ticks run at, which getTPS averages; the console's tps line sets it.
     */
    private double ticksPerSecond = MinecraftServer.TPS;

    /**
     * Makes the server, with its worlds' folders in the working directory, sets it as Bukkit's server and
     * creates the default world.
     */
    public CraftServer(File worldContainer) {
        this.worldContainer = worldContainer;
        Bukkit.setServer(this);
        this.scoreboardManager = new CraftScoreboardManager();
        Properties properties = new Properties();
        try (Reader reader = new FileReader(new File(worldContainer, "server.properties"))) {
            properties.load(reader);
        } catch (IOException e) {
            // No server.properties: the default world.
        }
        this.levelName = properties.getProperty("level-name", DEFAULT_WORLD);
        createWorld(new WorldCreator(levelName));
    }

    public File getWorldContainer() {
        return worldContainer;
    }

    /**
     * The server behind this one.
     */
    public MinecraftServer getServer() {
        return MinecraftServer.getServer();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Runs one tick as the real server's loop does: due tasks and timers first, then each world's entities.
     * Each 20 ticks count for getTPS as the time they take at the server's rate (one second at the full 20).
     */
    public void tick() {
        scheduler.tick();
        for (CraftWorld world : new ArrayList<>(worlds.values())) {
            world.tick();
        }
        if (scheduler.getCurrentTick() % MinecraftServer.TPS == 0) {
            MinecraftServer server = MinecraftServer.getServer();
            long time = (long) (MinecraftServer.SEC_IN_NANO * MinecraftServer.TPS / ticksPerSecond);
            server.tps1.add(ticksPerSecond, time);
            server.tps5.add(ticksPerSecond, time);
            server.tps15.add(ticksPerSecond, time);
        }
    }

    /**
     * Lets the ticks from now on run at the rate (a lagging server below 20).
     */
    public double getTicksPerSecond() {
        return ticksPerSecond;
    }

    public void setTicksPerSecond(double ticksPerSecond) {
        this.ticksPerSecond = ticksPerSecond;
    }

    // ------------------------------------------------------------------ players

    /**
     * A player connects as the real server lets one in: AsyncPlayerPreLoginEvent, then the player is made in
     * the default world at its spawn (an operator when op), PlayerLoginEvent, added to the online players and
     * PlayerJoinEvent, whose message goes to everyone. A refused login prints the kick and gives null.
     */
    public Player join(String name, boolean op) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));

        AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(name, InetAddress.getLoopbackAddress(), uuid);
        pluginManager.callEvent(preLogin);
        if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            printKick(name, preLogin.getKickMessage());
            return null;
        }

        CraftWorld world = worlds.get(levelName.toLowerCase());
        EntityPlayer entity = new EntityPlayer(MinecraftServer.getServer(), world.getHandle(), new GameProfile(uuid, name),
                new PlayerInteractManager(world.getHandle()));
        Location spawn = world.getSpawnLocation();
        entity.setLocation(spawn.getX(), spawn.getY(), spawn.getZ(), spawn.getYaw(), spawn.getPitch());
        CraftPlayer player = entity.getBukkitEntity();
        if (op) {
            player.setOp(true);
        }

        PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", InetAddress.getLoopbackAddress());
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            printKick(name, login.getKickMessage());
            return null;
        }

        players.add(player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game.");
        pluginManager.callEvent(join);
        if (join.getJoinMessage() != null) {
            broadcastMessage(join.getJoinMessage());
        }
        return player;
    }

    private static void printKick(String name, String reason) {
        System.out.println("[" + name + "] kicked: " + ChatColor.stripColor(reason));
    }

    /**
     * The player leaves (quits, is kicked or is sent to another server): PlayerQuitEvent, then the player is
     * no longer online and the quit message goes to everyone left.
     */
    public void quit(Player player) {
        if (!players.contains(player)) {
            return;
        }
        PlayerQuitEvent quit = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game.");
        pluginManager.callEvent(quit);
        players.remove(player);
        if (quit.getQuitMessage() != null) {
            broadcastMessage(quit.getQuitMessage());
        }
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // A copy taken now, so later joins and quits don't show in it, unlike CraftBukkit's, which
        // is a live view of the online players.
        return Collections.unmodifiableList(new ArrayList<>(players));
    }

    /**
     * The online player of exactly that name, else the one whose name starts with it most closely.
     */
    @Override
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) {
            return found;
        }
        String lowerName = name.toLowerCase();
        int delta = Integer.MAX_VALUE;
        for (Player player : players) {
            if (player.getName().toLowerCase().startsWith(lowerName)) {
                int curDelta = Math.abs(player.getName().length() - lowerName.length());
                if (curDelta < delta) {
                    found = player;
                    delta = curDelta;
                }
                if (curDelta == 0) {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Player player : players) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Sends the message to every online player and the console; gives how many received it.
     */
    @Override
    public int broadcastMessage(String message) {
        int count = 0;
        for (Player player : players) {
            player.sendMessage(message);
            count++;
        }
        console.sendMessage(message);
        return count + 1;
    }

    // ------------------------------------------------------------------ worlds

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name.toLowerCase());
    }

    /**
     * The world of that name, made (and WorldLoadEvent fired) when there is none yet.
     */
    @Override
    public World createWorld(WorldCreator creator) {
        String name = creator.name();
        CraftWorld world = worlds.get(name.toLowerCase());
        if (world != null) {
            return world;
        }
        // Only the name is used, and the creator's environment, seed and generator are ignored,
        // unlike CraftBukkit, which loads or generates the world from them.
        world = new CraftWorld(this, name);
        worlds.put(name.toLowerCase(), world);
        pluginManager.callEvent(new WorldLoadEvent(world));
        return world;
    }

    // ------------------------------------------------------------------ commands

    /**
     * Runs the command line; a line no command knows tells the sender so.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine)) {
            return true;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        if (command instanceof PluginCommand) {
            return (PluginCommand) command;
        }
        return null;
    }

    @Override
    public String getVersion() {
        return "host-stand-in (MC: 1.8.8)";
    }

    @Override
    public CommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    // ------------------------------------------------------------------ the rest

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventoryCustom(owner, size, title);
    }

    /**
     * server.properties' defaults: no server-ip, port 25565.
     */
    @Override
    public String getIp() {
        // Fixed in this stub whatever server.properties says, unlike CraftBukkit, which reads
        // server-ip and server-port from it.
        return "";
    }

    @Override
    public int getPort() {
        return 25565;
    }

    @Override
    public Server.Spigot spigot() {
        return spigot;
    }

    /**
     * Stops the server: the plug-ins are disabled (onDisable) and their tasks cancelled, then the players
     * still online are kicked; no more ticks or console lines run.
     */
    @Override
    public void shutdown() {
        if (!running) {
            return;
        }
        running = false;
        pluginManager.disablePlugins();
        for (Player player : getOnlinePlayers()) {
            player.kickPlayer("Server closed");
        }
    }
}
