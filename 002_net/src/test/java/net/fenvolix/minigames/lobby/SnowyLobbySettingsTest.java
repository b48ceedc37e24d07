/*
 * Checks the snowy lobby setting with CHRISTMAS enabled: in December the player sees time 13500
 * and finds the Snowy lobby item in slot 29 of the settings menu, and two clicks turn it off and
 * on again.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Calendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SnowyLobbySettingsTest {

    @TempDir
    File workingDirectory;

    @Test
    void theSnowyLobbyIsADecemberSettingThatSetsTheNightTime() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, "CHRISTMAS: true\n", null, "SN1")) {
            String out = lobby.run("join SN1", "tick 100", "look SN1", "as SN1 settings", "look SN1");
            // Outside December neither the night time nor the snowball item may show and the test
            // ends here, so its result depends on the month it runs in.
            if (Calendar.getInstance().get(Calendar.MONTH) != Calendar.DECEMBER) {
                assertFalse(out.contains("sees time 13500") || out.contains("SNOW_BALL"), out);
                return;
            }
            assertTrue(out.contains("held slot 0, sees time 13500"), out);
            assertTrue(out.contains("29: SNOW_BALL \"Snowy lobby\""), out);

            out = lobby.run("click SN1 29", "look SN1");
            assertFalse(out.contains("sees time 13500"), out);
            assertTrue(out.contains("of the lobby. / Currently: Off)"), out);
            out = lobby.run("click SN1 29", "look SN1");
            assertTrue(out.contains("sees time 13500"), out);
            assertTrue(out.contains("of the lobby. / Currently: On)"), out);
        }
    }
}
