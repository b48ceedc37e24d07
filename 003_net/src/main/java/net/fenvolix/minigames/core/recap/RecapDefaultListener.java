/*
 * Feeds a Recapable from game events. The record is reset on every game start, and each kill or
 * death adds one to the user's kills or deaths stat.
 */
package net.fenvolix.minigames.core.recap;

import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.core.game.events.GameKillPlayerEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerPostDeathEvent;
import net.fenvolix.minigames.core.game.events.GameStartEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Keeps a Recapable up to date: a fresh record when a game starts, then every kill and death.
 */
public class RecapDefaultListener implements Listener {

    private final Recapable recapable;

    public RecapDefaultListener(Recapable recapable) {
        this.recapable = recapable;
    }

    @EventHandler
    public void onGameStart(GameStartEvent e) {
        recapable.start();
    }

    /**
     * At MONITOR priority with ignoreCancelled, so only kills that no other listener cancelled are
     * counted, after all other priorities have run. A kill without a user is skipped.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onKill(GameKillPlayerEvent e) {
        if (e.getUser() == null)
            return;

        recapable.addGameStat(e.getUser(), Stats.KILLS, 1L);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onDeath(GamePlayerPostDeathEvent e) {
        // Every post-death event counts, one death per call.
        recapable.addGameStat(e.getUser(), Stats.DEATHS, 1L);
    }
}
