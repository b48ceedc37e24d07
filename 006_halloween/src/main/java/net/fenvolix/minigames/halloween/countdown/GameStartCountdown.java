/*
 * Configures and starts the pre-game countdown, then carries out the game start when it ends. init
 * registers a canceller tied to server TPS, the default check, an end handler, and a per-step
 * method that updates the "Starting" scoreboard line and titles. It calls start only after all of
 * these are set. The end handler marks the server as in game, spawns shops, and prepares every
 * player who has a team and is not spectating: scoreboard, kit, messages and a random spawn.
 * Players without a team are sent to the lobby. A second ten-step countdown, started after a
 * delay, then launches the first wave.
 */
package net.fenvolix.minigames.halloween.countdown;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.countdowns.GameCountdown;
import net.fenvolix.minigames.core.game.countdowns.announce.CountdownType;
import net.fenvolix.minigames.core.game.countdowns.check.CountdownCanceller;
import net.fenvolix.minigames.core.game.countdowns.check.CountdownEnd;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.scoreboard.BoardBuilder;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.Relation;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.halloween.HalloweenGame;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.wave.WaveManager;
import net.fenvolix.minigames.halloween.team.HalloweenGameTeam;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;

public class GameStartCountdown extends GameCountdown {
    
    /**
     * The arguments are passed unchanged to GameCountdown.
     */
    public GameStartCountdown(int timer, int minPlayers, CountdownType type, String... customAnnounce) {
        super(timer, minPlayers, type, customAnnounce);
    }
    
    @Override
    public void init() {
        // Signals a possible cancel while Spigot's one-minute TPS average (getTPS()[0]) is 18.5 or
        // lower. It reports a waiting message and 10 wait seconds.
        super.setCancellers(Collections.singletonList(new CountdownCanceller() {
            @Override
            public boolean canCancel() {
                return Bukkit.getServer().spigot().getTPS()[0] <= 18.5;
            }
            
            @Override
            public String getCancelMessage() {
                return "&7&lWaiting for server...";
            }
            
            @Override
            public int getWaitSeconds() {
                return 10;
            }
        }));
        
        super.setCheck(getDefaultCheck());
        super.setEnd(new CountdownEnd() {
            @Override
            public void onCountdownEnd() {
                // Marks the server in game and spawns the shops before any player is set up.
                API.getPandaAPI().updateStartupUp();
                API.getPandaAPI().setStatus(ServerStatus.IN_GAME);
                
                MinigameCore.getGameEngine().setStarted(true);
                HalloweenGame.getInstance().getShopManager().spawnShops();
    
                // Every user, spectators included, gets the PLAYED stat, survival mode and the
                // growl sound.
                for (HalloweenUser user : Users.getUserList(HalloweenUser.class)) {
                    user.addStat(Stats.PLAYED, 1);
                    user.setGameMode(GameMode.SURVIVAL);
                    user.playSound(Sound.ENDERDRAGON_GROWL,1F,0F);
                }
    
                for (HalloweenUser halloweenUser : Users.getUserList(HalloweenUser.class)) {
                    // A user without a team is sent to the "halloween" lobby, reported to Sentry
                    // with their name, and gets none of the setup below.
                    if (halloweenUser != null && halloweenUser.getTeam() == null) {
                        halloweenUser.sendToServer("halloween", ConnectionType.LOBBY);
                        SentryEvent event = MinigameCore.getQuickEmptyCapture("User had no team when the game started!");
                        event.setExtra("username", halloweenUser.getName());
                        Sentry.captureEvent(event);
                        continue;
                    }
                    // Spectators are skipped, so only players with a team who are not spectating
                    // are set up.
                    if (halloweenUser == null || halloweenUser.isSpectating()) {
                        continue;
                    }
                    // A fall distance far below zero means the teleport further down causes no
                    // fall damage.
                    halloweenUser.setFallDistance(-10000F);
                    // Clearing first means the player ends up with only what giveKit adds.
                    halloweenUser.getInventory().clear();
                    halloweenUser.setGameMode(GameMode.SURVIVAL);
                    // `sb` is fetched right after removal. It is the board the delayed task below
                    // writes to.
                    ScoreboardController.getInstance().removeScoreboard(halloweenUser);
                    FenvolixBoard sb = ScoreboardController.getInstance().getScoreboard(halloweenUser);
        
                    new BoardBuilder(halloweenUser) {
                        // The wave number is captured once when the board is built. The mob count
                        // in getLines is read each time it runs.
                        final int currentWave = WaveManager.getInstance().getCurrentWave();
            
                        @Override
                        public String getHeader() {
                            return "&e&lHalloween";
                        }
            
                        @Override
                        public List<String> getLines() {
                            return new ArrayList<>(Arrays.asList(
                                    FenvolixBoard.getDateFormatted(),
                                    "",
                                    "&fMobs Left: &c" + WaveManager.getInstance().getWave(currentWave).getWaveSpawner().getActiveMobs().size(),
                                    "&fCurrent: &aWave " + currentWave,
                                    " &8┗ &7None",
                                    "",
                                    "&fPlayers left: &cNone",
                                    "",
                                    " &fMob Kills: &a0",
                                    " &fCoins: &a0",
                                    ""
                            ));
                        }
            
                        @Override
                        public String getFooter() {
                            return "&6minigames.example";
                        }
                    }.apply();
                    WaveManager.getInstance().updateBoard();
                    // Deferred by 1, so the alive count is read after this handler has set up the
                    // remaining players.
                    new SynerenRunnable() {
                        @Override
                        public void run() {
                            sb.setLine(5, "&fPlayers left: &a" + HalloweenGame.getInstance().getAlivePlayers());
                        }
                    }.runTaskLater(1L);
                    halloweenUser.giveKit();
                    halloweenUser.msg("");
                    halloweenUser.msg(" &5&lThe game has started. &dGood luck!");
                    halloweenUser.msg(" &7Can you work together and defeat &5Wither Wyvern&7?");
                    halloweenUser.msg(" &7Survive through 4 waves of mobs and slay &5Wyvern &7in the final round.");
                    halloweenUser.msg(" &7Only players who are alive will be rewarded.");
                    halloweenUser.msg(" &7There are multiple &6Shopkeepers &7spread around the map.");
                    halloweenUser.msg(" &7Kill monsters to recieve &eGolden Coins&7.");
                    halloweenUser.msg(" &7Upgrade your load-out to survive the stronger keeping waves.");
                    halloweenUser.msg("");
                    halloweenUser.msg("&c&lCamping is NOT allowed!");
                    halloweenUser.msg("");
                    halloweenUser.playSound(Sound.ENDERDRAGON_GROWL, 1.5f, 0F);
                    // The spawn list must not be empty, or Random.nextInt throws
                    // IllegalArgumentException.
                    halloweenUser.teleport(HalloweenGame.getInstance().getGameTeamManager().getPlayerSpawns().get(new Random().nextInt(HalloweenGame.getInstance().getGameTeamManager().getPlayerSpawns().size())));
                    // Called once per player who is set up, and each call walks every user, so the
                    // boards are rebuilt repeatedly as more players are processed.
                    adjustScoreboard();
                }
                // Starts the wave countdown after a delay of 100.
                Schedulers.runTaskLater(
                        () -> {
                            new BukkitRunnable() {
                                // Bukkit's runTaskTimer with a period of 20 ticks runs this about
                                // once per second at full speed.
                                int countdown = 10;
                                long lastWait = 0L;
            
                                @Override
                                public void run() {
                                    // Trace: runs with countdown 10 down to 1 announce or wait,
                                    // and the eleventh run, at 0, cancels and starts the first
                                    // wave.
                                    if (countdown <= 0) {
                                        cancel();
                                        WaveManager.getInstance().startFirst();
                                        return;
                                    }
                                    // Low TPS does not pause the countdown. It only replaces the
                                    // announcement with a waiting message, sent at most once every
                                    // 4000 ms.
                                    if (Bukkit.getServer().spigot().getTPS()[0] <= 18.5) {
                                        if (System.currentTimeMillis() >= lastWait) {
                                            MinigameCore.getGameEngine().broadcast("&7&oWaiting for server...");
                                            lastWait = System.currentTimeMillis() + 4000;
                                        }
                                    } else {
                                        // Only the last five values are announced. "second" stays
                                        // singular at 1.
                                        if (countdown <= 5) {
                                            MinigameCore.getGameEngine().broadcast("&7Wave starting in &6&l" + countdown + " &6second" + (countdown != 1 ? "s" : "") + "&7.");
                                        }
                                    }
                                    countdown--;
                                }
                            }.runTaskTimer(MinigameCore.getInstance(), 0, 20);
                        }
                        , 100L);
            }
        });
        super.addMethod(() -> {
            for (HalloweenUser on : Users.getUserList(HalloweenUser.class)) {
                if (on.isSpectating()) {
                    continue;
                }
                // Shows the remaining time only while the game state is STARTING, and "Unknown"
                // otherwise.
                ScoreboardController.getInstance().getScoreboard(on).setLine(3, "&fStarting: &a" + (GameState.getState() == GameState.STARTING ? secondsToString(getTimer()) : "Unknown"));

                // Titles are shown at 10 and at 5 down to 1, but not at 0.
                if (getTimer() == 10) {
                    on.sendTitle(0, 25, 0, "", "&eStarting in &6&l" + getTimer() + "&e...");
                }

                if (getTimer() <= 5 && getTimer() != 0) {
                    on.sendTitle(0, 25, 0, "", "&eStarting in &6&l" + getTimer() + "&e...");
                }
            }
        });
        // Speed is set and start is called last, after the cancellers, check, end handler and
        // method are registered.
        super.setSpeed(20);
        super.start();
    }
    
