package net.fenvolix.minigames.bedwars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WinEffectSongTest {

    @TempDir
    File workingDirectory;

    /**
     * A win effect with a song, selected in the lobby: the song players play its notes to the
     * players.
     */
    @Test
    void theLitWinEffectPlaysItsSong() throws Exception {
        // A null map gives a lobby with no game map.
        try (BedWarsConsole game = new BedWarsConsole(workingDirectory, null, "Song1")) {
            // Stored before Song1 joins.
            BedWarsConsole.update("UPDATE bedwars_global SET win_effect = 54 WHERE user_id = (SELECT id FROM users WHERE username = ?)", "Song1");
            String out = game.run("join Song1 op", "tick 5", "as Song1 bw effect win run", "tick 20", "look Song1");
            assertTrue(out.contains("[Song1] Your win effect: Light It Up!"), out);
            // Four piano notes must be heard within the 20 ticks after the run.
            assertTrue(out.contains("heard: NOTE_PIANO, NOTE_PIANO, NOTE_PIANO, NOTE_PIANO"), out);
        }
    }
}
