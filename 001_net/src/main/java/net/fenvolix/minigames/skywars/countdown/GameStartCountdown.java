/*
 * Runs the pre-game countdown for SkyWars and, when it runs out, turns the waiting lobby into a
 * live match. init gives the GameCountdown base three parts. The first is the default start check.
 * The second is a step method that updates each waiting player's Starting line and shows titles at
 * 10 and at 5 down to 1. The third is an end handler. The end handler opens the cages, settles the
 * mode from the vote and prepares each teamed player with a kit, survival mode, a fall guard and
 * the in-game board. It then announces the start, sets name-tag relations through
 * adjustScoreboard, fills the game-player list and schedules a GameEndCheck. init ends by starting
 * the countdown, so every part is in place before the first step runs.
 */
package net.fenvolix.minigames.skywars.countdown;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.countdowns.GameCountdown;
import net.fenvolix.minigames.core.game.countdowns.announce.CountdownType;
import net.fenvolix.minigames.core.game.countdowns.check.CountdownEnd;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.scoreboard.BoardBuilder;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.Relation;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.game.GameEndCheck;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.skywars.mode.SkyWarsVoteType;
import net.fenvolix.minigames.skywars.mode.type.LunaticMode;
import net.fenvolix.minigames.skywars.mode.type.NormalMode;
import net.fenvolix.minigames.skywars.team.SkyWarsTeamManager;
import net.fenvolix.minigames.skywars.team.game.GameBox;
import net.fenvolix.minigames.skywars.team.game.SkyWarsTeam;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;

public class GameStartCountdown extends GameCountdown {

    /**
     * Passes the timer, the player minimum, the announce style and any custom announce lines
     * straight to GameCountdown; nothing is scheduled until init runs.
     */
    public GameStartCountdown(int timer, int minPlayers, CountdownType type, String... customAnnounce) {
        super(timer, minPlayers, type, customAnnounce);
    }

