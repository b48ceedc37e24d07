/*
 * Admin command lobbygames. With no arguments it prints usage, list prints every registered game's
 * name with its spaces removed, and reload calls load on the first game whose space-free name
 * matches the argument, ignoring case.
 */
package net.fenvolix.minigames.lobby.core.types.mainlobby.games;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;

public class LobbyGameCommand extends Command {

    public LobbyGameCommand() {
        super("lobbygames");
    }

    @Override
    public void onUserCommand(User user, String namespace, String[] args)  {

        if (args.length == 0) {
            user.msg("&e&lLobby Games Admin Commands");
            user.msg("&f/lobbygames reload <game>");
            user.msg("&f/lobbygames list");
            return;
        }

        // list has no return, so control falls through to the reload check, which cannot match
        // "list".
        if (args[0].equalsIgnoreCase("list")) {
            user.msg("&e&lAll Lobby Games");
            LobbyGame.getLobbyGames().forEach(lobbyGame -> {
                user.msg("&f- " + lobbyGame.getName().replace(" ", ""));
            });
        }

        if (args[0].equalsIgnoreCase("reload")) {
            if (args.length < 2) {
                user.msg(MinigameCore.getWarningPrefix() + "&eUse: &f/lobbygames reload <game>");
                return;
            }

            for (LobbyGame lobbyGame : LobbyGame.getLobbyGames()) {
                // Spaces are stripped so a multi-word game name can be typed as one word; a name
                // "Duck Hunt" matches "duckhunt" or "DUCKHUNT".
                if (lobbyGame.getName().replace(" ", "").equalsIgnoreCase(args[1])) {
                    user.msg(MinigameCore.getSuccessPrefix() + "&aReloading game " + lobbyGame.getName() + "...");
                    lobbyGame.load();
                    return;
                }
            }
            // Reached only when no registered game matched.
            user.msg(MinigameCore.getErrorPrefix() + "No game found with name " + args[1]);
        }

    }

}
