package net.fenvolix.minigames.lobby.core.handlers;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.lobby.parkour.ParkourModule;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.corelobby.addons.leaderboard.type.Leaderboard;
import net.fenvolix.minigames.util.logging.Logger;
import net.fenvolix.minigames.util.logging.LoggerType;

import org.bukkit.configuration.ConfigurationSection;

/**
 * The lobby's leaderboard holograms, which every user is shown when near them: config.yml's
 * "leaderboards" (a stat's name to where its board stands; inferred) and the parkour courses' best
 * times. All are read again when the network signals new leaderboards.
 */
public class LeaderboardsHandler {

    private final List<Leaderboard> configured = new ArrayList<>();

    public LeaderboardsHandler() {
        ConfigurationSection section = MinigameCore.getConfig().getConfigurationSection("leaderboards");
        if (section != null) {
            for (String key : section.getKeys(false)) {
                // An unknown stat or an unreadable location is logged and skipped, so the other
                // boards still load. Upper-casing lets "kills" match KILLS.
                try {
                    configured.add(new Leaderboard(Stats.valueOf(key.toUpperCase()),
                            LocationSerializer.deserialize(section.getString(key))));
                } catch (RuntimeException e) {
                    Logger.log("Could not load leaderboard " + key, LoggerType.RED);
                }
            }
        }
        // getLeaderboards() runs each time the message arrives, so parkour boards that appear
        // later are refreshed as well.
        API.getPandaAPI().registerLeaderboardMessage(() -> getLeaderboards().forEach(Leaderboard::refresh));
    }

    public List<Leaderboard> getLeaderboards() {
        // A copy, so adding the parkour boards never grows the configured list.
        List<Leaderboard> leaderboards = new ArrayList<>(configured);
        if (ParkourModule.getInstance() != null) {
            leaderboards.addAll(ParkourModule.getInstance().getLeaderboards());
        }
        return leaderboards;
    }
}
