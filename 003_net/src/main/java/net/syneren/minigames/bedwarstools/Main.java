/*
 * Turns setup signs placed in a world into a BedWars map configuration. On enable the plugin
 * creates its data folders, registers the setup command and subscribes to the SignLoader. When the
 * loader reports the signs it found for a user, onSignFound reads each sign's first line as a
 * keyword and writes positions and settings into a new YAML file under setup-cache, which it links
 * to that user's setup entry. It also tracks each team's progress in SetupData, then sends the
 * user a chat summary followed by any errors it collected. center and serialize build the location
 * strings stored in that file.
 */
package net.syneren.minigames.bedwarstools;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.syneren.minigames.bedwarstools.command.CmdBedWarsSetup;
import net.syneren.minigames.bedwarstools.util.GeneratorType;
import net.syneren.minigames.bedwarstools.util.SetupData;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.game.team.TeamColor;
import net.fenvolix.minigames.core.utils.signloader.SignLoader;
import net.fenvolix.minigames.core.utils.signloader.SignLoaderListener;
import net.fenvolix.minigames.util.FaceUtil;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements SignLoaderListener {

    /**
     * Set in onEnable and cleared in onDisable, so getInstance returns null outside the enabled
     * period.
     */
    private static Main instance;

    /**
     * Singleton loader that calls back onSignFound once this plugin is added as a listener.
     */
    private SignLoader loader;

    /**
     * Assigned only at the end of onEnable and null before then; onSignFound does not use it.
     */
    private File directory;

    private File backupDirectory;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml into the data folder only if no file is there yet.
        saveDefaultConfig();
        instance = this;
        loader = SignLoader.getInstance();

        // The command must be declared in the plugin descriptor for getCommand to return it.
        getCommand("bedwarssetup").setExecutor(new CmdBedWarsSetup());

        // File.mkdir creates no missing parents, so the data folder must exist before the two
        // subfolders below are made; the boolean results are ignored.
        if (!this.getDataFolder().exists()) {
            this.getDataFolder().mkdir();
        }

        File dir = new File(this.getDataFolder(), "bedwars-maps");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File backupDir = new File(this.getDataFolder(), "bedwars-maps-backups");
        if (!backupDir.exists()) {
            backupDir.mkdir();
        }

        // Registered before the directory fields are set, which is harmless because the callback
        // never reads them.
        loader.addListener(this);
        this.directory = dir;
        this.backupDirectory = backupDir;
    }

    @Override
    public void onDisable() {
        // Drops the static reference so getInstance returns null after shutdown.
        instance = null;
    }

    @Override
    public void onSignFound(User user, List<Sign> signs) {
        // A team gets a SetupData entry only when one of its signs parses, through putIfAbsent, so
        // teams without valid signs are missing from the map.
        Map<TeamColor, SetupData> data = Maps.newHashMap();

        // These are atomic holders because the forEach lambda can only capture effectively final
        // locals, so plain int or boolean locals could not be updated.
        AtomicInteger midGens = new AtomicInteger();
        AtomicInteger upgradeGens = new AtomicInteger();
        AtomicInteger centerSize = new AtomicInteger();

        AtomicBoolean box1 = new AtomicBoolean(false);
        AtomicBoolean box2 = new AtomicBoolean(false);
        // Uses the no-argument constructor, which also starts as false.
        AtomicBoolean lobby = new AtomicBoolean();
        AtomicBoolean center = new AtomicBoolean(false);


        // Relative path, so the folder is made in the server's working directory, not the plugin
        // folder.
        File directory = new File("setup-cache");
        if (!directory.exists()) {
            directory.mkdir();
        }

        // The millisecond suffix gives each run its own file; for example, a user named Builder at
        // time 1000 gets config-Builder-1000.yml.
        File file = new File(directory, "config-" + user.getName() + "-" + System.currentTimeMillis() + ".yml");
        // Assumes the loader already holds a setup entry for this user's UUID.
        SignLoader.getInstance().getSetup().get(user.getUniqueId()).setConfig(file);

        List<String> errors = new ArrayList<>();
        // The timestamped name is new, so no earlier values are loaded into this config.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

        // Inside this lambda, return skips only the current sign, like continue in a loop.
        signs.forEach(state -> {
            if (state.getLine(0) == null) return;
            // Brackets are stripped and the case is lowered next, so [Gen], gen and GEN all select
            // the same case.
            String line1 = state.getLine(0).replace("[", "").replace("]", "");
            String line2 = state.getLine(1);
            Location loc = state.getLocation();
            // The facing comes from the legacy sign material data and is turned into a yaw. It is
            // stored only where center(loc, true) or the raw loc is serialized.
            BlockFace face = ((org.bukkit.material.Sign) state.getData()).getFacing();
            loc.setYaw(FaceUtil.faceToYaw(face));
            switch (line1.toLowerCase()) {
                case "gen":
                case "generator":
                    try {
                        // An IllegalArgumentException here, outside the inner team catch, ends up
                        // in the invalid generator type handler below.
                        GeneratorType type = GeneratorType.getByName(line2);
                        // A random key per generator means two generator signs never overwrite
                        // each other's entries.
                        UUID generatorID = UUID.randomUUID();
                        config.set("generators." + generatorID.toString() + ".type", type.name());
                        // Centered without a direction, so the stored yaw is 0.
                        config.set("generators." + generatorID.toString() + ".location", serialize(this.center(loc, false)));
                        // A non-empty third line makes this a team generator. The return below
                        // then skips the mid and upgrade counters, so team generators never count
                        // toward those totals.
                        if (state.getLine(2) != null && !state.getLine(2).isEmpty()) {
                            try {
                                TeamColor color = TeamColor.getTeamColorByName(state.getLine(2));
                                config.set("generators." + generatorID.toString() + ".team", color.getId());
                                data.putIfAbsent(color, new SetupData(color));
                                // Adds a duplicate warning, but both generators stay in the file
                                // because each has its own UUID key.
                                if (data.get(color).isGenerator()) {
                                    errors.add(String.format("A team generator has already been set for " + color + " is it being set twice? (Location: %s %s %s)",
                                            state.getX(), state.getY(), state.getZ()));
                                }
                                data.get(color).setGenerator(true);
                            } catch (IllegalArgumentException e) {
                                errors.add(String.format("Invalid teamcolor %s found on location: %s %s %s",
                                        state.getLine(2), state.getX(), state.getY(), state.getZ()));
                            }
                            return;
                        }
                        // These counts are used only in the summary shown to the user.
                        if (type == GeneratorType.UPGRADES) {
                            upgradeGens.getAndIncrement();
                        }
                        if (type == GeneratorType.MID) {
                            midGens.getAndIncrement();
                        }
                    } catch (IllegalArgumentException e) {
                        errors.add(String.format("Invalid generator type %s found on location: %s %s %s",
                                line2, state.getX(), state.getY(), state.getZ()));
                    }
                    break;
                case "lobby":
                    lobby.set(true);
                    if (line2 != null && !line2.isEmpty()) {
                        config.set("mapName", line2);
                    }
                    if (state.getLine(2) != null && !state.getLine(2).isEmpty()) {
                        try {
                            config.set("teams.amount", Integer.parseInt(state.getLine(2)));
                        } catch (NumberFormatException e) {
                            errors.add(String.format("Invalid team amount on lobby sign line 3 on location: %s %s %s",
                                    state.getX(), state.getY(), state.getZ()));
                        }

                    }
                    if (state.getLine(3) != null && !state.getLine(3).isEmpty()) {
                        try {
                            config.set("teams.size", Integer.parseInt(state.getLine(3)));
                        } catch (NumberFormatException e) {
                            errors.add(String.format("Invalid team size on lobby sign line 4 on location: %s %s %s",
                                    state.getX(), state.getY(), state.getZ()));
                        }
                    }
                    // The lobby sign's own block, centered and with its facing yaw, becomes the
                    // main spawn.
                    config.set("mainSpawn", serialize(center(loc, true)));
                    break;
                case "box":
                    try {
                        // Only 1 and 2 are accepted; for example, 3 adds an error and returns
                        // without writing anything.
                        int id = Integer.parseInt(line2);
                        if (id > 2 || id < 1) {
                            errors.add(String.format("Invalid lobby box id" +
                                    "found on location: %s %s %s", state.getX(), state.getY(), state.getZ()));
                            return;
                        }
                        if (id == 1) {
                            box1.set(true);
                        }
                        if (id == 2) {
                            box2.set(true);
                        }
                        // Stores the block one below the sign at whole-block coordinates, not
                        // centered, with yaw 0.
                        config.set("lobby.box" + id, serialize(new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY() - 1, loc.getBlockZ())));
                    } catch (NumberFormatException e) {
                        errors.add(String.format("Invalid lobby box id" +
                                "found on location: %s %s %s", state.getX(), state.getY(), state.getZ()));
                    }
                    break;
                case "shop":
                case "shops":
                    try {
                        TeamColor color = TeamColor.getTeamColorByName(line2);
                        // The key is the team id, so a second shop sign for the same team replaces
                        // the first location while also adding a duplicate warning.
                        config.set("shops." + color.getId(), serialize(center(loc, true)));
                        data.putIfAbsent(color, new SetupData(color));
                        if (data.get(color).isShop()) {
                            errors.add(String.format("A team shop has already been set for " + color + " is it being set twice? (Location: %s %s %s)",
                                    state.getX(), state.getY(), state.getZ()));
                        }
                        data.get(color).setShop(true);
                    } catch (IllegalArgumentException e) {
                        errors.add(String.format("Invalid teamcolor %s found on location: %s %s %s",
                                line2, state.getX(), state.getY(), state.getZ()));
                    }
                    break;
                case "upgrades":
                case "upgrade":
                    try {
                        TeamColor color = TeamColor.getTeamColorByName(line2);
                        config.set("upgrades." + color.getId(), serialize(center(loc, true)));
                        data.putIfAbsent(color, new SetupData(color));
                        if (data.get(color).isUpgrades()) {
                            errors.add(String.format("A team upgrades has already been set for " + color + " is it being set twice? (Location: %s %s %s)",
                                    state.getX(), state.getY(), state.getZ()));
                        }
                        data.get(color).setUpgrades(true);
                    } catch (IllegalArgumentException e) {
                        errors.add(String.format("Invalid teamcolor %s found on location: %s %s %s",
                                line2, state.getX(), state.getY(), state.getZ()));
                    }
                    break;
                case "center":
                    try {
                        // The location and flag are written before the size is parsed, so a
                        // non-numeric size still reports the center as set, with a size of 0.
                        config.set("center", serialize(new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY(), loc.getBlockZ())));
                        center.set(true);
                        int borderSize = Integer.parseInt(line2);
                        // Any size below 5 is replaced with 275; for example, 3 becomes 275 and
                        // 100 stays 100.
                        if (borderSize < 5) {
                            borderSize = 275;
                        }
                        centerSize.set(borderSize);
                        config.set("bordersize", borderSize);
                    } catch (NumberFormatException e) {
                        errors.add("Invalid size found for center. Please add a valid border size on the second line.");
                    }
                    break;
                case "respawn":
                    try {
                        TeamColor color = TeamColor.getTeamColorByName(line2);
                        // The team spawn goes under teams.spawns.<id>.general, next to the bed
                        // entry written by the bed case.
                        config.set("teams.spawns." + color.getId() + ".general", serialize(center(loc, true)));
                        data.putIfAbsent(color, new SetupData(color));
                        if (data.get(color).isSpawn()) {
                            errors.add(String.format("A team spawn has already been set for " + color + " is it being set twice? (Location: %s %s %s)",
                                    state.getX(), state.getY(), state.getZ()));
                        }
                        data.get(color).setSpawn(true);
                    } catch (IllegalArgumentException e) {
                        errors.add(String.format("Invalid teamcolor spawn %s found on location: %s %s %s",
                                line2, state.getX(), state.getY(), state.getZ()));
                    }
                    break;
                case "bed":
                    try {
                        TeamColor color = TeamColor.getTeamColorByName(line2);
                        // Stores the sign location as is: whole-block coordinates such as 10.0,
                        // not centered, but with the yaw set from the sign's facing earlier.
                        config.set("teams.spawns." + color.getId() + ".bed", serialize(loc));
                        data.putIfAbsent(color, new SetupData(color));
                        if (data.get(color).isBed()) {
                            errors.add(String.format("A team bed has already been set for " + color + " is it being set twice? (Location: %s %s %s)",
                                    state.getX(), state.getY(), state.getZ()));
                        }
                        data.get(color).setBed(true);
                    } catch (IllegalArgumentException exc) {
                        errors.add(String.format("Invalid teamcolor %s found on bed: %s %s %s",
                                line2, state.getX(), state.getY(), state.getZ()));
                    }
                    break;
            }
        });
        try {
            // Saved once after all signs are handled. A failed save is only printed, and the user
            // still gets the feedback below.
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        user.sendMessage("");
        user.msg("&f&lSetup Feedback:");
        // centerSize holds either the parsed or substituted border size, or 0 when parsing failed.
        if (center.get()) {
            user.msg(" &aCenter has been set with size of &a" + centerSize.get() + "&7.");
        } else {
            user.msg(" &cCenter has not been set.");
        }
        if (lobby.get()) {
            user.msg(" &aLobby has been set.");
        } else {
            user.msg(" &cLobby has not been set");
        }
        if (box1.get()) {
            user.msg(" &aBox 1 been set.");
        } else {
            user.msg(" &cBox 1 not been set");
        }
        if (box2.get()) {
            user.msg(" &aBox 2 has been set.");
        } else {
            user.msg(" &cBox 2 not been set");
        }
        // The AtomicInteger string form is its value. The denominator 4 is fixed text and is not
        // checked against the count.
        user.msg(" &a" + upgradeGens + "/4 &7upgrade gens have been set.");
        user.msg(" &a" + midGens + "/4 &7mid gens have been set.");
        // Every team except NONE is reported: teams with no entry or an empty entry are flagged as
        // empty, and complete teams get one ready line.
        for (TeamColor color : TeamColor.CACHE) {
            if (color == TeamColor.NONE) continue;
            if (!data.containsKey(color) || data.get(color).isEmpty()) {
                user.msg(" " + color.getChatColor() + color.getName() + " &cis fully empty. Is this on purpose?");
                continue;
            }
            SetupData d = data.get(color);
            // When isFull is true, the per-item checks are skipped. Otherwise each missing item
            // gets its own line.
            if (d.isFull()) {
                user.msg(" " + color.getChatColor() + color.getName() + " &ahas everything set, team is ready.");
                continue;
            }
            if (!d.isGenerator()) {
                user.msg(" " + color.getChatColor() + color.getName() + " &cis &c&lmissing&7 a team generator.");
            }
            if (!d.isShop()) {
                user.msg(" " + color.getChatColor() + color.getName() + " &cis &c&lmissing&7 a shop villager.");
            }

            if (!d.isSpawn()) {
                user.msg(" " + color.getChatColor() + color.getName() + " &cis &c&lmissing&7 a spawn location.");
            }


            if (!d.isUpgrades()) {
                user.msg(" " + color.getChatColor() + color.getName() + " &cis &c&lmissing&7 an upgrade villager.");
            }

            if (!d.isBed()) {
                user.msg(" " + color.getChatColor() + color.getName() + " &cis &c&lmissing&7 a bed location.");
            }
        }
        user.sendMessage("");
        // Only parse errors and duplicate warnings hold back the finish prompt; missing team items
        // or an unset lobby do not.
        if (errors.isEmpty()) {
            user.msg("&e" + ChatColor.UNDERLINE + "Type /bws finish to finish!");
        } else {
            user.msg("&c" + ChatColor.UNDERLINE + "Some things went wrong:");
            for (String message : errors) {
                user.msg(" &f" + message);
            }
        }
    }

    @Override
    public GameType getGameType() {
        // Tells the SignLoader which game's signs this listener handles.
        return GameType.BEDWARS;
    }

    /**
     * Moves to the middle of the block horizontally and keeps the block's Y with pitch 0; for
     * example, block (10, 64, -3) becomes (10.5, 64, -2.5). The yaw is copied only when direction
     * is true.
     */
    public Location center(Location loc, boolean direction) {
        Location location = new Location(loc.getWorld(), loc.getBlockX() + 0.5, loc.getBlockY(), loc.getBlockZ() + 0.5);
        if (direction) {
            location.setYaw(loc.getYaw());
        }
        return location;
    }

    /**
     * The world is not stored; the fixed bedwars prefix takes its place, giving strings such as
     * bedwars,10.5,64.0,-2.5,0.0,0.0 as x, y, z, yaw and pitch.
     */
    public String serialize(Location loc) {
        return "bedwars," + loc.getX() + "," + loc.getY() + ","
                + loc.getZ() + "," + loc.getYaw() + ","
                + loc.getPitch();
    }

    /**
     * Folder for map files under the plugin data folder; null until onEnable has run.
     */
    public File getDirectory() {
        return directory;
    }

    /**
     * Backup folder made next to the maps folder in onEnable.
     */
    public File getBackupDirectory() {
        return backupDirectory;
    }

    public static Main getInstance() {
        return instance;
    }

    /**
     * The same loader instance that this plugin registered with in onEnable.
     */
    public SignLoader getLoader() {
        return loader;
    }
}
