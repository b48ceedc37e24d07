/*
 * Sets up the mysql config file with connection defaults and writes it back to disk.
 */
package net.fenvolix.minigames.core.database;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * A config class for the MySQL connection settings.
 *
 */
public class DatabaseConfig extends SynerenConfig {
  public DatabaseConfig() {
    super(MinigameCore.getPlugin(), "mysql");
  }

  @Override
  public void loadDefaultConfig() {
    FileConfiguration file = getConfig();

    header("MySQL configuration",
        "Created by ExampleDev");

    // Defaults are added only when the mysql section is absent, so an existing section stays as
    // the user wrote it.
    if (!file.isConfigurationSection("mysql")) {
      file.addDefault("mysql.host", "localhost");
      file.addDefault("mysql.port", 3306);
      file.addDefault("mysql.database", "mc");
      file.addDefault("mysql.username", "mc");
      file.addDefault("mysql.password", "password");
    }

    file.options().copyDefaults(true);

    // Saving and then reloading makes the in-memory config match the file that now holds the
    // copied defaults.
    saveConfig();
    reloadConfig();
  }
}
