package net.fenvolix.minigames.core.tab;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.Utils;

/**
 * Keeps the tab list names of the players in step with the game: a player in a team shows in
 * the team's colour, everyone else with their rank prefix; always by the displayed (nick)
 * name. Spectators keep the "[SPEC]" name the games give them.
 */
public class TabList {

    private SynerenRunnable updater;

    /**
     * Updates the names now and then every interval seconds.
     */
    public void start(int intervalSeconds) {
        // A running timer is cancelled first, so a second start never leaves two timers updating.
        if (updater != null)
            updater.cancelIfStarted();

        updater = new SynerenRunnable() {
            @Override
            public void run() {
                update();
            }
        };
        // Intervals are in seconds at 20 ticks each, so 5 gives 100 ticks. The first update runs
        // at once.
        updater.runTaskTimer(0L, intervalSeconds * 20L);
    }

    private void update() {
        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            // Spectators are skipped so that their "[SPEC]" name is not overwritten.
            if (!user.isOnline() || user.isSpectating())
                continue;

            // The team colour wins over the rank prefix, so rank is not shown while in a team.
            String prefix = user.getTeam() != null ? user.getTeam().getColor().toString() : user.getRankPrefix();
            user.setPlayerListName(Utils.color(prefix + user.getDisplayedName()));
        }
    }
}
