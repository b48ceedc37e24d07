package net.fenvolix.minigames.corelobby.addons.leaderboard.type;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.database.queries.GameBedWarsQuery;
import net.fenvolix.minigames.api.database.queries.MainLobbyDataQuery;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.stats.StatsData;
import net.fenvolix.minigames.api.stats.StatsHandler;
import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.time.StatIntervalImpl;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.value.StatValue;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.corelobby.addons.leaderboard.user.LeaderboardUser;
import net.fenvolix.minigames.lobby.LobbyPlugin;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.holo.HoloAPI;

import org.bukkit.Location;

/**
 * The ten players with the highest value of one stat, at a place in the lobby. The values are read
 * from the stats of the table the lobby's users keep theirs in (main_lobby on the main lobby,
 * bedwars_global on a BedWars lobby), summed over the modes (inferred), per interval. Each user
 * sees the board for the interval they chose, as a hologram of their own: a title, the ten places
 * and a line that a click on the hologram turns to the next interval. Parkour best times are kept
 * negated, so the highest value is the fastest time; they show as times. The places are read when
 * the board is made and again when the network signals new leaderboards (refresh).
 */
public class Leaderboard implements ILeaderboard {

    private static final int PLACES = 10;

    private final Stat stat;
    @Getter
    private final Location location;
    /**
     * The lines of the ten places by interval; none until the first read.
     */
    private volatile Map<StatInterval, List<String>> places = new HashMap<>();

    public Leaderboard(Stat stat, Location location) {
        this.stat = stat;
        this.location = location;
        // The read runs later, off the main thread. Until it is done the board shows "#n -"
        // placeholders.
        refresh();
    }

    @Override
    public HoloAPI getCurrentLeaderboard(LeaderboardUser user) {
        Map<StatInterval, HoloAPI> holos = user.getLeaderboardsCache().get(stat);
        return holos == null ? null : holos.get(user.getDisplayedLeaderboardInterval());
    }

    @Override
    public void display(LeaderboardUser user) {
        // One hologram per stat and interval for each user, built on first display. The inner map
        // is concurrent because HoloInteract walks it from the network thread.
        user.getLeaderboardsCache().computeIfAbsent(stat, s -> new ConcurrentHashMap<>())
                .computeIfAbsent(user.getDisplayedLeaderboardInterval(), this::build).display(user);
    }

    /**
     * Reads the places again (off the main thread) and shows every user's holograms of this board
     * with them.
     */
    public void refresh() {
        Schedulers.runTaskLaterAsynchronously(() -> {
            Map<StatInterval, List<String>> read = read();
            Schedulers.runTask(() -> {
                // The map is swapped whole, on the main thread. The field is volatile because
                // read() falls back to it on the async thread.
                places = read;
                for (LeaderboardUser user : Users.getUserList(LeaderboardUser.class)) {
                    // Users who never displayed this board have no holograms of it and are
                    // skipped.
                    user.getLeaderboardsCache().getOrDefault(stat, new HashMap<>()).forEach((interval, holo) -> {
                        for (int i = 0; i < PLACES; i++) {
                            // Place i is on line i + 1, below the title.
                            holo.changeText(i + 1, place(interval, i));
                        }
                        if (holo.canSee(user)) {
                            holo.display(user);
                        }
                    });
                }
            });
        }, 0L);
    }

    /**
     * Takes the board away from every user, e.g. when the parkour courses are read again.
     */
    public void remove() {
        for (LeaderboardUser user : Users.getUserList(LeaderboardUser.class)) {
            // Removing the stat's entry makes the next display build new holograms.
            Map<StatInterval, HoloAPI> holos = user.getLeaderboardsCache().remove(stat);
            if (holos != null) {
                holos.values().forEach(holo -> holo.destroy(user));
            }
        }
    }

    private HoloAPI build(StatInterval interval) {
        List<String> lines = new ArrayList<>();
        lines.add("&e&l" + stat.getName() + " &8- &7" + interval.getName());
        for (int i = 0; i < PLACES; i++) {
            lines.add(place(interval, i));
        }
        // next() exists only on StatIntervalImpl, so every interval must be one.
        lines.add("&6&lCLICK &7for " + ((StatIntervalImpl) interval).next().getName());
        HoloAPI holo = new HoloAPI(location, lines);
        holo.setPersonal(true);
        // A click switches every board the user sees, not only this one.
        holo.setCallback((clicked, user) -> nextInterval((LeaderboardUser) user));
        return holo;
    }

