/*
 * Abstract registry of teams, keyed by random UUIDs, that finds teams by player, color or pre-set
 * member and picks a team for a joining player. It also reports alive players and teams. The
 * constructor registers a TeamListener, and init(Config) must run before the size, minimum or
 * spectator-spawn values are used. That method stores the config, derives team amount, team size
 * and the player limits, and loads the spectator spawn. It then calls the subclass init().
 * runScoreboardUpdate keeps a single repeating health-display task, replacing any earlier one.
 */
package net.fenvolix.minigames.core.game.team;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.listener.TeamChatFormatter;
import net.fenvolix.minigames.core.game.team.listener.TeamChatListener;
import net.fenvolix.minigames.core.game.team.listener.TeamListener;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.config.Config;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Lombok adds a getter and setter for each non-final field and a getter for registeredTeams, which
 * hands out the live map itself.
 */
@Setter
@Getter
public abstract class TeamManager<T extends IngameUser, U extends Team<T>> {

    /**
     * Keys are the IDs assigned in registerTeam, and getTeams returns this map's live values view.
     */
    private final Map<UUID, U> registeredTeams = new ConcurrentHashMap<>();

    private Location spectatorSpawn;

    private int minPlayers;
    private int maxPlayers;
    private int teamAmount;
    private int teamSize;

    private Mode teamType;

    private Config config;
    protected SynerenRunnable scoreboardUpdater;

    /**
     * Each instance registers its own TeamListener, so creating a second manager adds a second
     * damage listener.
     */
    public TeamManager() {
        MinigameCore.getInstance().registerListener(new TeamListener());
    }

    /**
     * Linear scan over every member of every team, comparing UUIDs; the first team found wins and
     * null means the player is in none.
     */
    public U getTeamByPlayer(final Player player) {
        for (final U value : registeredTeams.values()) {
            for (T member : value.getMembers()) {
                if (member.getUniqueId().equals(player.getUniqueId()))
                    return value;
            }
        }
        return null;
    }

    /**
     * A team that already carries an ID is ignored completely, so this method only adds teams
     * whose ID is still null.
     */
    public void registerTeam(final U team) {
        if (team.getTeamID() != null)
            return;

        UUID uuid = null;
        // Draws UUIDs until one is not yet a key; a collision is practically impossible, so this
        // nearly always takes one pass.
        while (uuid == null) {
            final UUID random = UUID.randomUUID();

            if (registeredTeams.containsKey(random))
                continue;

            uuid = random;
        }

        team.setTeamID(uuid);
        registeredTeams.put(uuid, team);
    }

    /**
     * Compares colors by identity and returns the first match in the map's iteration order, or
     * null.
     */
    public U fromColor(final TeamColor color) {
        for (final U value : registeredTeams.values()) {
            if (value.getTeamColor() == color) {
                return value;
            }
        }
        return null;
    }

    public Collection<U> getTeams() {
        return registeredTeams.values();
    }

    /**
     * Returns a sorted copy, ascending by sorted color ID, so callers may reorder or change it
     * without touching the registry.
     */
    public Collection<U> getTeamsSorted() {
        List<U> values = new ArrayList<>(registeredTeams.values());
        values.sort(Comparator.comparing(Team::getSortedColorId));
        return values;
    }

    /**
     * Finds the team holding a placeholder entry for this UUID, a member whose player object is
     * still null.
     */
    public U getPreSetTeam(final UUID uuid) {
        for (U team : registeredTeams.values()) {
            for (T user : team.getMembers()) {
                // Members already bound to a Player are skipped, so an entry no longer matches
                // once its player has been attached.
                if (user.getPlayer() != null) continue;
                if (user.getUniqueId().equals(uuid)) return team;
            }
        }

        return null;
    }

    /**
     * Same search as the UUID variant, matching the name with case-sensitive equals.
     */
    public U getPreSetTeam(final String username) {
        for (U team : registeredTeams.values()) {
            for (T user : team.getMembers()) {
                if (user.getPlayer() != null) continue;
                if (user.getName().equals(username)) return team;
            }
        }
        return null;
    }

    public void removeTeam(final UUID uuid) {
        registeredTeams.remove(uuid);
    }

    /**
     * A team counts as alive when at least one member is in getPlayersAlive; the HashSet keeps no
     * order.
     */
    public Collection<U> getTeamsAlive() {
        Collection<U> teams = new HashSet<>();

        for (final U gameTeam : getTeams()) {
            if (gameTeam.getPlayersAlive().size() >= 1)
                teams.add(gameTeam);
        }

        return teams;
    }

    /**
     * Prunes members before testing fullness, then returns the first non-full team in iteration
     * order, or null if all are full.
     */
    public U getFirstEmpty() {
        for (final U gameTeam : getTeams()) {
            // Null entries go first so the next filter can call methods on each member without a
            // NullPointerException.
            gameTeam.getMembers().removeIf(Objects::isNull);
            // This also drops pre-set members that have no player yet, so getPreSetTeam can no
            // longer find them afterwards.
            gameTeam.getMembers().removeIf(t -> t.getUniqueId() == null || t.getPlayer() == null || !t.getPlayer().isOnline());
            if (!gameTeam.isFull())
                return gameTeam;
        }

        return null;
    }

