/*
 * Keeps ghost-gem items inside the player's own inventory and turns clicking with a named gem into
 * a reward. Dropping, or placing into any non-player inventory, is blocked by material alone.
 * Using a gem additionally requires a display name that GhostGem.fromName resolves.
 */
package net.fenvolix.minigames.bedwars.addons.halloween.handler;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.addons.halloween.GhostGem;
import net.fenvolix.minigames.core.game.events.InventoryItemPlaceEvent;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class HalloweenHandler implements Listener {

    private final Material type = Currency.GHOST_GEM.getMaterial();

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e) {
        if (e.getItemDrop().getItemStack().getType() != type) return;
        // Cancels the drop so the gem stays in the inventory, and plays a sound as feedback.
        e.setCancelled(true);
        e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
    }

    @EventHandler
    public void onItemMove(InventoryItemPlaceEvent e) {
        if (e.getMovedItem().getType() != type) return;
        // Moves into the player's own inventory type still pass.
        if (e.getDestination().getType() != InventoryType.PLAYER) e.setCancelled(true);
    }

    @EventHandler
    public void onItemUse(PlayerInteractEvent e) {
        // Pressure-plate style triggers are ignored, so only clicks can redeem a gem.
        if (e.getAction() == Action.PHYSICAL) return;
        final ItemStack item = e.getPlayer().getItemInHand();
        if (item == null || item.getType() != type || !item.hasItemMeta()) return;
        final GhostGem gem = GhostGem.fromName(item.getItemMeta().getDisplayName());
        if (gem == null) return;
        // Cancelled before the user lookup, so a recognised gem never does its normal item action,
        // even for spectators or unknown users.
        e.setCancelled(true);
        IngameUser user = Users.getUser((Entity) e.getPlayer(), IngameUser.class);
        if (user == null) return;
        if (user.isSpectating()) return;
        user.playSound(Sound.BAT_TAKEOFF);
        ParticleEffect.CLOUD.display(0.3F, 0.5F, 0.3F, 0.05F, 10, user.getEyeLocation().subtract(0, 0.7, 0), 64);
        // The whole held stack is redeemed at once, then the hand is cleared. Rewarding first
        // means the amount is read before the item is removed.
        gem.addRewardUser(user, item.getAmount());
        user.setItemInHand(new ItemStack(Material.AIR));
    }
}
