/*
 * Cancels a party join when this server's team manager lacks enough free slots for the party
 * members who are not already online here. It does nothing when no team manager exists.
 */
package net.fenvolix.minigames.core.listeners;

import net.craftigames.polar.server.party.event.PartyJoinEvent;
import net.fenvolix.minigames.core.MinigameCore;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PartyListener implements Listener {

    @EventHandler
    public void onPartyJoin(PartyJoinEvent e) {
        if (MinigameCore.getTeamManager() == null) {
            return;
        }

        int slotsNeeded = e.getPartyMembers().size();
        int maxSlots = MinigameCore.getTeamManager().getMaxPlayers();
        int freeSlots = maxSlots - MinigameCore.getTeamManager().getPlayers().size();

        // Members already online here do not need a new slot. For example, a party of 4 with 1
        // member online needs 3 slots, so with only 2 free the join is cancelled.
        for (Player player: Bukkit.getOnlinePlayers()) {
            if (e.getPartyMembers().contains(player.getUniqueId())) {
                slotsNeeded--;
            }
        }

        // if party members + current online players doesn't exceed limit, don't cancel
        if(slotsNeeded > freeSlots) {
            e.setCancelled(true);
        }
    }
}
