/*
 * Gives every player a way off the game server, with no arguments read: listeners get a chance to
 * react first, and only then is the player moved on.
 */
package net.fenvolix.minigames.core.game;

import java.util.Collections;

import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.game.events.GamePlayerUseLeaveEvent;

import org.bukkit.Bukkit;

/**
 * /leave (also /hub): fires GamePlayerUseLeaveEvent, then sends the user to the lobby of this
 * server's game.
 */
public class GameLeaveCommand extends Command {

    public GameLeaveCommand() {
        super("leave");
        setPermission(null);
        setAliases(Collections.singletonList("hub"));
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // callEvent runs each listener synchronously, so they still act while the player is on
        // this server, before the transfer below.
        Bukkit.getServer().getPluginManager().callEvent(new GamePlayerUseLeaveEvent(user));

        // The target is the game type's name in lower case, joined with the LOBBY connection type.
        user.sendToServer(MinigameCore.getGameType().getName().toLowerCase(), ConnectionType.LOBBY);
    }
}
