/*
 * Contract exposing the running game type and mode, and building a global user from an id and a
 * name.
 */
package net.fenvolix.minigames.api.data;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.user.types.GlobalUser;

public interface CoreAPI {
    GameType getGamemode();

    Mode getMode();

    GlobalUser getGlobalUserImpl(int id, String name);
}
