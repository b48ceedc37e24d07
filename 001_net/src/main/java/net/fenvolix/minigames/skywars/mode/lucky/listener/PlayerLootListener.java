/*
 * Tracks placed gift blocks by location, opens them when broken, and consumes lucky-drop items
 * when they are right-clicked. onPlaceGift records a gift's LuckyBlockType in placedGifts.
 * onOpenGift later removes that entry, clears the block and opens a random drop of that type at
 * the same spot. onUseLoot matches the held item against every drop's item, and onFallDamage
 * spends a one-use fall-damage marker stored on the user.
 */
package net.fenvolix.minigames.skywars.mode.lucky.listener;

import com.google.common.collect.Maps;

import java.util.Map;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.LuckyBlockCommon;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.loot.LuckyBlockType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Gifts work like lucky blocks: a placed gift is remembered by its block, and breaking that block
 * opens it with a random drop of its type. Also runs the usable items that drops hand out.
 */
public class PlayerLootListener implements Listener {

    /**
     * Key of the user marker that onFallDamage checks and resets to 0.
     */
    private static final String CANCEL_FALLDMG = "cancel-falldmg";

    /**
     * Gift blocks placed and not yet opened, keyed by block location; an entry leaves the map only
     * when a non-spectating user breaks that block.
     */
    private final Map<Location, LuckyBlockType> placedGifts = Maps.newHashMap();

    /**
     * MONITOR with ignoreCancelled records a gift only if no other handler cancelled the
     * placement, so a refused placement leaves no entry.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlaceGift(BlockPlaceEvent e) {
        LuckyBlockType type = LuckyBlockCommon.getGiftType(e.getItemInHand());
        // Null for any item that is not a gift, which ends the handler.
        if (type == null) return;

        // Keyed by the block's location, the same key onOpenGift builds from the broken block;
        // placing on a spot that is already recorded overwrites its type.
        placedGifts.put(e.getBlock().getLocation(), type);
    }

    /**
     * With ignoreCancelled, a break that an earlier handler already cancelled does not open the
     * gift.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onOpenGift(BlockBreakEvent e) {
        SkyUser user = Users.getUser(e.getPlayer(), SkyUser.class);
        // Spectators and unrecorded blocks fall through to normal breaking; for a spectator the
        // entry stays, so a player can still open that gift later.
        if (user == null || user.isSpectating() || !placedGifts.containsKey(e.getBlock().getLocation())) return;

        // remove returns the stored type and drops the entry in one step, so the same gift cannot
        // open twice.
        LuckyBlockType type = placedGifts.remove(e.getBlock().getLocation());

        // The gift leaves no head behind; the drop takes its place.
        e.setCancelled(true);
        // Cancelling stops the normal break and its item drop, so the block is cleared by hand
        // here.
        e.getBlock().setType(Material.AIR);

        // The result is used without a null check, so the loot manager must hold at least one drop
        // for each gift type that can be placed.
        LootDrop drop = LuckyBlockCommon.getLootManager().getRandomDrop(type);
        user.playSound(Sound.LEVEL_UP, 1, 2);
        user.msg(type.getColor() + "&l" + type.getName() + " &8» " + drop.getType().getName() + " &f" + drop.getName());
        // Opened at the broken block's location, which is now air, so anything dropped appears
        // where the gift stood.
        drop.open(user, e.getBlock().getLocation());
    }

    @EventHandler
    public void onUseLoot(PlayerInteractEvent e) {
        // Left clicks and physical actions end here; right clicks on air and on blocks go on.
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        ItemStack itemStack = e.getPlayer().getItemInHand();
        // An empty hand may give null or AIR; both end the handler.
        if (itemStack == null || itemStack.getType() == Material.AIR) return;

        SkyUser user = Users.getUser(e.getPlayer(), SkyUser.class);
        if (user == null || user.isSpectating()) return;

        // Linear scan over all drops; isSimilar compares type, data and meta but not amount, so a
        // stack of any size matches.
        for (LootDrop drop : LuckyBlockCommon.getLootManager().getDrops()) {
            if (drop.getItem() == null || !drop.getItem().isSimilar(itemStack)) continue;

            // Cancelled so the item is not thrown, placed or eaten as well.
            e.setCancelled(true);
            // True means one item was spent: a stack of 3 becomes 2, and a stack of 1 is replaced
            // with AIR; false leaves the stack whole while the click stays cancelled.
            if (drop.onUse(user)) {
                if (itemStack.getAmount() > 1) itemStack.setAmount(itemStack.getAmount() - 1);
                else user.setItemInHand(new ItemStack(Material.AIR));
            }
            // Stops at the first matching drop, so one click runs at most one onUse.
            break;
        }
    }

    /**
     * A launch sets the marker; it spares the next fall only.
     */
    @EventHandler
    public void onFallDamage(EntityDamageEvent e) {
        // Only fall damage taken by players is considered.
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL || !(e.getEntity() instanceof Player)) return;

        SkyUser user = Users.getUser(e.getEntity(), SkyUser.class);
        // The marker is only compared against 0, so any positive value counts, whatever tick it
        // holds.
        if (user != null && user.getLastTicked(CANCEL_FALLDMG) > 0) {
            e.setCancelled(true);
            user.setLastTicked(CANCEL_FALLDMG, 0);
        }
    }
}