    /**
     * Adjusts the scoreboard for every player to see correctly and work with the new team setup
     */
    public void adjustScoreboard() {
        // Loops over a copy of the user list.
        List<HalloweenUser> playerList = new ArrayList<>(Users.getUserList(HalloweenUser.class));
        for (HalloweenUser sk : playerList) {
            FenvolixBoard sb = ScoreboardController.getInstance().getScoreboard(sk);
            // Skips spectators and users without a board. Users whose Bukkit scoreboard is null
            // are skipped below.
            if (sb != null && !sk.isSpectating()) {
                Scoreboard scoreboard = sb.getUser().getScoreboard();
                if (scoreboard == null) {
                    continue;
                }
                // Sets up relation slots for the number of teams.
                sb.useRelations(MinigameCore.getTeamManager().getTeamAmount());
                
                for (HalloweenUser sk2 : Users.getUserList(HalloweenUser.class)) {
                    Relation relation;
                    if (sk.isSpectating()) {
                        relation = Relation.NEUTRAL;
                    } else {
                        // Players sharing a team are shown as TEAM and everyone else as ENEMY.
                        relation = sk.areTeamMates(sk2) ? Relation.TEAM : Relation.ENEMY;
                    }
                    // The team index is the position of sk2's team among the registered teams'
                    // values, in the map's iteration order. indexOf gives -1 when the team is not
                    // among them, such as a null team.
                    sb.updateRelation(sk2.getPlayer(), new ArrayList<>(MinigameCore.getTeamManager(HalloweenUser.class, HalloweenGameTeam.class).getRegisteredTeams().values()).indexOf(sk2.getTeam()), relation);
                }
            }
        }
    }
    
}
