package net.fenvolix.minigames.skywars.listener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.common.listeners.AbstractGameUserListener;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.game.SkyWarsGameManager;
import net.fenvolix.minigames.skywars.game.events.SkyPlayerJoinEvent;
import net.fenvolix.minigames.skywars.game.events.SkyUserLeaveEvent;
import net.fenvolix.minigames.skywars.game.items.GameItems;
import net.fenvolix.minigames.skywars.mode.SkyWarsVoteType;
import net.fenvolix.minigames.skywars.mode.VoteSelector;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * The players' own actions in SkyWars: the hotbar items before the start, the join and leave
 * announcements, the chest loot, which is rolled when a chest is opened, and the build height.
 */
public class GameUserListener extends AbstractGameUserListener {

    /**
     * Chests opened at least once this game.
     */
    private final Set<Location> firstOpened = new HashSet<>();
    /**
     * Chests players placed, which hold no loot.
     */
    private final Set<Location> placedChests = new HashSet<>();
    /**
     * Per player, the chests they looted before, so a chest counts once for their loot missions.
     */
    private final Map<UUID, Set<Location>> previousLocations = new HashMap<>();

    @EventHandler
    public void onUseItem(PlayerInteractEvent e) {
        // Before the start, right clicks only; left clicks and physical actions pass through.
        if (!GameState.isPreGame() || (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)) return;

        SkyUser user = Users.getUser(e.getPlayer(), SkyUser.class);
        if (user == null || e.getItem() == null) return;

        for (GameItems item : GameItems.CACHE) {
            // isSimilar compares type and meta but not amount, so the name set in the constructor
            // is what identifies the item.
            if (item.getItemStack().isSimilar(e.getItem())) {
                // Cancelling keeps the item's own use from happening, such as drawing the bow or
                // placing the bed.
                e.setCancelled(true);
                item.onUse(user);
                return;
            }
        }
    }

    /**
     * A click another handler already cancelled opens no chest, so no loot is rolled for it.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onOpenChest(PlayerInteractEvent e) {
        // The action test comes before getClickedBlock, which is null for clicks in the air.
        if (GameState.getState() != GameState.IN_GAME || e.getAction() != Action.RIGHT_CLICK_BLOCK
                || e.getClickedBlock().getType() != Material.CHEST) return;

        SkyUser user = Users.getUser(e.getPlayer(), SkyUser.class);
        Location location = e.getClickedBlock().getLocation();
        // Player-placed chests and spectators never roll loot.
        if (user == null || user.isSpectating() || placedChests.contains(location)) return;

        SkyWarsGameManager gameManager = SkyWarsPlugin.getInstance().getGameManager();
        Chest chest = (Chest) e.getClickedBlock().getState();
        if (gameManager.isFilled(chest)) return;

        // The first opening rolls the team's island loot; a chest opened again after a refill
        // gets refill loot
        boolean mid = gameManager.fillRandomChest(firstOpened.add(location) ? user.getTeam() : null, chest);

        // add is true only the first time this player opens this location, so reopening counts
        // nothing. The game progress is the player's number of distinct chests, 3 after a third.
        if (previousLocations.computeIfAbsent(user.getUniqueId(), id -> new HashSet<>()).add(location)) {
            user.addProgress(TypedJob.SKYWARS_LOOT_CHEST, 1);
            user.setProgressGame(TypedJob.SKYWARS_LOOT_CHEST_GAME, previousLocations.get(user.getUniqueId()).size());
            if (mid) user.addProgress(TypedJob.SKYWARS_LOOT_MID_CHEST, 1);
        }
    }

    /**
     * LOWEST runs first; a cancelled placement skips onPlaceChest, which ignores cancelled events,
     * so a chest above the limit is never recorded.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlaceAboveBuildHeight(BlockPlaceEvent e) {
        // -1 means no limit is set yet
        int buildHeight = MinigameCore.getGameEngine().getBuildHeight();
        // Strictly above: with a limit of 100, a block at Y 100 is allowed and one at Y 101 is
        // not.
        if (buildHeight != -1 && e.getBlock().getY() > buildHeight) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(Utils.color(MinigameCore.getErrorPrefix() + "&7You have reached the build height limit!"));
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onPlaceChest(BlockPlaceEvent e) {
        if (e.getBlockPlaced().getType() == Material.CHEST) {
            placedChests.add(e.getBlockPlaced().getLocation());
        }
    }

    @EventHandler
    public void onJoin(SkyPlayerJoinEvent e) {
        // Only pre-game joins by players are announced; spectators and joins after the start are
        // not.
        if (GameState.isPreGame() && !e.getPlayer().isSpectating()) {
            MinigameCore.getGameEngine().broadcastUserJoin(e.getPlayer());
        }
    }

    @EventHandler
    public void onLeave(SkyUserLeaveEvent e) {
        SkyUser user = e.getSkyUser();
        // A leaver takes back the vote, but for the one that named the running game's mode
        if (GameState.getState() != GameState.IN_GAME) {
            SkyWarsVoteType.removeVotes(user);
            VoteSelector.getCurrentVote().remove(user.getName());
        }
        // Past this point only pre-game players go on; a leaver in a running game is handled by
        // PlayerFightListener's onLeave.
        if (!GameState.isPreGame() || user.isSpectating()) return;

        // Before the start the leaver frees the team slot
        user.quitTeam();
        MinigameCore.getGameEngine().broadcastUserQuit(user);

        // One less than the engine's alive count: 8 alive shows 7. The leaver's own board is
        // skipped.
        int players = MinigameCore.getGameEngine().getAliveGamePlayers() - 1;
        for (SkyUser other : Users.getUserList(SkyUser.class)) {
            if (other != user && other.getFenvolixBoard() != null) {
                other.getFenvolixBoard().setLine(4, FenvolixBoard.getPlayersFormatted(players, MinigameCore.getTeamManager().getMaxPlayers()));
            }
        }
    }

    /**
     * Returns the live set, not a copy; callers see and change the listener's state.
     */
    public Set<Location> getFirstOpened() {
        return firstOpened;
    }

    public Set<Location> getPlacedChests() {
        return placedChests;
    }

    public Map<UUID, Set<Location>> getPreviousLocations() {
        return previousLocations;
    }
}
