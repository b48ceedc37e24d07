/*
 * Creates the SkyWars config file with default team settings, map name and game mode, then writes
 * those defaults to disk and reloads the file.
 */
package net.fenvolix.minigames.skywars.core.config;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;

import org.bukkit.configuration.file.FileConfiguration;

public class SkyWarsConfig extends SynerenConfig {

    public SkyWarsConfig() {
        super(MinigameCore.getPlugin(), "config");
    }

    @Override
    public void loadDefaultConfig() {
        FileConfiguration file = getConfig();

        header("SkyWars Game configuration",
                "Created by ExampleDev");

        // The team and map defaults are added only when no teams section exists yet, so a file
        // that already has teams gets no mapName default.
        if (!file.isConfigurationSection("teams")) {
            file.addDefault("teams.amount", 2);
            file.addDefault("teams.size", 2);
            file.addDefault("mapName", "Northwind");
        }
        if (!file.contains("skywarsMode"))
            file.addDefault("skywarsMode", "NORMAL");

        // copyDefaults makes saveConfig write the added defaults into the file, and reloadConfig
        // then reads the saved result back.
        file.options().copyDefaults(true);
        saveConfig();
        reloadConfig();
    }
}
