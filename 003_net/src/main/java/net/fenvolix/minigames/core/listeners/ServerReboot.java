/*
 * Runs the server's automatic reboot. Unless the server is a game server, the main lobby or a
 * voting server, the constructor starts a timer that runs every 1200 ticks (one minute). That
 * timer calls startReboot at 1440 minutes of uptime or when the five-minute TPS average is below
 * 17. startReboot updates the server status through the panda API and then starts a one-second
 * countdown from 60 seconds. The countdown sends users to a lobby at zero, kicks those still
 * present three seconds later, and shuts the server down at minus five.
 */
package net.fenvolix.minigames.core.listeners;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.UserDataLoad;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.minecraft.server.v1_8_R3.MinecraftServer;

@SuppressWarnings("CanBeFinal")
public class ServerReboot {

    private final GameType gameType;

    /**
     * Counts minutes since the timer started; 1440 minutes is 24 hours.
     */
    private int minutes = 0;

    /**
     * Read on each countdown tick. If it is set to false, the next tick broadcasts a cancel
     * message and stops the countdown.
     */
    private boolean rebooting = true;
    /**
     * Seconds left in the countdown. The count keeps going below zero to time the follow-up kick
     * and the shutdown.
     */
    private int time = 60;

    public ServerReboot(GameType gameType) {
        this.gameType = gameType;
        if (MinigameCore.isGameServer() || MinigameCore.isMainLobby()) {
            return;
        }

        if (MinigameCore.isGameServer() || MinigameCore.isMainLobby() || MinigameCore.isVoting()) {
            return;
        }

        // Reboot after 24 hours of uptime or when the server lags
        Schedulers.runTaskTimer(() -> {
            if (MinigameCore.isGameServer() || MinigameCore.isMainLobby()) {
                return;
            }

            minutes++;

            if (minutes == 1_440) {
                startReboot();
            }

            // This low-TPS check runs every minute, independently of the uptime count.
            if (MinecraftServer.getServer().tps5.getAverage() < 17.0) {
                startReboot();
            }
        }, 0L, 1_200L);
    }

    public void startReboot() {
        rebooting = true;

        if (MinigameCore.isGameServer()) {
            API.getPandaAPI().update(ServerStatus.UNAVAILABLE);
        } else {
            API.getPandaAPI().update(ServerStatus.IN_GAME);
        }

        String rebootMessage = MinigameCore.getServerType() == ServerType.FENVOLIX ? "&6&lServer rebooting!" : "&c&lServer rebooting!";
        // The layout holds two %s slots, filled with the remaining seconds and the unit word. At
        // time 5 it reads "Rebooting in 5 seconds!".
        String serverType = API.getMode() == GType.LOBBY ? "Lobby" : "Game";
        String layout;

        if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
            layout = "&6&l>> &e&l" + serverType + " Rebooting in %s %s! &6&l<<";
        } else {
            layout = "  &b&l➜ &e&l" + serverType + " Rebooting in &f&l%s %s!";
        }

        // Runs at once and then every 20 ticks, which is one second.
        new SynerenRunnable() {
            @Override
            public void run() {
                if (!isRebooting()) {
                    Utils.broadcast("{prefix}Rebooting canceled");
                    cancel();
                    return;
                }

                // Announces only at 60, 45, 30, 20 and 10 seconds, and at each second from 5 down
                // to 1.
                if (time == 60 || time == 45 || time == 30 || time == 20 || time == 10 || time == 5 || time == 4 || time == 3 || time == 2 || time == 1) {
                    String second = time == 1 ? "second" : "seconds";
                    // Save user data in the last second unless a private game is running
                    boolean needSaving = time == 1 && PolarMinigame.getPrivateGame() == null;

                    for (User user : Users.getUserList(User.class)) {
                        user.msg(String.format(layout, time, second));
                        if (needSaving && user instanceof UserDataLoad) {
                            ((UserDataLoad) user).save();
                        }
                    }
                }

                // The decrement comes after the announcement. The first tick shows the 60-second
                // message, and time reaches 0 on the 60th tick.
                --time;

                // At zero each user is sent toward a lobby for this game type. A user is kicked
                // here only if sendToAnotherLobby reports false.
                if (time == 0) {
                    if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
                        Utils.broadcast("&6&l>> &e&lServer Rebooting! &6&l<<");
                    } else {
                        Utils.broadcast("  &b&l➜ &e&lServer Rebooting");
                    }

                    for (User users : Users.getUserList(User.class)) {
                        if (!sendToAnotherLobby(users)) {
                            users.kick(rebootMessage);
                        }
                    }
                }

                // Three ticks after zero, any users still connected are kicked. Two seconds after
                // that the task stops and shutdown is requested.
                if (time == -3) {
                    for (User users : Users.getUserList(User.class)) {
                        users.kick(rebootMessage);
                    }
                }

                if (time == -5) {
                    cancel();
                    API.getPandaAPI().shutdownServer("Server reboot");
                }
            }
        }.runTaskTimer(0L, 20L);
    }

    /**
     * Requests a lobby connection named after the game type and then returns true.
     */
    private boolean sendToAnotherLobby(User user) {
        user.sendToServer(gameType.getName(), ConnectionType.LOBBY);
        return true;
    }

    public GameType getGameType() {
        return gameType;
    }

    public int getMinutes() {
        return minutes;
    }

    public boolean isRebooting() {
        return rebooting;
    }

    public int getTime() {
        return time;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setRebooting(boolean rebooting) {
        this.rebooting = rebooting;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
