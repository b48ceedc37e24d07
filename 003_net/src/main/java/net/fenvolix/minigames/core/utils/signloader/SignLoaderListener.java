package net.fenvolix.minigames.core.utils.signloader;

import java.util.List;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.block.Sign;

/**
 * Receives the signs of a scan started for its game type.
 */
public interface SignLoaderListener {

    /**
     * Called with every sign of the scan, possibly none. All matching listeners get the same list.
     */
    void onSignFound(User user, List<Sign> signs);

    GameType getGameType();
}
