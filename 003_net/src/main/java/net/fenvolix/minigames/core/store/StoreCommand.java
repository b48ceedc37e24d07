/*
 * Handles the buy command and its aliases by sending the player a chat message, coloured for the
 * current server type, that names the store address and carries a clickable line to open it, then
 * plays a sound.
 */
package net.fenvolix.minigames.core.store;

import java.util.Arrays;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Sound;

public class StoreCommand extends Command {

    public StoreCommand() {
        super("buy");
        // Every alias runs the same handler; label and args are not read.
        this.setAliases(Arrays.asList(
                "store",
                "webshop",
                "purchase",
                "buying",
                "ranks",
                "shop",
                "webstore",
                "purchases"
        ));

        this.setPermission(null);
    }

    @Override
    public void onUserCommand(final User user,
                              final String label,
                              final String[] args
    ) {
        // The colour, network name and store address all come from the running server's
        // ServerType.
        ServerType server = MinigameCore.getServerType();
        TextComponent message = new TextComponent(
                Utils.color("\n" +
                        server.getMainColor() + "&l" + server.getName() + "&e&lNetwork " + server.getMainColor() + "▏" +
                        " &f&fVisit our store at &e" + server.getStore() + "\n"
                )
        );

        TextComponent click = new TextComponent(Utils.color(server.getMainColor() + "  " + "❖" + " &e&lClick here to open"));
        click.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://" + server.getStore()));
        message.addExtra(click);
        // Added to message rather than to click, so the trailing newline does not inherit the
        // click event.
        message.addExtra("\n");
        user.sendMessage(message);
        user.playSound(Sound.BAT_TAKEOFF);
    }

}
