/*
 * Enforces lobby world rules. Outside the main lobby it keeps non-operator players within 125
 * blocks of spawn. It removes entities tagged as lobby pets when their chunk unloads, and it
 * cancels every block-form event.
 */
package net.fenvolix.minigames.lobby.listeners;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.lobby.LobbyPlugin;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

public class MoveListener implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// Moves that stay inside the same block return early, so the spawn lookup and distance
		// check run only when the block position changes.
		if (e.getFrom().getBlockX() == e.getTo().getBlockX() && e.getFrom().getBlockZ() == e.getTo().getBlockZ() && e.getFrom().getBlockY() == e.getTo().getBlockY()) {
			return;
		}
		Location spawn = LobbyPlugin.getLobbyType().getSpawn();
		if (spawn == null) return;
		if (e.getPlayer().isOp()) {
			return;
		}
		if (LobbyPlugin.getLobbyType() != null && LobbyPlugin.getLobbyType().getGameType() != GameType.MAIN_LOBBY) {
			// 125 * 125 = 15625 is compared against the squared distance. A player 126 blocks away
			// (15876) is teleported back to spawn.
			if (e.getTo().distanceSquared(spawn) >= 125 * 125) {
				e.getPlayer().teleport(spawn);
			}
		}
	}

	@EventHandler
	public void onChunkUnload(ChunkUnloadEvent e) {
		for (Entity et : e.getChunk().getEntities()) {
			if (et.hasMetadata("lobby.pet")) {
				et.remove();
			}
		}
	}

	@EventHandler
	public void onBlockForm(BlockFormEvent e) {
		e.setCancelled(true);
	}

}
