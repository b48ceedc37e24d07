package net.fenvolix.minigames.halloween;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * AreaAfkHandler: in the game, a player who has not walked for 3 minutes is sent to the lobby;
 * walking, the lobby before the start and spectating keep a player. The handler times the idling
 * by the real clock, so the test moves each player's last walk 181 seconds back instead of
 * waiting.
 */
class AreaAfkTest {

    @TempDir
    File workingDirectory;

    @Test
    void aPlayerIdleForThreeMinutesInTheGameIsSentToTheLobby() throws Exception {
        // The start teleports the players 160 blocks from the lobby spawn; the idling is counted
        // from where they land.
        File config = new File(workingDirectory, "plugins/FenvolixHalloween/config.yml");
        config.getParentFile().mkdirs();
        // Written before GameConsole starts, so the plugin reads this single spawn when it loads.
        Files.writeString(config.toPath(), "playerSpawns:\n- world,-110.5,99.0,-64.5,0.0,0.0\n");

        try (GameConsole game = new GameConsole(workingDirectory)) {
            // P1Idle is op so that it can run hg skiptimer later.
            game.run("join P1Idle op", "join P1Walker", "tick 2");
            idleForThreeMinutes("P1Idle");
            String out = game.run("tick 40");
            // Still in the lobby before the start, so three idle minutes must not send anyone
            // away.
            assertFalse(out.contains("AFK"), out);

            // skiptimer and 520 ticks start the game. P1Watcher joins after the start, which is
            // the spectating case.
            game.run("as P1Idle hg skiptimer", "tick 520", "join P1Watcher", "tick 2");
            idleForThreeMinutes("P1Idle");
            idleForThreeMinutes("P1Walker");
            idleForThreeMinutes("P1Watcher");
            // A three-block walk resets P1Walker's clock, and the 20 ticks give the handler time
            // to run.
            out = game.run("move P1Walker -107.5 99 -64.5", "tick 20");
            assertTrue(out.contains("[P1Idle] Error ▏ You have been sent to the lobby for being AFK."), out);
            assertTrue(out.contains("[P1Idle] Sending you to halloween (LOBBY)"), out);
            assertTrue(out.contains("[P1Idle] kicked: Sent to halloween"), out);
            assertFalse(out.contains("[P1Walker] Error"), out);
            assertFalse(out.contains("[P1Watcher] Error"), out);
        }
    }

    private static void idleForThreeMinutes(String name) {
        // 181 seconds is one second past the 180-second limit.
        Users.getUser(name, IngameUser.class).setLastMoved(System.currentTimeMillis() - 181_000L);
    }
}
