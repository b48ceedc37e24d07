// Stand-in for the network's server manager behind api.panda.PandaAPI and its Redis counters (servers
// that command other machines, not part of this project). The host hands it to the game through
// Bukkit's services manager (ServicesManager.load(PandaAPI.class) and load(PandaRedis.class)). This
// server is the whole network: a transfer prints the target and disconnects the player, a shutdown
// stops this server, and the network's online count is this server's. The console command "networkrefresh" is the
// network finishing a refresh (onServerRefreshDone): the leaderboard message's handlers run. The console command
// "activatebooster <owner> <type> <currency> <multiplier> <minutes> <server> <personal>" (givebooster's arguments)
// is the network activating a booster of that player's (online or in the database), as activateBooster does.
package net.fenvolix.stubs.panda;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.panda.ForceQueue;
import net.fenvolix.minigames.api.panda.PandaAPI;
import net.fenvolix.minigames.api.panda.PandaServerInfo;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.boosters.ActiveBooster;
import net.fenvolix.minigames.core.panda.PandaRedis;

import net.fenvolix.stubs.polar.PartyJoinStandIn;
import net.fenvolix.stubs.polar.PrivateGameStandIn;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PandaStandIn implements PandaAPI, PandaRedis {

    private final List<Supplier<Void>> boosterHandlers = new CopyOnWriteArrayList<>();
    private final List<Runnable> leaderboardHandlers = new CopyOnWriteArrayList<>();
    private final List<Consumer<ForceQueue>> forceQueueHandlers = new CopyOnWriteArrayList<>();

    private volatile ServerStatus status = ServerStatus.BOOTING;
    private volatile int players;
    private volatile String currentState;
    private volatile boolean privateGame;
    private volatile boolean shuttingDown;

    /**
     * The network's private games and parties come with it: their console commands are registered with
     * the server, as are "networkrefresh" and "activatebooster".
     */
    public PandaStandIn() {
        Bukkit.getServer().getCommandMap().register("polar", new PrivateGameStandIn());
        Bukkit.getServer().getCommandMap().register("polar", new PartyJoinStandIn());
        Bukkit.getServer().getCommandMap().register("panda", new Command("networkrefresh") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                onServerRefreshDone();
                return true;
            }
        });
        Bukkit.getServer().getCommandMap().register("panda", new Command("activatebooster") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                if (args.length < 7) {
                    sender.sendMessage("Usage: activatebooster <owner> <type> <currency> <multiplier> <minutes> <server> <personal>");
                    return true;
                }
                Booster booster = new Booster(BoosterType.valueOf(args[1].toUpperCase()), Double.parseDouble(args[3]),
                        TimeUnit.MINUTES.toMillis(Integer.parseInt(args[4])), args[5], args[6].equalsIgnoreCase("personal"),
                        BoosterCurrencyType.valueOf(args[2].toUpperCase()));
                Users.getOfflineUser(args[0], owner -> {
                    if (owner == null) {
                        sender.sendMessage("[Panda] No user named " + args[0] + ".");
                        return;
                    }
                    activateBooster(owner, booster);
                    sender.sendMessage("[Panda] Activated " + owner.getName() + "'s x" + booster.getMultiplier() + " "
                            + booster.getCurrencyType() + " booster for " + args[4] + " minutes.");
                });
                return true;
            }
        });
    }

    @Override
    public void shutdownServer(String textComponent) {
        shuttingDown = true;
        System.out.println("[Panda] Shutting down this server" + (textComponent == null ? "" : ": " + textComponent));
        Bukkit.shutdown();
    }

    @Override
    public boolean isShuttingDownAfter() {
        return shuttingDown;
    }

    @Override
    public void update(int updatePlayers) {
        this.players = updatePlayers;
    }

    @Override
    public void update(ServerStatus newStatus) {
        this.status = newStatus;
    }

    @Override
    public void update(int updatePlayers, ServerStatus newStatus) {
        this.players = updatePlayers;
        this.status = newStatus;
    }

    @Override
    public void updateCurrentState(String currentState) {
        this.currentState = currentState;
    }

    @Override
    public void setStatus(ServerStatus status) {
        this.status = status;
    }

    @Override
    public ServerStatus getStatus() {
        return status;
    }

    /**
     * This server as the network knows it; its server type and BungeeCord name are the running
     * game plug-in's name, and its map is the game engine's map.
     */
    @Override
    public PandaServerInfo getMe() {
        return new PandaServerInfo() {
            @Override
            public String getIp() {
                return Bukkit.getServer().getIp();
            }

            @Override
            public int getPort() {
                return Bukkit.getServer().getPort();
            }

            @Override
            public String getMapName() {
                return MinigameCore.getGameEngine() == null ? null : MinigameCore.getGameEngine().getMapName();
            }

            @Override
            public String getMapVoteName() {
                return getMapName();
            }

            @Override
            public String getGameType() {
                return API.getJavaPlugin().getName();
            }

            @Override
            public String getServerType() {
                return API.getJavaPlugin().getName();
            }

            @Override
            public String getBungeeCordName() {
                return API.getJavaPlugin().getName().toLowerCase();
            }
        };
    }

    /**
     * Marks the server as started: it takes players.
     */
    @Override
    public void updateStartupUp() {
        this.status = ServerStatus.IDLE;
    }

    @Override
    public void setPrivateGame(boolean privateGame) {
        this.privateGame = privateGame;
    }

    @Override
    public void serverInstanceStartup() {
        this.status = ServerStatus.IDLE;
    }

    @Override
    public void serverInstanceShutdown() {
        this.status = ServerStatus.UNAVAILABLE;
    }

    @Override
    public void sendPlayerToServer(Player player, String server) {
        sendPlayerToServer(player, server, ConnectionType.PLAIN);
    }

    /**
     * No other server exists here: the transfer is printed and the player leaves this server.
     */
    @Override
    public void sendPlayerToServer(Player player, String server, ConnectionType connectionType) {
        System.out.println("[" + player.getName() + "] Sending you to " + server + " (" + connectionType.name() + ")");
        player.kickPlayer("Sent to " + server);
    }

    /**
     * The network activates the booster for the user and tells every server, this one included.
     */
    @Override
    public void activateBooster(GlobalUser globalUser, Booster booster) {
        ActiveBooster activeBooster = new ActiveBooster(booster, globalUser.getUserId());
        activeBooster.setOwnerName(globalUser.getName());
        MinigameCore.getBoosterAPI().activate(activeBooster);
        for (Supplier<Void> handler : boosterHandlers) {
            handler.get();
        }
    }

    @Override
    public void registerBoosterMessage(Supplier<Void> handler) {
        boosterHandlers.add(handler);
    }

    @Override
    public void registerLeaderboardMessage(Runnable handler) {
        leaderboardHandlers.add(handler);
    }

    @Override
    public void registerForceQueueMessage(Consumer<ForceQueue> handler) {
        forceQueueHandlers.add(handler);
    }

    @Override
    public void forceQueue(String target) {
        ForceQueue forceQueue = () -> target;
        for (Consumer<ForceQueue> handler : forceQueueHandlers) {
            handler.accept(forceQueue);
        }
    }

    /**
     * The network finished refreshing its server list: the leaderboard handlers run.
     */
    @Override
    public void onServerRefreshDone() {
        for (Runnable handler : leaderboardHandlers) {
            handler.run();
        }
    }

    @Override
    public int getTotal() {
        return Bukkit.getOnlinePlayers().size();
    }
}
