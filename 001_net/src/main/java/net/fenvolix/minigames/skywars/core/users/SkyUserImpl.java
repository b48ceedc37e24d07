/*
 * Holds one SkyWars player's per-mode boxes and kits, fallen flag and team, and moves this data
 * between the database and the live game. loadSecond reads the SkyWars row at login,
 * handleLoginEvent puts the player on the first team with room, and completeSetup finishes
 * joining, which includes onTeamJoin sending a pre-game player to the team spawn. getData and
 * saveSync write the boxes and kits back after the shared user data has been saved.
 */
package net.fenvolix.minigames.skywars.core.users;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.database.queries.GameSkyWarsQuery;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.Kit;
import net.fenvolix.minigames.api.kit.KitData;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.core.game.events.GameJoinEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.TeamUser;
import net.fenvolix.minigames.core.users.game.impl.IngameUserImpl;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.team.game.SkyWarsTeam;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;

public class SkyUserImpl extends IngameUserImpl implements SkyUser {
    private Map<Mode, Set<Box>> ownedBoxes = new HashMap<>();
    private Map<Mode, Box> activeBox = new HashMap<>();
    private Map<Mode, Set<KitData>> ownedKits = new HashMap<>();
    private Map<Mode, Kit> activeKit = new HashMap<>();
    private boolean fallen;
    private SkyWarsTeam team;

    public SkyUserImpl(String username, UUID uuid) {
        super(username, uuid);
    }

    @Override
    public void loadSecond(WaitingLoader loader) {
        // Returns early when the base class says loading should stop, and leaves the loader
        // untouched.
        if (stopDataLoad(loader)) return;

        long time = System.nanoTime();
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(GameSkyWarsQuery.SELECT_DATA);
            select.setInt(1, getUserId());
            ResultSet rs = select.executeQuery();
            // This first timing covers only the query. The timer is then reset, so the second log
            // measures the processing of the row.
            Logger.log("Loading skywars user data for " + getName() + ". (Took " + Logger.ms(time) + " ms)");
            time = System.nanoTime();

            // A user with no SkyWars row is refused rather than given defaults.
            if (rs.next()) {
                super.loadInGameData(rs);
                // The boxes and kits columns are handed to these methods after the shared in-game
                // columns have been loaded.
                serializeBoxes(rs.getString("boxes"));
                serializeKits(rs.getString("kits"));
                Logger.log("Processing skywars user data for " + getName() + ". (Took " + Logger.ms(time) + " ms)");

                loader.verifyResponse(true);
            } else {
                loader.disallow("&cYou need to join SkyWars lobby before playing a game.");
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            loader.verifyResponse(false);
            MinigameCore.quickSentryCapture(ex);
        }
    }

