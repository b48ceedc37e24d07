/*
 * Fills the plugin's "config" file with BedWars defaults for team amount, team size and map name,
 * then saves and reloads it.
 */
package net.fenvolix.minigames.bedwars.core.config;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;

import org.bukkit.configuration.file.FileConfiguration;

public class BedWarsConfig extends SynerenConfig {
  public BedWarsConfig() {
    super(MinigameCore.getPlugin(), "config");
  }

  @Override
  public void loadDefaultConfig() {
    FileConfiguration file = this.getConfig();

    this.header(
      "BedWars Game configuration",
      "Created by ExampleDev");

    // The defaults, mapName included, are added only when there is no teams section.
    if(!file.isConfigurationSection("teams")) {
      file.addDefault("teams.amount", 2);
      file.addDefault("teams.size", 2);

      file.addDefault("mapName", "Fenvolix");
    }

    // Defaults are copied before the save so that they are written to the file, and the reload
    // then reads back what was saved.
    file.options().copyDefaults(true);
    this.saveConfig();
    this.reloadConfig();
  }
}
