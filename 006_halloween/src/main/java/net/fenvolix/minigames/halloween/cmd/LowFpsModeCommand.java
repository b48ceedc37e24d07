/*
 * Toggles a player's low FPS mode and reports the new setting. Each call flips the HalloweenUser's
 * flag and sends a success message when it turns on, or an error-prefixed message when it turns
 * off. Senders with no HalloweenUser record are ignored without a reply.
 */
package net.fenvolix.minigames.halloween.cmd;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;

public class LowFpsModeCommand extends Command {

    public LowFpsModeCommand() {
        super("lowfpsmode");
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        HalloweenUser u = Users.getUser(user, HalloweenUser.class);

        if(u == null) {
            return;
        }

        // A toggle, so running the command twice returns the flag to where it was.
        u.setLowSpecMode(!u.isLowSpecMode());


        if(u.isLowSpecMode()) {
            u.msg(MinigameCore.getSuccessPrefix() + "&aYou enabled Low FPS mode. Sorry you are experiencing FPS lag," +
                    " we hope this helps you get the same gaming experience with better fps.");
        } else {
            u.msg(MinigameCore.getErrorPrefix() + "You disabled Low FPS mode. Enjoy the full experience with all the"
                    + " particles.");
        }
    }
}
