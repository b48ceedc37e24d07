/*
 * Duck Hunt config that adds defaults for the action bar, region and hologram text when the file
 * lacks those keys, then saves the file and reloads it.
 */
package net.fenvolix.minigames.lobby.core.types.mainlobby.games.duckhunt;

import java.util.Arrays;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;

import org.bukkit.configuration.file.FileConfiguration;

public class DuckHuntConfig extends SynerenConfig {
    public DuckHuntConfig() {
        super(MinigameCore.getPlugin(), "games", "duckhunt");
    }

    @Override
    public void loadDefaultConfig() {
        FileConfiguration file = getConfig();

        header("Duck Hunt config file",
                "Created by PixelMason");

        // Each default is added only when its key is absent, so values already set in the file are
        // kept.
        if (!contains("actionbar")) {
            addDefault("actionbar", "&6► &e&l{ducks} Ducks caught in total.");
        }

        if (!contains("region")) {
            addDefault("region", "duckhunt-area");
        }

        if (!contains("hologram")) {
            addDefault("hologram", Arrays.asList("&e&lDuck Hunt",
                    "&fSit back, relax and",
                    "&fcatch some ducks!",
                    "",
                    "&fActive hunters: &6{active_hunters}",
                    "&fDucks caught: &6{ducks_caught}"));
        }

        // copyDefaults writes the added defaults into the saved file instead of leaving them only
        // as in-memory fallbacks.
        file.options().copyDefaults(true);
        saveConfig();
        reloadConfig();
    }
}