    @Override
    public void init() {
        // The condition for whether the countdown may keep going is the base class's default one.
        this.setCheck(super.getDefaultCheck());
        this.setEnd(new CountdownEnd() {
            @Override
            public void onCountdownEnd() {
                // The engine is flagged as started before the cages are opened and the players are
                // prepared.
                MinigameCore.getGameEngine().setStarted(true);
                // Remove "Loading" cage blocks
                for(GameBox gameBox : ((SkyWarsTeamManager) MinigameCore.getTeamManager()).getGlassBoxes()) {
                    gameBox.remove();
                }

                // Apply the highest voted mode
                SkyWarsVoteType voteType = SkyWarsVoteType.getHighestVoted(true);
                // A lucky block or spooky mode that is already set is kept and skips the vote; with
                // no mode set yet, the vote always decides.
                boolean shouldCheck = SkyWarsPlugin.getInstance().getMode() == null || SkyWarsPlugin.getInstance().getMode().getModeType() != ModeType.LUCKYBLOCK
                        && SkyWarsPlugin.getInstance().getMode().getModeType() != ModeType.SPOOKY;
                if (shouldCheck) {
                    // EXTREME and LUNATIC votes both load LunaticMode, and every other vote result
                    // falls to NormalMode. The game type is stored from the raw vote, so an
                    // EXTREME vote keeps EXTREME as the game type while LunaticMode runs.
                    switch(voteType) {
                        case EXTREME:
                        case LUNATIC:
                            SkyWarsPlugin.getInstance().setMode(new LunaticMode());
                            break;
                        default:
                            SkyWarsPlugin.getInstance().setMode(new NormalMode());
                            break;
                    }
                    SkyWarsPlugin.getInstance().getGameManager().setGameType(voteType);
                    // onModeEnable only runs when the vote changed the mode, so a lucky block or
                    // spooky mode never gets it called from here.
                    SkyWarsPlugin.getInstance().getMode().onModeEnable();
                }

                // START_TIME is a wall-clock millisecond stamp taken after the mode is settled and
                // before any player is equipped.
                SkyWarsPlugin.START_TIME = System.currentTimeMillis();
                // Send users without a team back to the lobby
                // And set survival and kits
                for(SkyUser sk : Users.getUserList(SkyUser.class)) {
                    // A user with no team is sent to the skywars lobby and reported to Sentry with
                    // their name. They are then skipped, so they get no kit, board or fall guard
                    // here.
                    if(sk != null && sk.getTeam() == null) {
                        sk.sendToServer("skywars", ConnectionType.LOBBY);
                        SentryEvent event = MinigameCore.getQuickEmptyCapture("User had no team when the game started!");
                        event.setExtra("username", sk.getName());
                        Sentry.captureEvent(event);
                        continue;
                    }

                    // This null test is still needed because the check above only catches users
                    // that are both non-null and teamless.
                    if(sk == null || sk.isSpectating()) continue;

                    // The inventory is cleared first so that giveKit at the end of the loop fills
                    // an empty inventory.
                    sk.getInventory().clear();

                    sk.setGameMode(GameMode.SURVIVAL);
                    sk.applyPrivategameEffects();
                    // -10000 for anti fall
                    sk.setFallDistance(-10000);

                    // The task runs after 140 ticks, which is seven seconds at Bukkit's 20 ticks a
                    // second. It resets the fall distance to 0 only if the value is still
                    // negative, so it leaves alone any non-negative distance built up since.
                    new BukkitRunnable() {
                        public void run() {
                            if(sk.getFallDistance() < 0) {
                                sk.setFallDistance(0);
                            }
                        }
                    }.runTaskLater(MinigameCore.getPlugin(), 140);

                    ScoreboardController.getInstance().removeScoreboard(sk);
                    final FenvolixBoard sb = ScoreboardController.getInstance().getScoreboard(sk);
                    new BoardBuilder(sk) {
                        @Override
                        public String getHeader() {
                            // The header is read from the active mode at each call and shows the
                            // Santa title only while that mode is LUCKYBLOCK.
                            return SkyWarsPlugin.getInstance().getMode().getModeType() == ModeType.LUCKYBLOCK
                                ? "&c&lSanta SkyWars" : "&e&lSkyWars";
                        }

                        @Override
                        public List<String> getLines() {
                            return new ArrayList<>(Arrays.asList(
                                FenvolixBoard.getDateFormatted(),
                                "",
                                "",
                                "",
                                "",
                                "&fMode: " + SkyWarsPlugin.getInstance().getMode().getName(),
                                "&f" + ((MinigameCore.getTeamManager().getTeamType() != GType.SOLO && MinigameCore.getTeamManager().getTeamType() != GType.SANTA) ? "Teams" : "Players") + " left: &cNone",
                                "",
                                " &fKills: &a0",
                                " &fAssists: &a0",
                                ""
                            ));
                        }

                        @Override
                        public String getFooter() {
                            return "&6network.example";
                        }
                    }.apply();

                    if (sk.getFenvolixBoard() != null) {
                        // Tells the user's board which lines hold kills and assists. This step is
                        // skipped when the user has no board.
                        sk.getFenvolixBoard().setKillsLine(3);
                        sk.getFenvolixBoard().setAssistsLine(2);
                    }

                    // A task with a delay of 1 replaces the None placeholder with the live count
                    // of alive teams, using the same Players/Teams wording rule as the board
                    // lines.
                    new SynerenRunnable() {
                        @Override
                        public void run() {
                            sb.setLine(5, "&f" + ((MinigameCore.getTeamManager().getTeamType() != GType.SOLO && MinigameCore.getTeamManager().getTeamType() != GType.SANTA) ? "Teams" : "Players") + " left: &a" + MinigameCore.getTeamManager().getTeamsAlive().size());
                        }
                    }.runTaskLater(1L);


                    // The kit is given last, after the inventory clear, survival mode and the
                    // private-game effects.
                    sk.giveKit();
                }
                // These run once, after every player has been prepared: the build height first,
                // then the mode's own start hook.
                SkyWarsPlugin.getInstance().getGameManager().setBuildHeight();
                SkyWarsPlugin.getInstance().getMode().onGameStart();

                // Start new ingame game event
                MinigameCore.getGameEngine().getGameEventManager().startNewEvent();

                // Messages and sounds
                for (SkyUser user : Users.getUserList(SkyUser.class)) {
                    // Add progress
                    user.addStat(Stats.PLAYED, 1);
                    // Unlike the setup loop above, this loop covers every SkyUser, spectators
                    // included. Each one gets one PLAYED stat, one play-game progress for both
                    // mission and typed jobs, survival mode, the start sound and the start
                    // messages.
                    user.addProgress(MissionJob.PLAY_GAME, 1);
                    user.addProgress(TypedJob.PLAY_GAME, 1);
                    user.setGameMode(GameMode.SURVIVAL);
                    user.playSound(Sound.ENDERDRAGON_GROWL, 1, 0);
                    user.sendMessage("");
                    user.sendCenteredMessage("&f&m---&r &6&lThe game has started! &f&m---");
                    user.sendCenteredMessage("&e&lGOOD LUCK!");
                    user.sendMessage("");
                    user.sendCenteredMessage("&7Loot the chests located on your");
                    user.sendCenteredMessage("&7&eisland &7to get your starter equipment.");
                    user.sendCenteredMessage("&7Get to the middle islands for better &eloot&7!");
                    // A team size of 1 gives the "player" wording, and any other size says "team".
                    user.sendCenteredMessage("&7Fight to be the last " + (MinigameCore.getTeamManager().getTeamSize() == 1 ? "player" : "team") + " standing!");
                    user.sendMessage("");

                    // Teaming
                    if(API.getCoreAPI().getMode() != GType.SOLO) {
                        // The warning is chosen by the API's game mode, not by the team manager's
                        // type used on the board. Any mode other than SOLO gets the cross-teaming
                        // text.
                        user.sendMessage("&c&lCross teaming is a punishable offence!&c Report rule breakers at our forums.");
                    } else {
                        user.sendMessage("&c&lTeaming in solo is a punishable offence!&c Report rule breakers at our forums.");
                    }
                }

                // The broadcast names whichever mode was set by the vote or kept above.
                MinigameCore.getGameEngine().broadcast("&7The game will be played in " + SkyWarsPlugin.getInstance().getMode().getName() + " &7mode.");

                // Update scoreboard
                adjustScoreboard();

                // Name-tag relations are set by adjustScoreboard before the team manager's board
                // refresh runs.
                SkyWarsPlugin.getInstance().getTeamManager().runScoreboardUpdate();
                // Add ingame players to the game
                SkyWarsPlugin.getInstance().getGameManager().getGamePlayers()
                        .addAll(Users.getUserList(SkyUser.class));
                // Every SkyUser is added, and then any whose player handle is null is removed, so
                // offline users drop out of the game-player list.
                SkyWarsPlugin.getInstance().getGameManager().getGamePlayers()
                        .removeIf(p -> p.getPlayer() == null);

                // Start "game end" check, running every 40 ticks
                SkyWarsPlugin.getInstance().getGameManager().setGameEndCheck(new GameEndCheck());
                // A fresh GameEndCheck is stored on the game manager and scheduled with a first
                // delay of 40 and a period of 40.
                SkyWarsPlugin.getInstance().getGameManager().getGameEndCheck().runTaskTimer(40, 40);
            }
        });
        super.addMethod(() -> {
            for (SkyUser user : Users.getUserList(SkyUser.class)) {
                if (user.isSpectating()) {
                    continue;
                }

                ScoreboardController.getInstance().getScoreboard(user).setLine(3, "&fStarting: &a" +
                    (GameState.getState() == GameState.STARTING ? secondsToString(this.getTimer()) : "Unknown"));
            }
            // Titles go to every user, spectators included, at 10 and at 5 down to 1, and 0 gets
            // none. For example, a timer of 7 shows no title.
            if (this.getTimer() == 10) {
                for (SkyUser user : Users.getUserList(SkyUser.class)) {
                    user.sendTitle(0, 25, 0, "", "&eStarting in &6&l" + this.getTimer() + "&e...");
                }
            }
            if (this.getTimer() <= 5 && this.getTimer() != 0) {
                for (SkyUser user : Users.getUserList(SkyUser.class)) {
                    user.sendTitle(0, 25, 0, "", "&eStarting in &6&l" + this.getTimer() + "&e...");
                }
            }
        });
        // Speed 20 is the step interval handed to GameCountdown. start comes last so the check,
        // the end handler and the step method are all set first.
        super.setSpeed(20);
        super.start();
    }

