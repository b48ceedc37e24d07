package net.fenvolix.minigames.skywars.listener;

import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GamePlayerDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerPostDeathEvent;
import net.fenvolix.minigames.core.game.fight.AbstractUserFightHandler;
import net.fenvolix.minigames.core.game.fight.DeathMessageType;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.game.events.SkyUserLeaveEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

/**
 * Fight and death handling for SkyWars: nobody respawns (a death's default state), so every death
 * puts the player out as a spectator; the killer is paid, the boards count the players left, and
 * the last team alive wins (the base handler's end check).
 */
public class PlayerFightListener extends AbstractUserFightHandler {

    @EventHandler
    public void onPlayerDie(GamePlayerDeathEvent e) {
        SkyUser killer = Users.getUser(e.getKiller(), SkyUser.class);
        // Set before the killer check, so every death, with or without a killer, gets team colors
        // when teams hold more than one player.
        if (MinigameCore.getTeamManager().getTeamSize() > 1) e.setDeathMessageType(DeathMessageType.TEAM_COLOR);
        // A death without a SkyWars killer gets no kill effect and pays no rewards.
        if (killer == null) return;

        e.setShowKillEffect(true);
        e.setGiveBrainReward(true);
        e.setBrainDropChance(killer.getBrainDropChance());
        e.addRewards(GameReward.COINS_PER_KILL, GameReward.EXP_PER_KILL);
        // nextInt(100) yields 0 to 99, so a chance of 25 pays brains on 25 of 100 rolls; 0 never
        // pays and 100 or more always does.
        if (random.nextInt(100) < e.getBrainDropChance()) {
            e.addRewards(GameReward.BRAINS_PER_KILL);
        }
    }

    @EventHandler
    public void onPostDeath(GamePlayerPostDeathEvent e) {
        // SOLO and SANTA say "Players", every other team type "Teams"; the number is the count of
        // teams alive either way.
        String left = "&f" + (MinigameCore.getTeamManager().getTeamType() != GType.SOLO && MinigameCore.getTeamManager().getTeamType() != GType.SANTA ? "Teams" : "Players")
                + " left: &a" + MinigameCore.getTeamManager().getTeamsAlive().size();

        // Lines of the in-game board: 5 the players or teams left, 3 the kills, 2 the assists
        for (SkyUser user : Users.getUserList(SkyUser.class)) {
            FenvolixBoard board = user.getFenvolixBoard();
            if (board == null) continue;

            board.setLine(5, left);
            board.setLine(3, " &fKills: &a" + user.getKills(true));
            board.setLine(2, " &fAssists: &a" + user.getSessionStat(Stats.ASSISTS));
        }
    }

    /**
     * A player who leaves a running game dies there, so the last one who hit them gets the kill;
     * after the other leave handlers, which still see the leaver alive (Lunatic drops the votes).
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onLeave(SkyUserLeaveEvent e) {
        if (GameState.getState() == GameState.IN_GAME && !e.getSkyUser().isSpectating()) {
            e.getSkyUser().damage(1000.0);
        }
    }
}
