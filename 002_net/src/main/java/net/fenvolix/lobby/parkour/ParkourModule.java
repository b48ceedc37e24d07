/*
 * Lobby module that registers ParkourCore as the parkour API and builds the courses, holograms and
 * best-time leaderboards from ParkourConfig. onEnable creates and loads the config before calling
 * load(), because load() reads it. load() tears down the previous holograms and boards, rebuilds a
 * course from each "parkours.<key>." section plus one from the file root, and shows the boards to
 * users already present. byLocation and isParkourCheckpoint match blocks against the loaded
 * courses, and showHolos gives a player the holograms after a delay.
 */
package net.fenvolix.lobby.parkour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.fenvolix.lobby.parkour.command.CmdParkour;
import net.fenvolix.lobby.parkour.command.CmdParkourConfig;
import net.fenvolix.lobby.parkour.command.CmdStopParkour;
import net.fenvolix.lobby.parkour.impl.ParkourImpl;
import net.fenvolix.lobby.parkour.listeners.PlayerListener;
import net.fenvolix.minigames.api.stats.type.FakeStat;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.lobby.parkour.Parkour;
import net.fenvolix.minigames.core.lobby.parkour.ParkourHandler;
import net.fenvolix.minigames.core.module.AbstractGameModule;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.corelobby.addons.leaderboard.type.Leaderboard;
import net.fenvolix.minigames.corelobby.addons.leaderboard.user.LeaderboardUser;
import net.fenvolix.minigames.util.LazyLocation;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.holo.HologramUser;
import net.fenvolix.minigames.util.logging.Logger;
import net.fenvolix.minigames.util.logging.LoggerType;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class ParkourModule extends AbstractGameModule {

    /**
     * This is set in onEnable and nulled in onDisable, so getInstance returns null outside that
     * window.
     */
    private static ParkourModule instance;

    /**
     * These lists are rebuilt on every load() call, and the getters below return the live lists
     * rather than copies.
     */
    private final List<Parkour> parkours = new ArrayList<>();
    private final List<HoloAPI> holos = new ArrayList<>();
    /**
     * The courses' best-time boards, shown by the lobby's LeaderboardsHandler.
     */
    private final List<Leaderboard> leaderboards = new ArrayList<>();
    private ParkourConfig config;

    @Override
    public void onEnable() {
        super.onEnable();
        instance = this;

        config = new ParkourConfig();
        config.loadDefaultConfig();

        // The API is registered before load() so that it is in place by the time the listener and
        // commands registered below are set up.
        ParkourHandler.setParkourAPI(new ParkourCore());

        load();

        MinigameCore.getInstance().registerCommand(new CmdParkour());
        MinigameCore.getInstance().registerCommand(new CmdParkourConfig());
        MinigameCore.getInstance().registerCommand(new CmdStopParkour());

        MinigameCore.getInstance().registerListener(PlayerListener.getInstance());

        Logger.log("Loaded ParkourModule.");
    }

    @Override
    public void onDisable() {
        super.onDisable();
        instance = null;
    }

    public void load() {
        parkours.clear();

        // Clear holos
        for (GameUser user : Users.getUserList(GameUser.class)) {
            for (HoloAPI holo : holos) {
                holo.destroy(user);
            }
        }
        holos.clear();
        leaderboards.forEach(Leaderboard::remove);
        leaderboards.clear();

        // Each course is loaded on its own; an exception is logged and that course skipped, so one
        // bad section does not stop the others.
        if (config.contains("parkours")) {
            for (String key : config.getConfigurationSection("parkours").getKeys(false)) {
                try {
                    loadSingle("parkours." + key + ".");
                } catch (Exception t) {
                    t.printStackTrace();
                    Logger.log("Could not load parkour " + key, LoggerType.RED);
                }
            }
        }

        // The root course reads keys such as "name" and "start" at the top level of the file. It
        // sits outside the try, so its exceptions leave load().
        loadSingle("");
        // Users already in the lobby are shown the new boards, as on joining.
        Users.getUserList(LeaderboardUser.class).forEach(user -> leaderboards.forEach(board -> board.display(user)));

        // The count also includes the root course when it has both a start and an end.
        Logger.log("Successfully loaded " + parkours.size() + " parkours from config.");
    }

    /**
     * The path is a prefix that is either empty or ends in a dot; for example "parkours.a." reads
     * "parkours.a.name".
     */
    public void loadSingle(String path) {
        ParkourImpl parkour = new ParkourImpl();

        if (config.contains(path + "name")) {
            parkour.setName(config.getString(path + "name"));
        }

        if (config.contains(path + "stat-id")) {
            // For example, a game type id of 3 and a stat-id of 5 give 1000 + (3 + 5) = 1008.
            int statId = 1000 + (MinigameCore.getGameType().getId() + config.getInt(path + "stat-id"));
            parkour.setStatId(statId);
            // FakeStats of one id are equal, so a reloaded course's new stat still finds
            // the values kept under the one it replaces.
            parkour.setStat(new FakeStat(statId) {
                @Override
                public String getName() {
                    return parkour.getName() + " parkour time";
                }
            });
            // The stat is registered by id, replacing any earlier stat under the same id.
            Stats.stats.put(statId, parkour.getStat());
            // A leaderboard is read only when a stat-id exists, because the board is built from
            // the course's stat.
            if (config.contains(path + "leaderboard")) {
                parkour.setLeaderboard(LazyLocation
                        .of(LocationSerializer.deserialize(config.getString(path + "leaderboard"))));
                leaderboards.add(new Leaderboard(parkour.getStat(),
                        LocationSerializer.deserialize(config.getString(path + "leaderboard"))));
            }
        }

        if (config.contains(path + "startPoint")) {
            parkour.setStartPoint(LocationSerializer.deserialize(config.getString(path + "startPoint")));
        }

        if (config.contains(path + "start")) {
            parkour.setStart(LazyLocation.getLocation(config.getString(path + "start")));
        }

        if (config.contains(path + "end")) {
            parkour.setEnd(LazyLocation.getLocation(config.getString(path + "end")));
        }

        if (config.contains(path + "checkpoints")) {
            // Checkpoint keys that do not parse as integers are skipped silently, and the parsed
            // id becomes the checkpoint number.
            for (String c : config.getConfigurationSection(path + "checkpoints").getKeys(false)) {
                try {
                    int id = Integer.parseInt(c);
                    if (config.get(path + "checkpoints." + id) != null) {
                        parkour.addCheckpoint(id, LazyLocation
                            .getLocation(config.getString((path + "checkpoints." + id))));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }

        // Without both a start and an end, the course is not added and gets no holograms.
        if (parkour.getStart() == null || parkour.getEnd() == null) {
            return;
        }

        parkours.add(parkour);

        // Each hologram floats 1.5 blocks above the centre of its block.
        holos.addAll(Arrays.asList(
            new HoloAPI(parkour.getStart().getLocation().clone().add(.5, 1.5, .5),
                Utils.color("&e&lParkour &8| &aStart"),
                "&7" + parkour.getName()),
            new HoloAPI(parkour.getEnd().getLocation().clone().add(.5, 1.5, .5), "&eParkour &8| &cEnd",
                "&7" + parkour.getName())));

        for (Map.Entry<Integer, LazyLocation> entry : parkour.getCheckpoints().entrySet()) {
            holos.add(new HoloAPI(entry.getValue().getLocation().clone().add(.5, 1.5, .5),
                "&e&lCheckpoint &8| &b" + entry.getKey(),
                "&7" + parkour.getName()));
        }
    }

    /**
     * With start set to true this matches start blocks, and otherwise end blocks; the first course
     * in load order wins, and null is returned when none match.
     */
    public Parkour byLocation(Block block, boolean start) {
        LazyLocation location = new LazyLocation(block.getLocation());

        for (Parkour parkour : parkours) {
            if (start && parkour.getStart().equals(location)) {
                return parkour;
            }
            if (!start && parkour.getEnd().equals(location)) {
                return parkour;
            }
        }
        return null;
    }

    public boolean isParkourCheckpoint(Block block) {
        LazyLocation location = new LazyLocation(block.getLocation());

        for (Parkour parkour : parkours) {
            // The block is matched against the checkpoints of every loaded course, not just the
            // player's own.
            if (parkour.getCheckpoints().containsValue(location)) {
                return true;
            }
        }
        return false;
    }

    public void showHolos(Player player) {
        // The holograms are set 40 ticks (two seconds) later. Keys run "parkour-0", "parkour-1"
        // and so on in list order, so showing them again reuses the same keys. A player without a
        // HologramUser gets nothing.
        Schedulers.runTaskLater(() -> {
            int id = 0;
            HologramUser user = Users.getUser(player, HologramUser.class);
            for (HoloAPI holo : holos) {
                if (user != null) {
                    user.setHolo("parkour-" + id++, holo, false);
                }
            }
        }, 40L);
    }

    public static ParkourModule getInstance() {
        return instance;
    }

    public List<Parkour> getParkours() {
        return parkours;
    }

    public List<Leaderboard> getLeaderboards() {
        return leaderboards;
    }

    public List<HoloAPI> getHolos() {
        return holos;
    }

    public ParkourConfig getConfig() {
        return config;
    }
}
