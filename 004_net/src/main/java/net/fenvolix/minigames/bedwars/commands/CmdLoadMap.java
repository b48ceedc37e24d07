/*
 * Lists the map directories under a "maps" folder in the core plugin's data folder, or, given a
 * map name, installs that map as the running BedWars game. An install copies the map's config.yml
 * into the data folder and rebuilds the config from it, then replaces the "bedwars" world
 * directory in the working directory with the map's copy. After that it runs the plugin's loading
 * steps in a fixed order, switches to IN_LOBBY and prepares the users already online. The static
 * LOADED flag is set before any file is touched, so after one install, even one that fails part
 * way, every later call is refused until a restart.
 */
package net.fenvolix.minigames.bedwars.commands;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Objects;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.config.BedWarsConfig;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.game.events.GameJoinEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.polar.PolarPlayerEvent;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;

public class CmdLoadMap extends Command {

    /**
     * Base directory that every map name is resolved against and listed from; it is created at
     * construction so the listing has a directory to read.
     */
    private final File folder;
    /**
     * Static, so it is shared by every instance; nothing here ever sets it back to false.
     */
    public static boolean LOADED = false;

    public CmdLoadMap() {
        super("loadmap");
        setPermission(null);
        setAliases(Collections.singletonList("lm"));

        File folder = new File(MinigameCore.getInstance().getDataFolder(), "maps");
        if (!folder.exists()) {
            folder.mkdir();
        }
        this.folder = folder;
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        if (LOADED) {
            user.msg(MinigameCore.getErrorPrefix() + "A map has already been loaded, a reboot is required for a new game.");
            return;
        }

        if (args.length == 0) {
            user.msg("&e&lAvailable Maps:");
            // Only subdirectories are offered as maps; plain files in the maps folder are skipped.
            for (File file : Objects.requireNonNull(this.folder.listFiles())) {
                if (file.isDirectory()) {
                    user.msg(" &7- &f" + file.getName());
                }
            }
            return;
        }

        String dirName = args[0];
        File dir = new File(this.folder, dirName);
        // The containment check rejects names that escape the maps folder once normalized, e.g.
        // "../plugins" resolves beside maps rather than under it and falls through to "That map
        // does not exist."
        if (isInsideFolder(dir) && dir.exists() && dir.isDirectory()) {
            File configFile = new File(dir, "config.yml");
            // The map's top-level config.yml wins; the nested plugins/FenvolixBedWars/config.yml
            // is only the fallback.
            if (!configFile.exists()) {
                File subConfig = new File(dir, "plugins/FenvolixBedWars/config.yml");
                if (!subConfig.exists()) {
                    MinigameCore.getGameEngine().broadcast(MinigameCore.getErrorPrefix() + "That map does not not have a config.yml.");
                    return;
                } else {
                    configFile = subConfig;
                }
            }
            // The world folder must be named "bedwars", the same name the copy below lands on in
            // the working directory.
            File world = new File(dir, "bedwars");
            if (world.exists() && world.isDirectory()) {
                LOADED = true;

                MinigameCore.getGameEngine().broadcast("&f&lStarting to load in the world.");
                MinigameCore.getGameEngine().broadcast("&7Loading in the map &e" + dirName);
                MinigameCore.getGameEngine().broadcast("&7#1 Copying and importing map config...");
                try {
                    // The old config is deleted first; copyFileToDirectory keeps the file name, so
                    // the map's config.yml takes its place in the data folder.
                    File oldConfig = new File(MinigameCore.getInstance().getDataFolder(), "config.yml");
                    if (oldConfig.exists()) {
                        oldConfig.delete();
                    }
                    FileUtils.copyFileToDirectory(configFile, MinigameCore.getInstance().getDataFolder());
                } catch (IOException e) {
                    MinigameCore.getGameEngine().broadcast(MinigameCore.getErrorPrefix() + "Oops! The config file could not be moved properly.");
                    e.printStackTrace();
                    return;
                }
                // The freshly copied config is loaded, serverType and map-test are forced and
                // written back, and its mapName names the game before it becomes the core's active
                // config.
                SynerenConfig config = new BedWarsConfig();
                config.loadDefaultConfig();
                config.set("serverType", GameType.BEDWARS.name());
                config.set("map-test", true);
                config.saveConfig();
                MinigameCore.getGameEngine().setMapName(config.getString("mapName"));
                MinigameCore.setConfig(config);

                // Move the world
                File worldDirectory = new File("bedwars");
                user.msg("&7#2 Clearing previous world file...");
                if (worldDirectory.exists()) {
                    try {
                        // cleanDirectory empties the folder but keeps it; the copy below then
                        // refills it.
                        FileUtils.cleanDirectory(worldDirectory);
                    } catch (IOException e) {
                        MinigameCore.getGameEngine().broadcast(MinigameCore.getErrorPrefix() + "Oops! The previous world could not be cleared.");
                        e.printStackTrace();
                        return;
                    }
                }
                MinigameCore.getGameEngine().broadcast("&7#3 Copying new world to the game world...");
                try {
                    // copyDirectoryToDirectory keeps the source folder's name, so the map's
                    // "bedwars" folder lands at ./bedwars, the directory just emptied.
                    FileUtils.copyDirectoryToDirectory(world, new File("./"));
                } catch (IOException e) {
                    MinigameCore.getGameEngine().broadcast(MinigameCore.getErrorPrefix() + "Oops! The world could not be moved properly.");
                    e.printStackTrace();
                    return;
                }
                MinigameCore.getGameEngine().broadcast("&7#4 All files are in place, loading game configuration...");
                MinigameCore.getGameEngine().broadcast("&7#4.1 Loading map...");
                // The steps run in dependency order: the map needs the world files in place, and
                // the team manager is initialised with the new config before listeners, locations
                // and the countdown are set up.
                BedWarsPlugin.getInstance().loadMap();
                MinigameCore.getGameEngine().broadcast("&7#4.2 Initializing Team Manager...");
                MinigameCore.getTeamManager().init(config);
                MinigameCore.getGameEngine().broadcast("&7#4.3 Loading listeners...");
                BedWarsPlugin.getInstance().loadGameListeners();
                MinigameCore.getGameEngine().broadcast("&7#4.4 Loading locations...");
                BedWarsPlugin.getInstance().loadLocations();
                MinigameCore.getGameEngine().broadcast("&7#4.5 Initializing countdowns...");
                BedWarsPlugin.getInstance().getReleaseCountdown().init();
                MinigameCore.getGameEngine().broadcast("");
                // The lobby state is set only after every loading step has finished.
                GameState.setState(GameState.IN_LOBBY);
                // The game is now in the lobby state; prepare the users who are already online.
                for (BedUser u : Users.getUserList(BedUser.class)) {
                    u.setFlying(false);
                    u.setAllowFlight(false);

                    // The join event is fired with announcing turned off, so join handling runs
                    // for players already online without join messages.
                    GameJoinEvent e = new GameJoinEvent(u);
                    e.setAnnounce(false);
                    Bukkit.getServer().getPluginManager().callEvent(e);
                    // If the server is private, give access to the team selector.
                    if (PolarMinigame.getPrivateGame() != null) {
                        u.getInventory().addItem(PolarPlayerEvent.TEAM_SELECTOR);
                    }
                    // Allow players to skip the timer at will
                    if (PolarMinigame.getPrivateGame() != null) {
                        // Slot 5 is overwritten, replacing whatever item was there.
                        u.getInventory().setItem(5, PolarPlayerEvent.SKIP_TIMER);
                    }
                }

                MinigameCore.getGameEngine().broadcast("&a&lDone! &aMap has been loaded and imported succesfully.");
            } else {
                MinigameCore.getGameEngine().broadcast(MinigameCore.getErrorPrefix() + "That map does not not have a bedwars world.");
            }
            return;
        }
        user.msg(MinigameCore.getErrorPrefix() + "That map does not exist.");
    }

    /**
     * Both paths are made absolute and normalized so ".." segments are resolved before comparing;
     * Path.startsWith matches whole name elements, so "maps2" is not inside "maps". Equality is
     * excluded so "." (which normalizes to the maps folder itself) is rejected.
     */
    private boolean isInsideFolder(File file) {
        Path base = this.folder.toPath().toAbsolutePath().normalize();
        Path target = file.toPath().toAbsolutePath().normalize();
        return target.startsWith(base) && !target.equals(base);
    }
}
