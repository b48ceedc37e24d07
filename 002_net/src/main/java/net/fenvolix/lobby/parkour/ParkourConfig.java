/*
 * Sets up the "parkour" configuration file of the core plugin by writing a header, saving, and
 * reloading it from disk.
 */
package net.fenvolix.lobby.parkour;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;

import org.bukkit.configuration.file.FileConfiguration;

public class ParkourConfig extends SynerenConfig {

    public ParkourConfig() {
        super(MinigameCore.getPlugin(), "parkour");
    }

    @Override
    public void loadDefaultConfig() {
        FileConfiguration file = getConfig();

        header("Lobby Parkour configuration", "Created by ServerDev");

        // Defaults are copied before the save so that they are written into the file that the
        // reload then reads back.
        file.options().copyDefaults(true);
        saveConfig();
        reloadConfig();
    }
}
