/*
 * Runnable that polls the halloween_gate table and broadcasts a gate-open message with a thunder
 * sound to every user when its announce flag is set. A static timestamp shared by all instances
 * limits broadcasts to one per ten minutes. Other code can read or reset that timestamp through
 * the static accessors. An SQLException is caught and ignored, so on database failure nothing is
 * sent and the timestamp stays as it was.
 */
package net.fenvolix.minigames.core.game.seasonal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;

import org.bukkit.Sound;

public class SeasonalHalloweenGateTask implements Runnable {
    /**
     * Starting at 0 means the first run that reads a true flag announces immediately.
     */
    private static long lastAnnounce = 0;

    @Override
    public void run() {
        /*
            IF THE GATE IS OPEN - ANNOUNCE IT, AT MOST ONCE EVERY 10 MINUTES
         */
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection();) {
            PreparedStatement preparedStatement = c.prepareStatement("SELECT announce FROM halloween_gate");
            ResultSet set = preparedStatement.executeQuery();
            // Only the first returned row is read.
            if (set.next()) {
                boolean announce = set.getBoolean("announce");

                // Example: after an announce at t=1,000,000 ms, the next one can happen once the
                // clock reaches 1,600,000 ms.
                if (announce && System.currentTimeMillis() >= lastAnnounce + TimeUnit.MINUTES.toMillis(10)) {
                    // The timestamp is stamped before the loop, so the cooldown starts even if
                    // sending messages to users throws.
                    lastAnnounce = System.currentTimeMillis();
                    for (User u : Users.getUserList(User.class)) {
                        u.msg("");
                        u.msg(" &5&lThe Gate has been opened!");
                        u.msg(" &7Hurry up and jump through the &dGate &7in on of the lobbies.");
                        u.msg(" &7Get ready and fight against &5Wither Wyvern&7!");
                        u.msg(" &6&lGood luck!");
                        u.msg("");

                        u.playSound(Sound.AMBIENCE_THUNDER, 2F, 0F);
                    }
                }
            }
        } catch (SQLException e) {

        }
    }

    public static long getLastAnnounce() {
        return lastAnnounce;
    }

    /**
     * Setting 0 lets the next run with a true flag announce right away.
     */
    public static void setLastAnnounce(long lastAnnounce) {
        SeasonalHalloweenGateTask.lastAnnounce = lastAnnounce;
    }
}
