/*
 * Handles the player-only bedwars command, alias bw, used to set up a map and to debug a running
 * game. The first argument selects a subcommand. Most branches return after running, so each later
 * check is reached only when no earlier one matched. Setup subcommands write locations under fixed
 * config keys and save the MinigameCore config. A combination that matches no branch, such as
 * givecurr without an amount, does nothing.
 */
package net.fenvolix.minigames.bedwars.commands;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.generator.type.GeneratorType;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.game.team.TeamColor;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class CmdBedWars extends Command {

    public CmdBedWars() {
        super("bedwars");
        // The permission is set again below from the dev-mode value itself, and that later call
        // decides the final permission.
        if (!BedWarsPlugin.getInstance().getConfig().contains("dev-mode")) setPermission("fenvolix.*");
        else setPermission(null);
        setAliases(Collections.singletonList("bw"));
        // With dev-mode true the command needs no permission; a missing key or false requires
        // fenvolix.*.
        if (!BedWarsPlugin.getInstance().getConfig().getBoolean("dev-mode", false)) setPermission("fenvolix.*");
        else setPermission(null);
    }


    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // No arguments or help prints the usage list.
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            user.msg("");
            user.msg("                    &e&lBedWars");
            user.msg("");
            user.msg("  &e&l* &f/bw setspawn &e» Set the main spawn");
            user.msg("  &e&l* &f/bw setrespawn [team] &e» Set the respawnpoint");
            user.msg("  &e&l* &f/bw setlobby [1 | 2] &e» Set lobby box");
            user.msg("  &e&l* &f/bw setbed [team] &e» Set the bed for a team");
            user.msg("  &e&l* &f/bw setshop [team] &e» Set a shop location");
            user.msg("  &e&l* &f/bw setupgrade [team] &e» Set a upgrade location");
            user.msg("  &e&l* &f/bw skiptimer &e» Skip the timer");
            user.msg("  &e&l* &f/bw setgen [type] ([team]) &e» Set a generator");
            user.msg("  &e&l* &f/bw server &e» Debug command");
            user.msg("  &e&l* &f/bw state &e» Debug command");
            user.msg("  &e&l* &f/bw debug &e» Debug command");
            user.msg("  &e&l* &f/bw effect [type] &e» Play `win` or `death` effects");
            user.msg("  &e&l* &f/bw monster [type] &e» Spawn Custom monster");
            user.msg("  &e&l* &f/bw event [type] &e» Test Event");
            user.msg("  &e&l* &f/bw eventskip &e» Skip to next event");
            user.msg("  &e&l* &f/bw givecurr [amount] &e» Give currency from material in hand");
            user.msg("  &e&l* &f/bw serverinfo &e» Get server info from the API.");
            user.msg("");
            return;
        }
        if (args[0].equalsIgnoreCase("serverinfo")) {
            user.msg("ServerType: " + MinigameCore.getServerType().name());
            user.msg("GameType: " + MinigameCore.getGameType().name());
            user.msg("GType: " + API.getCoreAPI().getMode().name());
            return;
        }
        // Currency is taken from the material in hand. A non-numeric amount throws
        // NumberFormatException out of this handler.
        if (args.length >= 2 && args[0].equalsIgnoreCase("givecurr")) {
            Currency currency = Currency.fromMaterial(user.getItemInHand().getType());
            if (currency != null) {
                user.giveItem(currency.getItemDrop(Integer.parseInt(args[1])));
            } else {
                user.sendMessage("This is not a currency material.");
            }
            return;
        } 
        if (args[0].equalsIgnoreCase("eventskip")) {
            // Forces the event manager to move on to its next event.
            MinigameCore.getGameEngine().getGameEventManager().forceNext();
            user.sendMessage("Now running next event.");
            return;
        }
        if (args.length >= 2 && args[0].equalsIgnoreCase("event")) {
            // Words after the first are rejoined with single spaces. The result must equal an
            // event's first display line exactly, case included.
            String eventName = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
            for (GameEvent event : MinigameCore.getGameEngine().getGameEventManager().getEvents()) {
                if (event.getDisplay()[0].equals(eventName)) {
                    // Only the first match starts, with a callback that does nothing. When no
                    // event matches, no message is sent.
                    MinigameCore.getGameEngine().getGameEventManager().startEvent(event, ev -> {});
                    user.sendMessage("Running event " + eventName);
                    break;
                }
            }
            return;
        } if (args.length >= 2 && args[0].equalsIgnoreCase("monster")) {
            final String[] newarr = Arrays.copyOfRange(args, 1, args.length);
            user.sendMessage("Spawned in a monster.");
            return;
        } if (args.length == 1 && args[0].equalsIgnoreCase("debug")) {
            user.msg("&eIn world: &f" + user.getWorld().getName());
            user.msg("&eActivated teams: &f" + BedWarsPlugin.getInstance().getBedWarsTeamManager().getActivatedTeams());
            for (BedWarsTeam t : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeams()) {
                if (t.isActivated()) {
                    user.msg("&7- " + t.getName() + " " + t.getMembers().size());
                }
            }
            return;
        } if (args.length == 1 && args[0].equalsIgnoreCase("server")) {
            // Shows the server address, the map vote name from the API, and online players against
            // the minimum needed to start.
            user.msg("&eYou are currently in " + Bukkit.getServer().getIp() + ":" + Bukkit.getServer().getPort() + " &7(" + API.getPandaAPI().getMe().getMapVoteName() + ")");
            user.msg("&eThis game starts with " + Bukkit.getOnlinePlayers().size() + "/" + BedWarsPlugin.getInstance().getReleaseCountdown().getMinPlayers() + " players");
            user.msg("&eWith " + MinigameCore.getTeamManager().getTeamAmount() + " &eteams:");
            for (Team team : MinigameCore.getTeamManager().getRegisteredTeams().values()) {
                user.msg("&7- " + team.getTeamColor().getName());
            }
            return;
        }  if (args.length == 1 && args[0].equalsIgnoreCase("state")) {
            user.msg("&eCurrent game state is " + GameState.getState().name() + " and join state " + GameState.getState().getGameJoinState().name());
            return;
        } if (args.length >= 2 && args[0].equalsIgnoreCase("effect")) {
            // Needs a BedUser; without one the command returns silently.
            BedUser u = Users.getUser(user, BedUser.class);
            if (u == null) return;
            switch (args[1].toLowerCase()) {
                case "win":
                    user.msg("&e&lYour win effect: " + (u.getSelectedWinEffect() != null ? u.getSelectedWinEffect().getName() : "None"));
                    // Any third argument, whatever its value, also runs the effect. A second
                    // argument other than win or death prints nothing.
                    if (args.length == 3) {
                        user.msg("&7&oRunning the effect...");
                        u.runSelectedWinEffect();
                    }
                    break;
                case "death":
                    user.msg("&e&lYour kill effect: " + (u.getSelectedKillEffect() != null ? u.getSelectedKillEffect().getName() : "None"));
                    if (args.length == 3) {
                        user.msg("&7&oRunning the effect...");
                        u.runSelectedKillEffect(u);
                    }
                    break;
            }
            return;
        } if (args.length == 1 && args[0].equalsIgnoreCase("skiptimer")) {
            // Outside the lobby nothing is skipped. The message appears only when the countdown is
            // at 15 or below, otherwise the return is silent.
            if (GameState.getState() != GameState.IN_LOBBY) {
                if (BedWarsPlugin.getInstance().getReleaseCountdown().getTimer() <= 15) {
                    user.msg(MinigameCore.getPrefix() + "&7Game already started. Can't skip timer.");
                }
                return;
            }
            // Sets the force-start flag, switches the state to STARTING, then tells every BedUser
            // by title who skipped.
            GameEngine.FORCE_START = true;
            GameState.setState(GameState.STARTING);
            for (BedUser users : Users.getUserList(BedUser.class)) {
                users.sendTitle(2, 40, 2, "", "&6&l" + user.getDisplayName() + "&r&e has skipped the timer!");
            }
            return;
        }  if (args.length == 2 && args[0].equalsIgnoreCase("setlobby")) {
            try {
                int id = Integer.parseInt(args[1]);
                // Only ids 1 and 2 are accepted, stored as lobby.box1 and lobby.box2.
                if (id > 2 || id < 1) {
                    user.msg(MinigameCore.getPrefix() + "Please inset a valid ID. 1 or 2.");
                    return;
                }
                // Stored on block corners without yaw or pitch.
                MinigameCore.getConfig().set("lobby.box" + id, LocationSerializer.serialize(new Location(user.getWorld(), user.getLocation().getBlockX(), user.getLocation().getBlockY(), user.getLocation().getBlockZ())));
                MinigameCore.getConfig().saveConfig();
                user.msg(MinigameCore.getPrefix() + "successfully set Lobby Box " + id);
            } catch (NumberFormatException e) {
                user.msg(MinigameCore.getPrefix() + "Please inset a valid ID. 1 or 2.");
            }
            return;
        } else if (args.length == 1 && args[0].equalsIgnoreCase("setspawn")) {
            // The spawn is centred on the block with no yaw or pitch. Example: standing at x -3.2
            // gives block -4 and a stored x of -3.5.
            MinigameCore.getConfig().set("mainSpawn", LocationSerializer.serialize(new Location(user.getWorld(), user.getLocation().getBlockX() + 0.5, user.getLocation().getBlockY(), user.getLocation().getBlockZ() + 0.5)));
            user.msg(MinigameCore.getPrefix() + "successfully set main spawnpoint!");
            MinigameCore.getConfig().saveConfig();
            return;
        }
        // Two-argument setup subcommands store per-team locations keyed by the team's id.
        if (args.length == 2) {
            switch (args[0].toLowerCase()) {
                case "setbed":
                    try {
                        // The bed keeps block-corner coordinates but also stores yaw and pitch. An
                        // unknown team name makes valueOf throw, which prints the choices and
                        // returns before anything is saved.
                        MinigameCore.getConfig().set("teams.spawns." + TeamColor.valueOf(args[1].toUpperCase()).getId() + ".bed", LocationSerializer.serialize(new Location(user.getWorld(), user.getLocation().getBlockX(), user.getLocation().getBlockY(), user.getLocation().getBlockZ(), user.getLocation().getYaw(), user.getLocation().getPitch())));
                    } catch (IllegalArgumentException exc) {
                        user.msg(MinigameCore.getPrefix() + "&cOops! Invalid team name. Please choose " + Arrays.asList(TeamColor.values()));
                        return;
                    }
                    // valueOf already succeeded above, so this second call cannot fail here.
                    user.msg(MinigameCore.getPrefix() + "successfully set bed location for team " + TeamColor.valueOf(args[1].toUpperCase()).name());
                    break;
                case "setrespawn":
                    try {
                        // Respawn, shop and upgrade points below are centred on the block, keeping
                        // the player's yaw and pitch.
                        MinigameCore.getConfig().set("teams.spawns." + TeamColor.valueOf(args[1].toUpperCase()).getId() + ".general", LocationSerializer.serialize(new Location(user.getWorld(), user.getLocation().getBlockX() + 0.5, user.getLocation().getBlockY(), user.getLocation().getBlockZ() + 0.5, user.getLocation().getYaw(), user.getLocation().getPitch())));
                    } catch (IllegalArgumentException exc) {
                        user.msg(MinigameCore.getPrefix() + "&cOops! Invalid team name. Please choose " + Arrays.asList(TeamColor.values()));
                        return;
                    }
                    user.msg(MinigameCore.getPrefix() + "successfully set spawn for team " + TeamColor.valueOf(args[1].toUpperCase()).name());
                    break;
                case "setshop":
                    try {
                        MinigameCore.getConfig().set("shops." + TeamColor.valueOf(args[1].toUpperCase()).getId(), LocationSerializer.serialize(new Location(user.getWorld(), user.getLocation().getBlockX() + 0.5, user.getLocation().getBlockY(), user.getLocation().getBlockZ() + 0.5, user.getLocation().getYaw(), user.getLocation().getPitch())));
                    } catch (IllegalArgumentException exc) {
                        user.msg(MinigameCore.getPrefix() + "&cOops! Invalid team name. Please choose " + Arrays.asList(TeamColor.values()));
                        return;
                    }
                    user.msg(MinigameCore.getPrefix() + "successfully set shop location for team " + TeamColor.valueOf(args[1].toUpperCase()).name());
                    break;
                case "setupgrade":
                    try {
                        MinigameCore.getConfig().set("upgrades." + TeamColor.valueOf(args[1].toUpperCase()).getId(), LocationSerializer.serialize(new Location(user.getWorld(), user.getLocation().getBlockX() + 0.5, user.getLocation().getBlockY(), user.getLocation().getBlockZ() + 0.5, user.getLocation().getYaw(), user.getLocation().getPitch())));
                    } catch (IllegalArgumentException exc) {
                        user.msg(MinigameCore.getPrefix() + "&cOops! Invalid team name. Please choose " + Arrays.asList(TeamColor.values()));
                        return;
                    }
                    user.msg(MinigameCore.getPrefix() + "successfully set upgrade villager location for team " + TeamColor.valueOf(args[1].toUpperCase()).name());
                    break;
                case "setgen":
                    try {
                        GeneratorType type = GeneratorType.getByName(args[1].toUpperCase());
                        // A fresh random UUID key means each call adds a new generator entry
                        // rather than replacing one.
                        UUID uuid = UUID.randomUUID();
                        // Generators store the exact player location, not a block-aligned one.
                        MinigameCore.getConfig().set("generators." + uuid + ".location", LocationSerializer.serialize(user.getLocation()));
                        MinigameCore.getConfig().set("generators." + uuid + ".type", type.name());
                    } catch (IllegalArgumentException exc) {
                        // The parse failure is rethrown to the caller instead of being messaged.
                        throw new IllegalArgumentException("Invalid generator type " + args[1].toUpperCase());
                    }
                    user.msg(MinigameCore.getPrefix() + "successfully set generator " + GeneratorType.getByName(args[1].toUpperCase()).name());
                    break;
            }
            // Runs for any two-argument input that reached the switch, including a first word that
            // matched no case.
            MinigameCore.getConfig().saveConfig();
        } else if (args.length == 3 && args[0].equalsIgnoreCase("setgen")) {
            try {
                GeneratorType type = GeneratorType.getByName(args[1].toUpperCase());
                TeamColor team = TeamColor.valueOf(args[2].toUpperCase());
                UUID uuid = UUID.randomUUID();
                MinigameCore.getConfig().set("generators." + uuid + ".location", LocationSerializer.serialize(user.getLocation()));
                MinigameCore.getConfig().set("generators." + uuid + ".type", type.name());
                // The team-specific form also records the owning team's id.
                MinigameCore.getConfig().set("generators." + uuid + ".team", team.getId());
                MinigameCore.getConfig().saveConfig();
                user.msg(MinigameCore.getPrefix() + "successfully set generator " + GeneratorType.getByName(args[1].toUpperCase()).name() + " for team " + team.name());
            } catch (IllegalArgumentException exc) {
                throw new IllegalArgumentException("Invalid generator type " + args[1].toUpperCase());
            }
        }
    }

    /**
     * Console senders always get the refusal message, and true is returned.
     */
    @Override
    public boolean onConsoleCommand(Sender s, String label, String[] args) {
        s.msg("You must be a player to run this command.");
        return true;
    }
}
