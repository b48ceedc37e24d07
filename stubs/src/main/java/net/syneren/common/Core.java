// Stand-in for the network's common plug-in ("Core", net.syneren.common.Core), which no registry serves: the members
// the lobby calls, as a small working plug-in. Each player's member data (vote keys, e-mail verified, Discord linked
// and boosting) is kept in memory for the server's life (the real plug-in keeps it in its own database, which is not
// this project's); the flags start from config.yml's members.<name> (email-verified, discord-linked,
// discord-boosting). Its regions are config.yml's regions.<id> (world, and min and max as "x,y,z": the corner blocks,
// both inside); a player's move or teleport across a region's edge fires RegionEnterEvent or RegionLeaveEvent.
package net.syneren.common;

import net.syneren.common.listeners.region.RegionListener;

import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
    private static Core instance;

    public static Core getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        getServer().getPluginManager().registerEvents(new RegionListener(getConfig().getConfigurationSection("regions")), this);
    }
}
