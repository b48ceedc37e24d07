package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

import org.bukkit.entity.Player;

/**
 * The note block player of the running plug-in, set up by the in-game cosmetics' startup before any
 * song plays. Songs are scheduled through the plug-in itself, so this is no plug-in of its own.
 */
public class NoteBlockPlayerMain {

    /**
     * This is null until the in-game cosmetics' startup sets it.
     */
    public static NoteBlockPlayerMain plugin;

    /**
     * 0 to 100: silent for a lobby player who turned lobby songs off, full for everyone else.
     */
    public static byte getPlayerVolume(Player player) {
        LobbyUser user = Users.getUser(player, LobbyUser.class);
        // Players with no lobby user, such as non-lobby players, always hear at 100.
        return (byte) (user != null && !user.canHearMusic() ? 0 : 100);
    }
}
