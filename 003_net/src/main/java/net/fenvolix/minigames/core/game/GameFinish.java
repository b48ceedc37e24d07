package net.fenvolix.minigames.core.game;

import java.util.List;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameWinEvent;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;

/**
 * Ends a round: the game calls handleBeforeGameEnd, picks the winner (null for none) and calls
 * handleWinner, which pays the winners, shows every user the summary, sends everyone back to the
 * lobby after 10 seconds and restarts the game 5 seconds later (onCleanup, then onStartup). A
 * game supplies the top list title, the top list and the reward lines.
 */
public interface GameFinish {

    /**
     * Lines of the top-killer list, indexed by place - 1; each takes the name, then the kills.
     */
    String[] fenvolixTopKillers = new String[]{
            "&e#1 Killer &7%s &8▪ &7%s",
            "&6#2 Killer &7%s &8▪ &7%s",
            "&c#3 Killer &7%s &8▪ &7%s"
    };

    /**
     * Centered in each user's summary, above the lines that handleTopKillers sends.
     */
    String getTopTitle();

    /**
     * Sends this user the top list. It runs once for each online user, and fenvolixTopKillers
     * gives the line for each place.
     */
    void handleTopKillers(IngameUser user);

    /**
     * Sends this user the lines under "Rewards:". It runs after handleWinnerRewards has already
     * paid out, so the rewards given are final.
     */
    void handleRewards(IngameUser user);

    /**
     * Moves the game to END (which fires GameEndEvent) and stamps the end time.
     */
    default void handleBeforeGameEnd() {
        // The time is stamped before the state change, so listeners of GameEndEvent already see
        // the new end time.
        MinigameCore.getGameEngine().setLastGameEnd(System.currentTimeMillis());
        GameState.setState(GameState.END);
    }

    /**
     * Every online user who played this game gets the result: winners a win, a win streak step,
     * the win rewards, their win effect and a GameWinEvent; everyone else a loss and a win streak
     * of 0. With no winner everybody loses.
     */
    default void handleWinnerRewards(Team<?> winner) {
        List<IngameUser> players = MinigameCore.getGameManager().getGamePlayers();

        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            // Online users missing from the game players list get neither a win nor a loss.
            if (!players.contains(user)) continue;

            if (winner != null && winner.getMembers().contains(user)) {
                user.addStat(Stats.WINS, 1);
                user.addStat(Stats.WIN_STREAK, 1);
                user.addProgress(TypedJob.GAMES_WIN, 1);

                GameReward.COINS_PER_WIN.onGiveReward(user);
                GameReward.EXP_PER_WIN.onGiveReward(user);
                GameReward.BRAINS_PER_WIN.onGiveReward(user);

                IngameCosmeticUser cosmeticUser = Users.getUser(user, IngameCosmeticUser.class);
                if (cosmeticUser != null) cosmeticUser.runSelectedWinEffect();

                Bukkit.getServer().getPluginManager().callEvent(new GameWinEvent(user));
            } else {
                user.addStat(Stats.LOSSES, 1);
                // A loss sets the streak back to 0 instead of lowering it.
                user.setStat(Stats.WIN_STREAK, 0);
            }
        }
    }

    default void handleWinner(Team<?> winner) {
        GameEngine engine = MinigameCore.getGameEngine();

        // The recap manager may be absent, and without a winner it is not touched.
        if (winner != null && engine.getRecapManager() != null) {
            engine.getRecapManager().setTeamDied(winner, true);
        }

        // Paid before the summary, so handleRewards reports rewards that were already given.
        handleWinnerRewards(winner);

        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            user.msg("&a&m------------------------------------------------");
            user.sendCenteredMessage("&f&l" + engine.getGameName());
            user.msg("");
            user.sendCenteredMessage(winner == null ? "&7Nobody won the game." : "&eWinner &7- " + winner.getWinners());
            user.msg("");
            user.sendCenteredMessage(getTopTitle());
            handleTopKillers(user);
            user.msg("");
            user.sendCenteredMessage("&7Rewards:");
            handleRewards(user);
            user.msg("&a&m------------------------------------------------");

            // Each user gets the end-of-game tools together with their own copy of the summary.
            engine.giveEndOfTheGameTools(user);
        }

        engine.doLootBoxEnd();

        // 200 ticks is 10 seconds at 20 ticks a second. The lobby is named after the game type in
        // lower case.
        Schedulers.runTaskLater(() -> {
            for (IngameUser user : Users.getUserList(IngameUser.class)) {
                user.sendToServer(MinigameCore.getGameType().getName().toLowerCase(), ConnectionType.LOBBY);
            }
        }, 200L);

        // 300 ticks is 15 seconds after the win, which is 5 seconds after everyone was sent to the
        // lobby.
        Schedulers.runTaskLater(this::restartGame, 300L);
    }

    /**
     * The game cleans up its round, the engine and the border are reset and the game starts anew in
     * the lobby.
     */
    private void restartGame() {
        GameEngine engine = MinigameCore.getGameEngine();

        MinigameCore.getInstance().onCleanup();

        engine.setStarted(false);
        engine.setGameRecapId(null);
        if (engine.getBorderManager() != null)
            engine.getBorderManager().reset();
        GameEngine.FORCE_STOP = false;
        GameState.setState(GameState.IN_LOBBY);

        MinigameCore.getInstance().onStartup();
    }
}
