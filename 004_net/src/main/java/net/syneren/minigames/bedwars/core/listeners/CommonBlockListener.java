package net.syneren.minigames.bedwars.core.listeners;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Building rules every BedWars game shares: blocks are broken and placed only by players of a
 * running game, and never above the build height.
 */
public class CommonBlockListener implements Listener {

    /**
     * Whether players may break the map's own blocks too (the private-game break-all setting).
     */
    public static boolean breakAll = false;

    /**
     * LOWEST runs first, so handlers at later priorities already see the cancellation and may
     * still override it.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onBreak(BlockBreakEvent e) {
        if (!canBuild(e.getPlayer())) e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlace(BlockPlaceEvent e) {
        if (!canBuild(e.getPlayer())) {
            e.setCancelled(true);
            return;
        }

        // -1 means no limit is set yet
        int buildHeight = MinigameCore.getGameEngine().getBuildHeight();
        // The limit itself is allowed. With a limit of 100, a block at y 100 stays and one at y
        // 101 is cancelled with the message.
        if (buildHeight != -1 && e.getBlock().getY() > buildHeight) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(Utils.color(MinigameCore.getErrorPrefix() + "&7You have reached the build height limit!"));
        }
    }

    /**
     * Players in creative mode (setting a map up) always may.
     */
    private boolean canBuild(Player player) {
        // Checked before the user lookup, so a creative player needs no ingame user at all.
        if (player.getGameMode() == GameMode.CREATIVE) return true;

        IngameUser user = Users.getUser(player, IngameUser.class);
        // Anyone without an ingame user, any spectator and everyone outside IN_GAME is refused.
        return GameState.currentState(GameState.IN_GAME) && user != null && !user.isSpectating();
    }
}