    /**
     * For each viewer with a board, this switches on hearts below names and health in the list. It
     * then files every user under their team's position in the registered-team list, marked TEAM,
     * ENEMY or NEUTRAL (spectators) from that viewer's side.
     */
    public void adjustScoreboard() {
        // Both collections are copied, and the order of the team copy gives each team its index
        // for updateRelation.
        List<SkyUser> playerList = new ArrayList<>(Users.getUserList(SkyUser.class));
        List<SkyWarsTeam> allTeams = new ArrayList<>(MinigameCore.getTeamManager(SkyUser.class, SkyWarsTeam.class).getRegisteredTeams().values());
        for (SkyUser sk : playerList) {
            final FenvolixBoard sb = ScoreboardController.getInstance().getScoreboard(sk);
            // Viewers without a FenvolixBoard, or whose user has no Bukkit scoreboard, get no
            // relation setup.
            if (sb == null) {
                continue;
            }
            Scoreboard scoreboard = sb.getUser().getScoreboard();
            if (scoreboard == null) {
                continue;
            }
            // Scoreboard
            sb.useHeartsBelowName();
            sb.useListHealth();
            sb.useRelations(MinigameCore.getTeamManager().getTeamAmount());

            for (SkyUser sk2 : Users.getUserList(SkyUser.class)) {
                Relation relation;

                if (sk2.isSpectating()) {
                    relation = Relation.NEUTRAL;
                } else {
                    // areTeamMates decides between TEAM and ENEMY, and the viewer is checked
                    // against themselves as well, because the inner loop includes them.
                    relation = (sk.areTeamMates(sk2)) ? Relation.TEAM : Relation.ENEMY;
                }

                // Register the other player under their team index with their relation to this viewer
                sb.updateRelation(sk2.getPlayer(), allTeams.indexOf(sk2.getTeam()), relation);
            }
        }
    }
}
