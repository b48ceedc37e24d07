/*
 * Registers default entries for the game's config file (map name, boss spawn, main spawn, spectate
 * location and a one-entry list of player spawns), then copies any missing defaults into the file,
 * saves it and reloads it. Each location default is the first loaded world at coordinates 0,0,0,
 * serialized through LocationSerializer.
 */
package net.fenvolix.minigames.halloween.core.config;

import java.util.ArrayList;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class HalloweenGameConfig extends SynerenConfig {

    public HalloweenGameConfig() {
        super(MinigameCore.getPlugin(), "config");
    }

    @Override
    public void loadDefaultConfig() {
        FileConfiguration file = getConfig();

        header("Halloween Seasonal Game configuration", "Created by Sam Rowe");
        file.addDefault("mapName", "Duskvale");

        // The spawn defaults point at 0,0,0 in the first loaded world, so the server needs at
        // least one world when this runs.
        file.addDefault("bossSpawnLocation",
                LocationSerializer.serialize(new Location(Bukkit.getServer().getWorlds().get(0), 0, 0, 0)));
        file.addDefault("mainSpawn",
                LocationSerializer.serialize(new Location(Bukkit.getServer().getWorlds().get(0), 0, 0, 0)));
        file.addDefault("spectateLocation",
                LocationSerializer.serialize(new Location(Bukkit.getServer().getWorlds().get(0), 0, 0, 0)));
        ArrayList<String> playerSpawns = new ArrayList<>();
        playerSpawns.add(LocationSerializer.serialize(new Location(Bukkit.getServer().getWorlds().get(0), 0, 0, 0)));
        file.addDefault("playerSpawns", playerSpawns);

        // copyDefaults writes defaults only for keys the file lacks and keeps existing values; the
        // reload afterwards reads the saved file back.
        file.options().copyDefaults(true);
        saveConfig();
        reloadConfig();
    }
}
