/*
 * Callback that decides whether a given UUID may spectate.
 */
package net.fenvolix.minigames.core.game.state;

import java.util.UUID;

public interface GamePreSpectateListener {
    boolean onJoinCheck(UUID spectator);
}
