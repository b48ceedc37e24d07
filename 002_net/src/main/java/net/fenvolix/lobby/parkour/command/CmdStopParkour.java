/*
 * Handles /stopparkour: finds the caller's ParkourUser and, only when it is running a course,
 * stops the run through stopParkour and confirms. Otherwise it replies with an error.
 */
package net.fenvolix.lobby.parkour.command;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.lobby.parkour.ParkourUser;

/**
 * /stopparkour: ends the player's parkour run, as the QUIT item does.
 */
public class CmdStopParkour extends Command {

    public CmdStopParkour() {
        super("stopparkour");
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        ParkourUser u = Users.getUser(user, ParkourUser.class);
        // A missing ParkourUser gets the same reply as a player not on a course, sent through the
        // plain User because u is null.
        if (u == null || !u.isParkouring()) {
            user.msg(MinigameCore.getErrorPrefix() + "You are not doing a parkour.");
            return;
        }
        u.stopParkour();
        u.msg(MinigameCore.getSuccessPrefix() + "You left the parkour.");
    }
}
