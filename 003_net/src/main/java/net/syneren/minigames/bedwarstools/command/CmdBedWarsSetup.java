/*
 * Handles the BedWars map setup command for a player. With no arguments it asks the sign loader to
 * scan the player's world. With finish it takes the config that scan left in the sign loader's
 * setup map, keyed by the player's unique id, and copies it and the saved world into a fresh map
 * folder. A successful finish deletes that entry, so every finish needs its own scan first.
 */
package net.syneren.minigames.bedwarstools.command;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.utils.signloader.SignLoadData;
import net.fenvolix.minigames.core.utils.signloader.SignLoader;
import net.syneren.minigames.bedwarstools.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * /bedwarssetup (alias /bws) scans the setup signs of the player's world; Main writes the result
 * to a setup config and reports it. /bws finish then stores the map the way the BedWars game's
 * /loadmap reads it: bedwars-maps/&lt;mapName&gt;/config.yml beside the world in
 * bedwars-maps/&lt;mapName&gt;/bedwars. An earlier map of the same name is moved to
 * bedwars-maps-backups first.
 */
public class CmdBedWarsSetup implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders are refused because both subcommands need a user and that user's world.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can set up a map.");
            return true;
        }
        User user = Users.getUser((Player) sender);
        // A player without a loaded User gets a message here instead of failing further down.
        if (user == null) {
            sender.sendMessage("Your user is not loaded, please rejoin.");
            return true;
        }

        // Starts the scan and returns at once; this method does not look at the scan's outcome.
        if (args.length == 0) {
            user.msg("&7Scanning the signs of world &e" + user.getWorld().getName() + "&7...");
            SignLoader.getInstance().load(user, GameType.BEDWARS);
            return true;
        }
        // Only the first argument is read, ignoring case. Anything after "finish" is ignored, and
        // any other first argument falls through to the usage line.
        if (args[0].equalsIgnoreCase("finish")) {
            finish(user);
            return true;
        }
        user.msg("&cUsage: /" + label + " &7scans the setup signs, &c/" + label + " finish &7saves the map.");
        return true;
    }

    private void finish(User user) {
        SignLoadData data = SignLoader.getInstance().getSetup().get(user.getUniqueId());
        // Three cases give the same message: no scan stored for this player, a stored scan without
        // a config file, or a config file that no longer exists on disk.
        if (data == null || data.getConfig() == null || !data.getConfig().exists()) {
            user.msg("&cThere is no scan to finish. Type /bws first.");
            return;
        }
        YamlConfiguration config = YamlConfiguration.loadConfiguration(data.getConfig());
        // The map name comes from the scan's config, not from the command, so it must already be
        // set when finish runs.
        String mapName = config.getString("mapName");
        if (mapName == null || mapName.isEmpty()) {
            user.msg("&cThe map has no name. Put it on the second line of the lobby sign and type /bws again.");
            return;
        }

        File mapDirectory = new File(Main.getInstance().getDirectory(), mapName);
        try {
            if (mapDirectory.exists()) {
                // The backup name is the map name, a dash and the current epoch milliseconds, so
                // backups of the same map differ from one finish to the next.
                File backup = new File(Main.getInstance().getBackupDirectory(), mapName + "-" + System.currentTimeMillis());
                // A failed move throws before anything new is written, and the catch below returns
                // with the scan still stored.
                Files.move(mapDirectory.toPath(), backup.toPath());
                user.msg("&7The earlier map &e" + mapName + " &7has been moved to &e" + backup.getName() + "&7.");
            }
            mapDirectory.mkdirs();
            Files.copy(data.getConfig().toPath(), new File(mapDirectory, "config.yml").toPath());
            // The world is saved first so the files on disk hold what the player built before they
            // are copied.
            user.getWorld().save();
            copyDirectory(user.getWorld().getWorldFolder().toPath(), new File(mapDirectory, "bedwars").toPath());
        } catch (IOException e) {
            e.printStackTrace();
            user.msg("&cThe map could not be saved: " + e.getMessage());
            return;
        }

        // The scan is dropped only after every copy has succeeded.
        SignLoader.getInstance().getSetup().remove(user.getUniqueId());
        user.msg("&aThe map &e" + mapName + " &ahas been saved to bedwars-maps/" + mapName + ".");
    }

    /**
     * Walks the whole tree first, then makes each directory and copies each file to the same
     * relative path under target. Files.walk lists a directory before its contents, so each parent
     * exists before a file lands in it. The first walked path is source itself, which maps to
     * target. Files.copy throws if a destination file already exists.
     */
    private void copyDirectory(Path source, Path target) throws IOException {
        List<Path> paths;
        // Try-with-resources closes the walk stream, which holds open directory handles.
        try (Stream<Path> walk = Files.walk(source)) {
            paths = walk.collect(Collectors.toList());
        }
        for (Path path : paths) {
            Path destination = target.resolve(source.relativize(path).toString());
            if (Files.isDirectory(path)) {
                Files.createDirectories(destination);
            } else {
                Files.copy(path, destination);
            }
        }
    }
}
