package net.fenvolix.minigames.corelobby.addons.leaderboard.type;

import net.fenvolix.minigames.corelobby.addons.leaderboard.user.LeaderboardUser;
import net.fenvolix.minigames.util.holo.HoloAPI;

import org.bukkit.Location;

/**
 * A leaderboard hologram in the lobby. Each user sees their own hologram of it, for the interval
 * they chose.
 */
public interface ILeaderboard {

    /**
     * Where the leaderboard stands; null when it is not placed.
     */
    Location getLocation();

    /**
     * The user's hologram of this leaderboard; null when there is none yet.
     */
    HoloAPI getCurrentLeaderboard(LeaderboardUser user);

    /**
     * Builds the user's hologram if needed and shows it to them.
     */
    void display(LeaderboardUser user);
}
