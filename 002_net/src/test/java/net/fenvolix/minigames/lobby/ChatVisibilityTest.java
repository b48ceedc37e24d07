/*
 * Checks that a player who switches chat visibility off in the settings menu stops receiving other
 * players' chat, while the sender still sees the message.
 */
package net.fenvolix.minigames.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatVisibilityTest {

    @TempDir
    File workingDirectory;

    @Test
    void aPlayerWhoTurnedChatVisibilityOffIsSentNoPlayersChat() throws Exception {
        try (LobbyConsole lobby = new LobbyConsole(workingDirectory, null, null, "ChatOff", "ChatOn")) {
            // Slot 11 of the settings menu is the toggle this test clicks to turn ChatOff's chat
            // visibility off before ChatOn speaks.
            String out = lobby.run("join ChatOff", "join ChatOn", "tick 100", "as ChatOff settings", "click ChatOff 11",
                    "chat ChatOn hello");
            assertTrue(out.contains("[ChatOn] <ChatOn> hello"), out);
            assertFalse(out.contains("[ChatOff] <ChatOn> hello"), out);
        }
    }
}
