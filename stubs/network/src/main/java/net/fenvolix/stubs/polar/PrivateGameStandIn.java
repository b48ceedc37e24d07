// Stand-in for the polar network controller's private games (a server that commands other machines, not part of
// this project): on the real network the controller books a server as a player's private game and shows the
// owner its settings menu. Here the console command "privategame <owner>" books this server, and
// "privategame settings <player>" opens the menu of the settings the game registered with the API; a click on an
// icon runs that setting's onClick.
package net.fenvolix.stubs.polar;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.craftigames.polar.common.privategame.PrivateGame;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PrivateGameStandIn extends Command {

    public PrivateGameStandIn() {
        super("privategame");
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (args.length == 2 && args[0].equalsIgnoreCase("settings")) {
            Player player = Bukkit.getPlayerExact(args[1]);
            if (player == null) {
                sender.sendMessage("No player named " + args[1] + " is online.");
            } else {
                settingsMenu(Users.getUser(player)).openMenu(player);
            }
            return true;
        }
        if (args.length != 1) {
            sender.sendMessage("Usage: privategame <owner> | privategame settings <player>");
            return true;
        }

        // The owner's offline-mode id, as the server gives it when they join
        PolarMinigame.setPrivateGame(new BookedGame(UUID.nameUUIDFromBytes(("OfflinePlayer:" + args[0]).getBytes(StandardCharsets.UTF_8))));
        API.getPandaAPI().setPrivateGame(true);
        sender.sendMessage("[Polar] This server is " + args[0] + "'s private game.");
        return true;
    }

    private static FenvolixMenu settingsMenu(User user) {
        FenvolixMenu menu = new FenvolixMenu("Private Game Settings", 6);
        menu.setUpdateHandler(() -> {
            int slot = 0;
            for (PrivateGameSetting<?> setting : API.getPrivateGameAPI().getSettings()) {
                menu.addMenuClick(setting.getIcon(), clickType -> {
                    setting.onClick(user, clickType);
                    menu.update();
                }, menu.slots[slot++]);
            }
        });
        return menu;
    }

    private static final class BookedGame implements PrivateGame {
        private final UUID owner;
        private boolean allowSpectators;

        private BookedGame(UUID owner) {
            this.owner = owner;
        }

        @Override
        public UUID getOwner() {
            return owner;
        }

        @Override
        public void setAllowSpectators(boolean allowSpectators) {
            this.allowSpectators = allowSpectators;
        }

        @Override
        public String toString() {
            return "private game of " + owner + (allowSpectators ? ", spectators allowed" : "");
        }
    }
}
