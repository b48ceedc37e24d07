package net.fenvolix.minigames.corelobby.addons.leaderboard.user;

import java.util.Map;

import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.holo.HologramUser;

/**
 * A user shown leaderboard holograms: the interval they look at, and their built leaderboard
 * holograms by stat and interval.
 */
public interface LeaderboardUser extends HologramUser {

    /**
     * Keyed by stat, then by interval: one built hologram for each pair.
     */
    Map<Stat, Map<StatInterval, HoloAPI>> getLeaderboardsCache();

    /**
     * The interval whose leaderboards the user is currently shown.
     */
    StatInterval getDisplayedLeaderboardInterval();

    void setDisplayedLeaderboardInterval(StatInterval displayedLeaderboardInterval);
}
