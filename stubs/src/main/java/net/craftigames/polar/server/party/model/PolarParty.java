// Stand-in for the polar network controller's net.craftigames.polar.server.party.model.PolarParty: a party sent into
// this game, by its members' ids, and whether this server has dealt with its arrival.
package net.craftigames.polar.server.party.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PolarParty {
    private final List<UUID> members;
    private boolean arrived;

    public PolarParty(List<UUID> members) {
        this.members = new ArrayList<>(members);
    }

    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    /**
     * The party's leader, its first member.
     */
    public UUID getLeader() {
        return members.get(0);
    }

    /**
     * How many members the party plays this game with, online here yet or not.
     */
    public int getPlayersPlaying() {
        return members.size();
    }

    /**
     * The members online on this server.
     */
    public List<Player> getMembersAsPlayers() {
        List<Player> players = new ArrayList<>();
        for (UUID member : members) {
            Player player = Bukkit.getPlayer(member);
            if (player != null) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Sends the message ('&' colour codes) to the members online here.
     */
    public void msg(String message) {
        String colored = ChatColor.translateAlternateColorCodes('&', message);
        for (Player player : getMembersAsPlayers()) {
            player.sendMessage(colored);
        }
    }
}