    /**
     * Picks the non-full team with the fewest connected members, where -1 means no candidate seen
     * yet; ties keep the earlier team, and null means all are full.
     */
    public U getLowestMembers() {
        int members = -1;
        U team = null;

        for (final U gameTeam : getTeams()) {
            gameTeam.getMembers().removeIf(t -> t.getUniqueId() == null || t.getPlayer() == null || !t.getPlayer().isOnline());
            if (gameTeam.isFull()) continue;

            if (members == -1) {
                members = gameTeam.getMembers().size();
                team = gameTeam;
                continue;
            }

            // Example: sizes 2, 1 and 1 in iteration order with none full yield the second team,
            // because only a strictly smaller size replaces the pick.
            final int size = gameTeam.getMembers().size();

            if (size < members) {
                members = size;
                team = gameTeam;
            }
        }

        return team;
    }

    /**
     * Union of every team's alive members; the HashSet folds duplicates according to the user
     * type's equals.
     */
    public Collection<T> getPlayersAlive() {
        Collection<T> members = new HashSet<>();

        for (final U gameTeam : getTeams()) {
            final List<T> alivePlayers = gameTeam.getPlayersAlive();
            if (alivePlayers.size() >= 1)
                members.addAll(alivePlayers);
        }

        return members;
    }

    /**
     * Includes every member, including placeholders and offline entries that have not been pruned.
     */
    public Collection<T> getPlayers() {
        Collection<T> members = new HashSet<>();

        for (final U gameTeam : getTeams()) {
            members.addAll(gameTeam.getMembers());
        }

        return members;
    }

    /**
     * Cancels the previous task first so only one updater runs at a time.
     */
    public void runScoreboardUpdate() {
        if (scoreboardUpdater != null)
            scoreboardUpdater.cancelIfStarted();

        SynerenRunnable runnable = new SynerenRunnable() {
            @Override
            public void run() {
                // The task keeps running outside IN_GAME but does nothing there.
                if (GameState.getState() != GameState.IN_GAME) return;
                for (IngameUser user : Users.getUserList(IngameUser.class)) {
                    if (!user.isOnline()) continue;
                    FenvolixBoard board = user.getFenvolixBoard();
                    if (board == null) continue;

                    // getPlayersAlive is rebuilt for each viewer, so one run costs roughly viewers
                    // times alive players.
                    for (IngameUser other : TeamManager.this.getPlayersAlive()) {
                        board.updateHealth(other.getPlayer());
                    }
                }
            }
        };
        runnable.runTaskTimer(0L, 20L);
        // The reference is stored after scheduling so the next call can cancel this task.
        scoreboardUpdater = runnable;
    }

    /**
     * The order matters: amount and size must be set before maxPlayers, and maxPlayers before the
     * default minimum.
     */
    public void init(final Config config) {
        setConfig(config);

        if (!config.contains("teams.amount")) {
            // Without an explicit amount, count the configured spawn points instead
            int amount = -1;

            // The first of the two section names present is used; if neither exists, the amount
            // stays -1.
            for (String s : Arrays.asList("spawnpoints", "spawnspoints")) {
                if (config.contains(s)) {
                    // getKeys(false) counts only direct children, so each spawn point entry counts
                    // once, e.g. five entries give five teams.
                    amount = config.getConfigurationSection(s).getKeys(false).size();
                    break;
                }
            }

            setTeamAmount(amount);
        } else {
            setTeamAmount(config.getInt("teams.amount"));
        }


        setTeamSize(config.getInt("teams.size"));
        setMaxPlayers(getTeamAmount() * getTeamSize());
        // Defaults to 75 percent of max, floored: 12 teams of size 1 give max 12 and minimum
        // floor(9.0) = 9.
        final int minPlayers = config.getInt("teams.minimum", (int) Math.floor(getMaxPlayers() * 0.75));
        setMinPlayers(minPlayers);

        loadSpectatorSpawn();

        Logger.log("Team manager main init done.");
        Logger.log("Team amount: " + getTeamAmount());
        Logger.log("Team size: " + getTeamSize());

        // The subclass hook runs last, so it sees every field set above.
        init();
    }

    /**
     * Needs config set first; getWorlds().get(0) is called even when a location is configured.
     */
    public void loadSpectatorSpawn() {
        final String loc = config.getString("spectator_spawn");
        final World world = Bukkit.getWorlds().get(0);

        spectatorSpawn = loc == null ? new Location(world, 0, 100, 0) : LocationSerializer.deserialize(config.getString("spectator_spawn"));

        // The block at the spawn, including the 0,100,0 fallback, is always set to air.
        spectatorSpawn.getBlock().setType(Material.AIR);
    }

    /**
     * Each call registers another TeamChatListener instance.
     */
    public void registerTeamChat(final TeamChatFormatter formatter) {
        MinigameCore.getInstance().registerListener(new TeamChatListener(formatter));
    }


    /**
     * Subclass hook, called at the end of init(Config).
     */
    public abstract void init();

    public abstract void cleanup();

    public abstract void reloadTeams();

}
