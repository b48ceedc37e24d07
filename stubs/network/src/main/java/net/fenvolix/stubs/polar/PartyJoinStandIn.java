// Stand-in for the polar network controller sending a party to this server (a server that commands other machines,
// not part of this project): before the members come, the controller asks the server with a PartyJoinEvent, which a
// listener may cancel to turn the party away. Here the console command "partyjoin <name> <name>..." asks for a party
// of those players (online here or not, by their offline-mode ids) and prints whether the server took it.
package net.fenvolix.stubs.polar;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.craftigames.polar.server.party.event.PartyJoinEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class PartyJoinStandIn extends Command {

    public PartyJoinStandIn() {
        super("partyjoin");
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("Usage: partyjoin <name> <name>...");
            return true;
        }
        List<UUID> members = new ArrayList<>();
        for (String name : args) {
            // The member's offline-mode id, as the server gives it when they join
            members.add(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        }
        PartyJoinEvent event = new PartyJoinEvent(members);
        Bukkit.getPluginManager().callEvent(event);
        sender.sendMessage("[Polar] The party of " + String.join(", ", args) + (event.isCancelled() ? " was refused." : " was taken."));
        return true;
    }
}
