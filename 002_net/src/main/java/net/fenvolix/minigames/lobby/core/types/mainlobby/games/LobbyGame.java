/*
 * Base for lobby mini-games that keeps a static registry of every constructed game, a per-game
 * list of joined users and a shared list of users across all games. Each instance adds itself to
 * the registry and registers as an event listener when it is constructed. start and stop update
 * both user lists and then call the subclass's onStart or onStop. A player quitting is routed
 * through stop. load prepares the subclass's config file and then calls loadConfig so the subclass
 * reads the new values.
 */
package net.fenvolix.minigames.lobby.core.types.mainlobby.games;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.lobby.core.types.mainlobby.user.MainLobbyUser;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public abstract class LobbyGame implements Listener {

    /**
     * Filled by the constructor and read by the lobbygames command for listing and reloading;
     * nothing in this class removes entries.
     */
    private static final List<LobbyGame> lobbyGames = new ArrayList<>();
    /**
     * Shared by every game; start and stop keep it in step with each game's own players list.
     */
    private static final List<MainLobbyUser> totalPlayers = new ArrayList<>();

    private final int id;
    private final String name;

    protected List<MainLobbyUser> players = new ArrayList<>();

    public LobbyGame(int id, String name) {
        this.id = id;
        this.name = name;

        lobbyGames.add(this);

        MinigameCore.getInstance().registerListener(this);
    }

    public abstract void onStart(MainLobbyUser player);
    public abstract void onStop(MainLobbyUser player);

    public abstract void loadConfig();
    public abstract SynerenConfig getConfig();

    /**
     * The file is created before it is read, and defaults are merged after reading; loadConfig
     * runs last so it sees the merged values.
     */
    public void load() {
        getConfig().createIfNotExist();
        getConfig().reloadConfig();
        getConfig().loadDefaultConfig();
        loadConfig();
    }

    public void start(MainLobbyUser user) {
        players.add(user);
        totalPlayers.add(user);
        onStart(user);
    }

    public void stop(MainLobbyUser user) {
        players.remove(user);
        totalPlayers.remove(user);
        onStop(user);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        for (MainLobbyUser user : players) {
            // The break after stop is required: stop removes the user from players, and continuing
            // the for-each would throw ConcurrentModificationException.
            if (user.getName().equalsIgnoreCase(e.getPlayer().getName())) {
                stop(user);
                break;
            }
        }
    }

    public static List<LobbyGame> getLobbyGames() {
        return lobbyGames;
    }

    public static List<MainLobbyUser> getTotalPlayers() {
        return totalPlayers;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MainLobbyUser> getPlayers() {
        return players;
    }
}