    private String place(StatInterval interval, int index) {
        List<String> read = places.getOrDefault(interval, new ArrayList<>());
        // With three places read, index 3 shows "&e#4 &7-".
        return index < read.size() ? read.get(index) : "&e#" + (index + 1) + " &7-";
    }

    /**
     * The user is shown every board for the next interval, as on joining: the boards of the
     * interval before are taken away, and the lobby hides the new ones that are out of range.
     */
    private static void nextInterval(LeaderboardUser user) {
        // The old holograms are found by the displayed interval, so they are destroyed before the
        // interval changes.
        List<Leaderboard> leaderboards = LobbyPlugin.getLobbyType().getLeaderboardsHandler().getLeaderboards();
        for (Leaderboard leaderboard : leaderboards) {
            HoloAPI holo = leaderboard.getCurrentLeaderboard(user);
            if (holo != null) {
                holo.destroy(user);
            }
        }
        user.setDisplayedLeaderboardInterval(((StatIntervalImpl) user.getDisplayedLeaderboardInterval()).next());
        leaderboards.forEach(leaderboard -> leaderboard.display(user));
    }

    /**
     * The lines of the places by interval; the last places read when the table cannot be read.
     */
    private Map<StatInterval, List<String>> read() {
        Map<StatInterval, List<Map.Entry<String, Integer>>> values = new HashMap<>();
        String table = MinigameCore.isMainLobby() ? MainLobbyDataQuery.TABLE : GameBedWarsQuery.table;
        try (Connection c = API.getDatabaseHandler().getConnection();
             PreparedStatement select = c.prepareStatement("SELECT u.realname, g.stats FROM " + table
                     + " g JOIN users u ON u.id = g.user_id WHERE g.stats IS NOT NULL");
             ResultSet rs = select.executeQuery()) {
            while (rs.next()) {
                Map<Mode, StatsData> stats;
                try {
                    // A row that cannot be parsed is skipped; the rest of the board is still
                    // built.
                    stats = StatsHandler.GSON.fromJson(rs.getString("stats"), StatsHandler.STATS_TYPE);
                } catch (RuntimeException e) {
                    // Stats the game could not read either (bad JSON, an unknown mode) are left out.
                    continue;
                }
                if (stats == null) {
                    continue;
                }
                for (StatIntervalImpl interval : StatIntervalImpl.CACHE_ORDERED) {
                    // The sum over all of the player's modes for this interval.
                    int value = 0;
                    for (StatsData data : stats.values()) {
                        // A value last changed before the interval's present span counts as 0,
                        // as the user's adjustStats makes it on load.
                        StatValue statValue = data.getStatValues().get(interval);
                        if (statValue != null && statValue.get(stat) != null
                                && interval.checkTimeInterval(statValue.getLastUpdate())) {
                            value += statValue.get(stat);
                        }
                    }
                    // Players with 0 are not listed. Negated parkour times are never 0 once set.
                    if (value != 0) {
                        values.computeIfAbsent(interval, i -> new ArrayList<>())
                                .add(new SimpleEntry<>(rs.getString("realname"), value));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
            // On a failed read the last places are kept, so a refresh never blanks a board. At
            // construction they are still empty.
            return places;
        }

        // Parkour stats are shown as times, not numbers.
        boolean time = API.getStatsHandler().isParkourStat(stat.getId());
        Map<StatInterval, List<String>> read = new HashMap<>();
        values.forEach((interval, entries) -> {
            // Highest value first, and equal values by name. A parkour time kept as -65000 ranks
            // above -70000, so the faster run comes first.
            entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed()
                    .thenComparing(Map.Entry.comparingByKey()));
            List<String> lines = new ArrayList<>();
            // At most ten lines. Fewer entries give fewer lines, and place() fills the rest.
            for (int i = 0; i < Math.min(PLACES, entries.size()); i++) {
                int value = entries.get(i).getValue();
                lines.add("&e#" + (i + 1) + " &f" + entries.get(i).getKey() + " &7- &e"
                        + (time ? Utils.formatMinuteSecondMillis(Math.abs(value)) : String.valueOf(value)));
            }
            read.put(interval, lines);
        });
        return read;
    }
}
