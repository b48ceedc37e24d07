package net.fenvolix.minigames.core;

import net.fenvolix.minigames.api.data.CoreAPI;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.user.types.GlobalUser;

/**
 * The core's answers about the running server: the game type of the plug-in, and the mode of its
 * team manager, or LOBBY on a server without one or before its map sets one (a map test).
 */
public class CoreAPIImpl implements CoreAPI {

    /**
     * The game type of the running plug-in; it needs MinigameCore's instance to be set, as every
     * read of it does.
     */
    @Override
    public GameType getGamemode() {
        return MinigameCore.getGameType();
    }

    @Override
    public Mode getMode() {
        // Both checks are needed: a server without a team manager and one whose team type is not
        // set yet both answer LOBBY.
        if (MinigameCore.getTeamManager() == null || MinigameCore.getTeamManager().getTeamType() == null) {
            return GType.LOBBY;
        }
        return MinigameCore.getTeamManager().getTeamType();
    }

    @Override
    public GlobalUser getGlobalUserImpl(int id, String name) {
        // A new holder on each call; the id and name are taken as given and not looked up.
        return new GlobalUserImpl(id, name);
    }

    /**
     * A player known only by the users row, e.g. one who is offline.
     */
    private static class GlobalUserImpl implements GlobalUser {
        private final int userId;
        private final String name;

        GlobalUserImpl(int userId, String name) {
            this.userId = userId;
            this.name = name;
        }

        @Override
        public int getUserId() {
            return userId;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
