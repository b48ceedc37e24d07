package net.fenvolix.minigames.core.polar;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The items players of a private game hold before it starts: the team selector, whose use fires
 * PolarTeamSelectorUseEvent, and the skip timer, whose use starts the game without waiting.
 */
public class PolarPlayerEvent implements Listener {

    public static final ItemStack TEAM_SELECTOR = new ItemBuilder(Material.NETHER_STAR).setName("&a&lSelect Team &7(Right Click)").toItemStack();
    public static final ItemStack SKIP_TIMER = new ItemBuilder(Material.WATCH).setName("&e&lSkip Timer &7(Right Click)").toItemStack();

    /**
     * Runs after the game set the joining player up, which clears the inventory.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent e) {
        // Only a private game that has not started hands out the items; a public server or a
        // running game adds nothing.
        if (PolarMinigame.getPrivateGame() == null || !GameState.isPreGame()) return;

        // The team selector goes into the first free slot.
        e.getPlayer().getInventory().addItem(TEAM_SELECTOR);
        // Slot 5 always gets the skip timer, replacing whatever was there.
        e.getPlayer().getInventory().setItem(5, SKIP_TIMER);
    }

    @EventHandler
    public void onUse(PlayerInteractEvent e) {
        // Left clicks and physical actions pass through untouched.
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        ItemStack hand = e.getItem();
        if (hand == null) return;

        // isSimilar ignores stack size, so a stack of more than one of the item still matches.
        if (hand.isSimilar(TEAM_SELECTOR)) {
            // The use is cancelled so the click has no other effect.
            e.setCancelled(true);
            Bukkit.getServer().getPluginManager().callEvent(new PolarTeamSelectorUseEvent(e.getPlayer()));
        } else if (hand.isSimilar(SKIP_TIMER)) {
            e.setCancelled(true);
            // A use after the game started or after the timer was already skipped does nothing, so
            // the skip is broadcast only once.
            if (!GameState.isPreGame() || GameEngine.FORCE_START) return;

            // The start countdown then goes down to its last 10 seconds whatever the player count
            GameEngine.FORCE_START = true;
            MinigameCore.getGameEngine().broadcast("&e" + e.getPlayer().getName() + " &7has skipped the timer!");
        }
    }
}
