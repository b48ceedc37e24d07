/*
 * Builds and manages SkyWars teams from configured spawn points, giving each team a glass box at
 * its spawn. init picks the team type and calls reloadTeams, which loads spawn points first and
 * then builds one glass box per spawn, since the box lookup is keyed by spawn location.
 * setPlayersTeam places arriving party members together when one team has room, and otherwise
 * spreads them or kicks them. A repeating task set up at construction expires entries in
 * invalidPartyMembers and removes matching names from every team. cleanup clears the maps and
 * per-team state but leaves the teams registered.
 */
package net.fenvolix.minigames.skywars.team;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.craftigames.polar.server.party.event.PartyArrivedEvent;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.game.team.TeamManager;
import net.fenvolix.minigames.core.game.team.listener.TeamChatFormatter;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBoxes;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.Relation;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.skywars.team.game.GameBox;
import net.fenvolix.minigames.skywars.team.game.SkyWarsTeam;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SkyWarsTeamManager extends TeamManager<SkyUser, SkyWarsTeam> implements TeamChatFormatter, Listener {

    /**
     * Maps a zero-based spawn id, parsed from the config key, to the block-centred spawn location.
     */
    private final Map<Integer, Location> spawns = new HashMap<>();

    /**
     * Keyed by the exact spawn Location objects from spawns, so getBoxByLocation only matches a
     * location that is equal to one of them.
     */
    private Map<Location, GameBox> glassBoxes = new HashMap<>();

    /**
     * Invalid party members mapped to the time at which they expire.
     */
    private Map<String, Long> invalidPartyMembers = new HashMap<>();

    {
        // clean up this map
        Schedulers.runTaskTimer(() -> {
            // The iterator is used so expired entries can be removed while the map is being
            // walked. The task runs every 20 ticks and reads the field on each run, so a map
            // swapped in by setInvalidPartyMembers is picked up.
            Iterator<Map.Entry<String, Long>> it = invalidPartyMembers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Long> pair = it.next();

                if (System.currentTimeMillis() >= pair.getValue()) {
                    it.remove();

                    for (SkyWarsTeam team : getRegisteredTeams().values()) {
                        // Names are compared case-insensitively, so a member is removed from every
                        // team regardless of capitalisation.
                        team.getMembers().removeIf(u ->
                                u.getName().equalsIgnoreCase(pair.getKey())
                        );
                    }
                }
            }
        }, 0, 20);
    }

    public void setTeamNametags(IngameUser origin) {
        FenvolixBoard originBoard = origin.getOrMakeFenvolixBoard();

        // Relation slots are sized to the team count, and each player's slot is the index of their
        // team in allTeams. A player without a registered team gets indexOf's -1.
        originBoard.useRelations(MinigameCore.getTeamManager().getTeamAmount());

        List<SkyWarsTeam> allTeams = new ArrayList<>(MinigameCore.getTeamManager(SkyUser.class, SkyWarsTeam.class).getRegisteredTeams().values());

        for (SkyUser sk2 : Users.getUserList(SkyUser.class)) {
            if (sk2.isSpectating()) {
                continue;
            }

            originBoard.updateRelation(sk2.getPlayer(), allTeams.indexOf(sk2.getTeam()), origin.areTeamMates(sk2) ? Relation.TEAM : Relation.ENEMY);
        }
    }

    public void openTeamSelector(SkyUser user) {
        // More than six teams gives a value of 4 instead of 3.
        FenvolixMenu menu = new FenvolixMenu("Team Selector", getTeamAmount() > 6 ? 4 : 3);

        menu.setUpdateHandler(() -> {
            for (SkyWarsTeam team : getRegisteredTeams().values()) {
                // The update handler adds one item per team at the first empty slot, and the click
                // checks below run each time that item is clicked.
                menu.addMenuClick(team.getTeamSelectorItem(), type -> {
                    // The checks run in order: game started, then already in this team, then team
                    // full. Only a click that passes all three changes the team and refreshes the
                    // menu.
                    if (GameState.getState() == GameState.IN_GAME) {
                        user.msg(MinigameCore.getPrefix() + "Game is already started. You can not choose a team.");

                        user.closeInventory();
                        return;
                    }

                    SkyWarsTeam selected = user.getTeam();

                    if (selected != null && selected.equals(team)) {
                        user.msg(MinigameCore.getPrefix() + "You are already in team " + team.getDisplayName() + "&7.");

                        user.playSound(Sound.ENDERMAN_TELEPORT, 3, 0);

                        return;
                    }

                    if (team.isFull()) {
                        user.msg(MinigameCore.getPrefix() + "Team " + team.getSpawnId() + " &7is already full!");

                        user.playSound(Sound.ENDERMAN_TELEPORT, 3, 0);

                        return;
                    }

                    user.setTeam(team);
                    user.onTeamJoin();

                    user.playSound(Sound.ORB_PICKUP);

                    menu.update();
                }, menu.firstEmpty(menu.slots));
            }
        });

        menu.openMenu(user);
    }

    @Override
    public void init() {
        // Lucky-block mode always uses SANTA regardless of team size. Otherwise a team size of 1
        // gives SOLO, and any other size gives DOUBLES.
        if (SkyWarsPlugin.getInstance().getMode() != null && SkyWarsPlugin.getInstance().getMode().getModeType() == ModeType.LUCKYBLOCK) {
            setTeamType(GType.SANTA);
        } else {
            setTeamType(getTeamSize() == 1 ? GType.SOLO : GType.DOUBLES);
        }

        reloadTeams();

        MinigameCore.getTeamManager().registerTeamChat(this);
    }

    @Override
    public void reloadTeams() {
        // Spawns must load first, because loadGlassBoxes builds its boxes from the spawns map.
        loadSpawnPoints();
        loadGlassBoxes();

        // Spawn ids are expected to run from 0 to getTeamAmount()-1, and team spawn ids are
        // shifted to one-based, so config id 0 becomes team 1.
        for (int i = 0; i < getTeamAmount(); i++) {
            Location spawn = spawns.get(i);
            if (spawn == null) {
                Logger.log("[SKYWARS] Invalid setup, no spawn found with ID " + i + ". Please set up map properly.\n ");

                // fall back to the spectator spawn
                spawn = getSpectatorSpawn();
            }

            // When the spectator spawn was used as a fallback, this lookup usually finds no box.
            // The team is still registered with a null box.
            GameBox gameBox = getBoxByLocation(spawn);
            if (gameBox == null) {
                Logger.log("[SKYWARS] Cannot find a game box for given location: " + spawn);
            }

            SkyWarsTeam skyWarsTeam = new SkyWarsTeam(spawn, gameBox);

            skyWarsTeam.setSpawnId(i + 1);
            registerTeam(skyWarsTeam);
        }
    }

    public GameBox getBoxByLocation(Location location) {
        return glassBoxes.get(location);
    }

    public Collection<GameBox> getGlassBoxes() {
        return glassBoxes.values();
    }

    private void loadGlassBoxes() {
        glassBoxes.clear();

        for (Location loc : spawns.values()) {
            GameBox box = new GameBox(loc);

            box.setBox(SkyWarsBoxes.DEFAULT);

            glassBoxes.put(loc, box);
        }
    }

    private void loadSpawnPoints() {
        spawns.clear();

        // Both keys are read. If both define the same id, the entry read later from "spawnspoints"
        // replaces the earlier one.
        for (String s : Arrays.asList("spawnpoints", "spawnspoints")) {
            if (getConfig().contains(s)) {
                for (String spawnPoints : getConfig().getConfigurationSection(s).getKeys(false)) {
                    String path = s + "." + spawnPoints;

                    String location = getConfig().getString(path);

                    if (location != null) {
                        Location spawnLoc = LocationSerializer.deserialize(location);

                        // Locations whose world is not loaded are skipped, so their ids stay
                        // absent and reloadTeams falls back for them.
                        if (spawnLoc.getWorld() == null) continue;

                        // Centres the spawn on its block: x 12.3 becomes 12.5 and x -3.7 becomes
                        // -3.5, because floor(-3.7) is -4. Y is left as stored.
                        spawnLoc.setX(Math.floor(spawnLoc.getX()) + 0.5);
                        spawnLoc.setZ(Math.floor(spawnLoc.getZ()) + 0.5);

                        // A non-numeric key under the section makes Integer.parseInt throw.
                        spawns.put(Integer.parseInt(spawnPoints), spawnLoc);
                    }
                }
            }
        }
    }

    public void setPlayersTeam(List<Player> players) {
        List<SkyUser> users = players.stream().map(player -> Users.getUser((Entity) player, SkyUser.class))
                .filter(Objects::nonNull).collect(Collectors.toList());

        // Users leave their current teams first, so their old slots count as free in the isFull
        // checks below.
        users.forEach(SkyUser::quitTeam);

        Logger.log("Attempting to set " + users.size() + " users into a team.");

        LinkedList<SkyWarsTeam> emptyTeams = new LinkedList<>();

        for (SkyWarsTeam team : getTeams()) {
            if (team.isFull()) continue;

            emptyTeams.add(team);
        }

        // First choice is a single team with enough room for everyone. Example: with a team size
        // of 2, a two-player party needs a team with no members, because a team holding one member
        // has 2 - 1 = 1 free slot.
        SkyWarsTeam fittingTeam = getFittingTeam(users.size(), emptyTeams);
        if (fittingTeam != null) {
            Logger.log("These players could fit in 1 team. Team: " + fittingTeam.getTeamID());

            for (SkyUser user : users) {
                user.setTeam(fittingTeam);

                // onTeamJoin is deferred by one tick after setTeam.
                Schedulers.runTaskLater(user::onTeamJoin, 1);
            }
        } else {
            Logger.log("These players could not fit in 1 team. Attempting to spread them randomly.");

            for (SkyUser user : users) {
                // isFull is checked again for each user, so a team filled by earlier users in this
                // loop is skipped. A user kicked here does not stop the rest of the loop.
                SkyWarsTeam team = getFirstEmpty(emptyTeams);

                if (team != null) {
                    user.setTeam(team);

                    Schedulers.runTaskLater(user::onTeamJoin, 1);
                } else {
                    user.kickPlayer("&c&l(!)&r&c You are unable to join this game, all teams are full. &7[HANDLE_PARTY]");
                }
            }
        }
    }

    private SkyWarsTeam getFirstEmpty(LinkedList<SkyWarsTeam> teams) {
        for (SkyWarsTeam team : teams) {
            if (team.isFull()) continue;

            return team;
        }

        return null;
    }

    private SkyWarsTeam getFittingTeam(int slotsNeeded, LinkedList<SkyWarsTeam> teams) {
        for (SkyWarsTeam team : teams) {
            if (team.isFull()) continue;

            // Free slots are the configured team size minus the current member count.
            int freeSlots = getTeamSize() - team.getSize();

            if (freeSlots >= slotsNeeded) {
                return team;
            }
        }

        return null;
    }

    @Override
    public String formatGlobal(Team team, IngameUser sender) {
        // %2$s is left as a positional format placeholder, so the returned string is a format
        // pattern whose second argument follows the sender's chat colour.
        return "&e&lGLOBAL &7" +
                sender.getRankPrefix() +
                sender.getDisplayName() +
                ":" +
                sender.getChatColor("&f") +
                " %2$s";
    }

    @Override
    public String formatTeam(Team team, IngameUser sender) {
        return "&a&lTEAM " + "&f" + sender.getRankPrefix() + "&f " + sender.getDisplayName() + ":&f %2$s";
    }

    @EventHandler
    public void onPartyArrive(PartyArrivedEvent e) {
        // Parties are only grouped before the game starts, and only in non-private games.
        if (!(GameState.isPreGame() && PolarMinigame.getPrivateGame() == null)) return;

        List<Player> members = e.getParty().getMembersAsPlayers();

        Logger.log(e.getParty().getLeader() + " party has arrived. Members: " + members.stream()
                .map(HumanEntity::getName)
                .collect(Collectors.joining(", ")));

        setPlayersTeam(members);

        e.getParty().setArrived(true);

        // The two-tick delay sends the message after the one-tick onTeamJoin calls scheduled by
        // setPlayersTeam.
        Schedulers.runTaskLater(() -> e.getParty().msg(MinigameCore.getPrefix() + "You have been teamed up with your party."), 2);
    }

    @Override
    public void cleanup() {
        spawns.clear();
        invalidPartyMembers.clear();
        glassBoxes.clear();

        // scoreboardUpdater is inherited. It is set to null after cancelling so a later cleanup
        // skips it.
        if (scoreboardUpdater != null) {
            scoreboardUpdater.cancelIfStarted();
            scoreboardUpdater = null;
        }

        for (SkyWarsTeam team : getRegisteredTeams().values()) {
            team.cleanup();
        }
    }

    /**
     * Returns the live map, so callers see the results of later reloads and clears.
     */
    public Map<Integer, Location> getSpawns() {
        return spawns;
    }

    public Map<String, Long> getInvalidPartyMembers() {
        return invalidPartyMembers;
    }

    /**
     * Replaces the map object itself, so getBoxByLocation and getGlassBoxes read from the new map
     * from then on.
     */
    public void setGlassBoxes(Map<Location, GameBox> glassBoxes) {
        this.glassBoxes = glassBoxes;
    }

    public void setInvalidPartyMembers(Map<String, Long> invalidPartyMembers) {
        this.invalidPartyMembers = invalidPartyMembers;
    }
}
