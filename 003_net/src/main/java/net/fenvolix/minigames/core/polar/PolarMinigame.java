package net.fenvolix.minigames.core.polar;

import net.craftigames.polar.common.privategame.PrivateGame;

/**
 * The private game this server runs, if any. Null on a public server.
 */
public final class PolarMinigame {

    /**
     * Static and unset until setPrivateGame runs, so null also means none has been set yet.
     */
    private static PrivateGame privateGame;

    private PolarMinigame() {
    }

    public static PrivateGame getPrivateGame() {
        return privateGame;
    }

    public static void setPrivateGame(PrivateGame privateGame) {
        PolarMinigame.privateGame = privateGame;
    }
}
