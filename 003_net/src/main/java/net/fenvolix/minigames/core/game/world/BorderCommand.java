/*
 * Handles /border through the game engine's border manager. With no border it replies with an
 * error; with no arguments it shows the current width and the centre block; otherwise it parses
 * the first argument and applies that width with no transition.
 */
package net.fenvolix.minigames.core.game.world;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;

import org.bukkit.WorldBorder;

/**
 * /border: shows the world border; /border &lt;width&gt; sets its width at once.
 */
public class BorderCommand extends Command {

    public BorderCommand() {
        super("border");
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        WorldBorder border = MinigameCore.getGameEngine().getBorderManager().getWorldBorder();
        if (border == null) {
            user.msg(MinigameCore.getErrorPrefix() + "This map has no border.");
            return;
        }

        if (args.length == 0) {
            // The width is cast to int for display, so a width of 274.6 shows as 274.
            user.msg(MinigameCore.getPrefix() + "The border is &e" + (int) border.getSize() + " &7blocks wide around &e"
                    + border.getCenter().getBlockX() + ", " + border.getCenter().getBlockZ() + "&7.");
            return;
        }

        try {
            // Only args[0] is read and extra arguments are ignored; a non-integer such as "abc" or
            // "12.5" gets the usage reply.
            int width = Integer.parseInt(args[0]);
            border.setSize(width);
            user.msg(MinigameCore.getSuccessPrefix() + "The border is now &e" + width + " &7blocks wide.");
        } catch (NumberFormatException e) {
            user.msg(MinigameCore.getErrorPrefix() + "Usage: /border [width]");
        }
    }
}
