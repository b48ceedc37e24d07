/*
 * Handles /parkourconfig. It either reloads parkour.yml and the courses, or writes one setting of
 * a course to the file and saves it. The value comes from the caller's position or from the
 * remaining arguments and is stored under parkours.<id>.<key>. Running courses change only after a
 * reload. An unknown key, or a key missing its value, shows the usage.
 */
package net.fenvolix.lobby.parkour.command;

import java.util.Arrays;

import net.fenvolix.lobby.parkour.ParkourConfig;
import net.fenvolix.lobby.parkour.ParkourModule;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * /parkourconfig sets up a course in parkour.yml under "parkours.<id>.", with the keys
 * ParkourModule.load reads, and reloads the courses. The plates (start, end, checkpoints) are the
 * block the player stands in, kept as "world,x,y,z"; startPoint and leaderboard are where the
 * player stands. Needs the permission fenvolix.command.parkourconfig.
 */
public class CmdParkourConfig extends Command {

    public CmdParkourConfig() {
        super("parkourconfig");
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        ParkourModule module = ParkourModule.getInstance();
        ParkourConfig config = module.getConfig();

        // The file is read again before load builds the courses from it. Then every online player
        // is shown the holograms again, so they match the new courses.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            config.reloadConfig();
            module.load();
            Bukkit.getOnlinePlayers().forEach(module::showHolos);
            user.msg(MinigameCore.getSuccessPrefix() + "Loaded " + module.getParkours().size() + " parkours.");
            return;
        }

        // With fewer than two arguments, the key is empty and falls through to the usage. The key
        // is lowercased, so startPoint, STARTPOINT and startpoint all match.
        String key = args.length < 2 ? "" : args[1].toLowerCase();
        // name, checkpoint and stat-id take a value after the key.
        if (args.length < 3 && (key.equals("name") || key.equals("checkpoint") || key.equals("stat-id"))) {
            key = "";
        }

        // Plates are kept as floored block coordinates; standing at 10.7, 64.0, -3.2 in world
        // lobby gives lobby,10,64,-4.
        Location location = user.getLocation();
        String block = location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + ","
            + location.getBlockZ();
        Object value;
        try {
            switch (key) {
                case "name":
                    // The check above guarantees at least three arguments here, so the name is
                    // never empty of words.
                    value = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
                    break;
                case "start":
                case "end":
                    value = block;
                    break;
                case "checkpoint":
                    // The number is parsed to an int, so 01 and 1 both write the key
                    // checkpoints.1.
                    key = "checkpoints." + Integer.parseInt(args[2]);
                    value = block;
                    break;
                case "startpoint":
                    key = "startPoint";
                    // The key is rewritten to the file's camel-case startPoint. The location is
                    // stored through LocationSerializer rather than as a block.
                    value = LocationSerializer.serialize(location);
                    break;
                case "leaderboard":
                    value = LocationSerializer.serialize(location);
                    break;
                case "stat-id":
                    value = Integer.parseInt(args[2]);
                    break;
                default:
                    sendUsage(user);
                    return;
            }
        } catch (NumberFormatException e) {
            user.msg(MinigameCore.getErrorPrefix() + args[2] + " is not a number.");
            return;
        }

        // args[0] is the course id as typed and is not lowercased, so ids differing only in case
        // are separate entries.
        config.set("parkours." + args[0] + "." + key, value);
        config.saveConfig();
        user.msg(MinigameCore.getSuccessPrefix() + "Set " + key + " of parkour " + args[0] + " to " + value
            + ". &7Use &f/parkourconfig reload &7to apply.");
    }

    private void sendUsage(User user) {
        user.msg("&e&lParkour Config");
        user.msg("&f/parkourconfig <id> name <name>");
        user.msg("&f/parkourconfig <id> start|end &7- the plate you stand on");
        user.msg("&f/parkourconfig <id> checkpoint <number> &7- the plate you stand on, numbered from 1");
        user.msg("&f/parkourconfig <id> startPoint|leaderboard &7- where you stand");
        user.msg("&f/parkourconfig <id> stat-id <number>");
        user.msg("&f/parkourconfig reload");
    }
}