    @Override
    public void handleLoginEvent(PlayerLoginEvent e, Player player, Function<UUID, Void> add) {
        UUID uniqueId = player.getUniqueId();

        // Team<?> is the static type here, so setTeam(team) below resolves to the setTeam(Team)
        // overload.
        Team<?> team = MinigameCore.getTeamManager().getFirstEmpty();
        // When no team has room, the uuid is first passed to the supplied callback and then the
        // login is kicked.
        if (team == null) {
            add.apply(uniqueId);
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Utils
                    .color("&c&l(!)&r&c You are unable to join this game, all teams are full. &7[HANDLE_LOGIN]"));
        } else {
            setTeam(team);
        }

    }

    @Override
    public void completeSetup(Player player) {
        // completePlayer runs before the join event so that listeners see a prepared player.
        super.completePlayer(player);

        GameJoinEvent event = new GameJoinEvent(this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        // A cancelled GameJoinEvent stops setup here. The base setup, team spawn, name tag and the
        // game manager's join hook are all skipped.
        if (event.isCancelled()) return;

        super.completeSetup(player);
        onTeamJoin();
        adjustNameTag();

        SkyWarsPlugin.getInstance().getGameManager().onPlayerJoinGame(this);
    }

    @Override
    public void onTeamJoin() {
        // reteleport to a box
        if (GameState.isPreGame() && !isSpectating()) {
            if (getTeam() != null) {
                // Chooses a leader when the team has no valid one, so a team whose leader has left
                // gets a new one.
                if (getTeam().getValidLeader() == null)
                    getTeam().chooseNewLeader();

                // teleport to a box if jumped out before
                Location location = getTeam().getSpawn();
                if (location != null)
                    teleport(location);
                // look into middle of map
                if (MinigameCore.getGameEngine() != null && MinigameCore.getGameEngine().getBorderManager() != null
                        && MinigameCore.getGameEngine().getBorderManager().getWorldBorder() != null)
                    faceDirection(MinigameCore.getGameEngine().getBorderManager().getWorldBorder().getCenter());
            }
        }
    }

    @Override
    protected Map<String, Object> getData() {
        // Adds the boxes and kits columns to the base map. saveSync passes this map to
        // DatabaseHelper.updateData for the SkyWars table.
        Map<String, Object> map = super.getData();
        map.put("boxes", deserializeBoxes());
        map.put("kits", deserializeKits());
        return map;
    }

    @Override
    public void saveSync() {
        // The shared user data is saved first, and the SkyWars table second.
        super.saveSync();

        // update skywars data
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement update = DatabaseHelper.updateData(c, this, GameSkyWarsQuery.table, getData());
            // updateData may return null, in which case nothing is executed.
            if (update != null) update.execute();
        } catch (SQLException ex) {
            ex.printStackTrace();
            MinigameCore.quickSentryCapture(ex);
        }
    }

    @Override
    public void quitTeam() {
        if (team != null) {
            // The leader check runs after removal. If the team still names this user as leader, a
            // new leader is chosen.
            team.removeMember(this);
            if (team.isLeader(this)) {
                team.chooseNewLeader();
            }
            team = null;
        }
    }

    @Override
    public void setTeam(SkyWarsTeam team) {
        // Leaving through quitTeam also handles a leader change on the old team.
        if (this.team != null) quitTeam();
        this.team = team;
        // Adding the user only when absent keeps a repeated setTeam from listing them twice.
        // Passing null just clears the team.
        if (this.team != null && !this.team.getMembers().contains(this))
            this.team.getMembers().add(this);
    }

    @Override
    public boolean hasTeam() {
        return team != null;
    }

    @Override
    public void setTeam(Team team) {
        // This overload removes the user from the old team without choosing a new leader.
        if (this.team != null) this.team.removeMember(this);

        // Only a SkyWarsTeam is stored. Any other argument, null included, leaves the field as it
        // was after the removal.
        if (team instanceof SkyWarsTeam) {
            this.team = (SkyWarsTeam) team;
            if (!this.team.getMembers().contains(this))
                this.team.getMembers().add(this);
        }
    }

    @Override
    public boolean areTeamMates(TeamUser target) {
        // Returns false when either player has no team. Otherwise the teams are compared with
        // equals.
        if (getTeam() != null && target.getTeam() != null) {
            return getTeam().equals(target.getTeam());
        }
        return false;
    }

    @Override
    public String getStatisticKillMessage() {
        return Utils.format(getKills());
    }

    @Override
    public Map<Mode, Set<Box>> getOwnedBoxes() {
        // These getters return the live maps, and the setters below replace them. Changes made
        // through a returned map affect this user directly.
        return ownedBoxes;
    }

    @Override
    public Map<Mode, Box> getActiveBox() {
        return activeBox;
    }

    @Override
    public Map<Mode, Set<KitData>> getOwnedKits() {
        return ownedKits;
    }

    @Override
    public Map<Mode, Kit> getActiveKit() {
        return activeKit;
    }

    @Override
    public boolean isFallen() {
        return fallen;
    }

    @Override
    public SkyWarsTeam getTeam() {
        return team;
    }

    @Override
    public void setOwnedBoxes(Map<Mode, Set<Box>> ownedBoxes) {
        this.ownedBoxes = ownedBoxes;
    }

    @Override
    public void setActiveBox(Map<Mode, Box> activeBox) {
        this.activeBox = activeBox;
    }

    @Override
    public void setOwnedKits(Map<Mode, Set<KitData>> ownedKits) {
        this.ownedKits = ownedKits;
    }

    @Override
    public void setActiveKit(Map<Mode, Kit> activeKit) {
        this.activeKit = activeKit;
    }

    @Override
    public void setFallen(boolean fallen) {
        this.fallen = fallen;
    }
}
