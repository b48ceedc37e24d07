/*
 * Every handler reads its GameSetting at the moment the event fires, so a game can switch a flag
 * mid-round and the next event follows it; the world rules, though, are applied only when the
 * listener is created and when a world loads. Inventory clicks are checked in two stages: armour
 * rules first, then the custom anvil and item-placement events, whose cancellation cancels the
 * click itself.
 */
package net.fenvolix.minigames.core.game;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.common.PlayerTracker;
import net.fenvolix.minigames.core.game.events.AnvilUseEvent;
import net.fenvolix.minigames.core.game.events.InventoryItemPlaceEvent;
import net.fenvolix.minigames.core.game.fight.OwnableDamageSource;
import net.fenvolix.minigames.core.game.fight.OwnableDamageSourceImpl;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Registered by every GameEngine: applies the GameSetting flags the games switch (hunger,
 * weather, crafting, block drops, armour, fall damage, insta TNT and the world's time rules),
 * turns inventory clicks into AnvilUseEvent and InventoryItemPlaceEvent, and runs the player
 * tracker.
 */
public class CommonGameListener implements Listener {

    /**
     * Worlds that were already loaded never fire WorldLoadEvent, so they get their rules here.
     */
    public CommonGameListener() {
        for (World world : Bukkit.getWorlds()) {
            applyWorldSettings(world);
        }
    }

    @EventHandler
    public void onWorldLoad(WorldLoadEvent e) {
        applyWorldSettings(e.getWorld());
    }

    private void applyWorldSettings(World world) {
        // The daylight rule follows the flag both ways, while random ticks and weather are only
        // ever switched off here and never switched back on.
        world.setGameRuleValue("doDaylightCycle", String.valueOf(GameSetting.USING_DAYLIGHT_CYCLE.isEnabled()));

        if (!GameSetting.USING_RANDOM_TICK.isEnabled())
            world.setGameRuleValue("randomTickSpeed", "0");

        // 18000 ticks is midnight in the Minecraft day; the time is set only once, so it stays
        // night only while the daylight cycle is off.
        if (GameSetting.USING_NIGHT_TIME.isEnabled())
            world.setTime(18000L);

        if (!GameSetting.USING_WEAHTER.isEnabled())
            world.setStorm(false);
    }

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e) {
        // Only changes to rain are blocked; a change to clear weather still passes, so an existing
        // storm can end.
        if (!GameSetting.USING_WEAHTER.isEnabled() && e.toWeatherState())
            e.setCancelled(true);
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent e) {
        if (!GameSetting.USING_HUNGER.isEnabled())
            e.setCancelled(true);
    }

    @EventHandler
    public void onCraft(CraftItemEvent e) {
        if (!GameSetting.ALLOW_CRAFTING.isEnabled())
            e.setCancelled(true);
    }

    /**
     * Without block drops the block is turned to air before the server breaks it, so nothing
     * drops while the break itself still counts.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent e) {
        if (!GameSetting.USING_BLOCK_DROPS.isEnabled())
            e.getBlock().setType(Material.AIR);
    }

    @EventHandler
    public void onFallDamage(EntityDamageEvent e) {
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL)
            return;

        // The static GameEngine.CANCEL_FALL cancels fall damage even while CANCEL_FALL_DAMAGE is
        // off.
        if (GameSetting.CANCEL_FALL_DAMAGE.isEnabled() || GameEngine.CANCEL_FALL)
            e.setCancelled(true);
    }

    /**
     * With insta TNT, placed TNT is lit at once; the lit TNT is owned by the placer, so its kills
     * go to them.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onTntPlace(BlockPlaceEvent e) {
        // Outside IN_GAME, TNT is placed as a normal block.
        if (!GameSetting.USING_INSTA_TNT.isEnabled() || GameState.getState() != GameState.IN_GAME)
            return;

        Block block = e.getBlock();
        if (block.getType() != Material.TNT)
            return;

        block.setType(Material.AIR);
        // The 0.5 offsets centre the primed TNT in the block; otherwise it would spawn at the
        // block's corner.
        Entity tnt = block.getWorld().spawnEntity(block.getLocation().add(0.5, 0, 0.5), EntityType.PRIMED_TNT);

        IngameUser user = Users.getUser(e.getPlayer(), IngameUser.class);
        // Without a user or a fight handler, the TNT still explodes but has no owner, so its kills
        // go to nobody.
        if (user != null && MinigameCore.getGameEngine().getFightHandler() != null) {
            OwnableDamageSource source = new OwnableDamageSourceImpl();
            source.setEntity(tnt);
            source.setOwner(user);
            source.onSourceExecute();
            MinigameCore.getGameEngine().getFightHandler().getDamageSourceCache().put(source.getUuid(), source);
        }
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent e) {
        // Shift-clicking armour with only the crafting grid on top would equip it, so that click
        // is blocked as well as direct armour-slot clicks.
        if (!GameSetting.USING_ARMOR.isEnabled() && (e.getSlotType() == InventoryType.SlotType.ARMOR || isArmourShift(e))) {
            e.setCancelled(true);
            return;
        }

        Inventory clicked = e.getClickedInventory();
        if (clicked == null)
            return;

        // Taking the result out of an anvil
        if (clicked.getType() == InventoryType.ANVIL && e.getRawSlot() == 2 && !isEmpty(e.getCurrentItem())) {
            // Raw slot 2 is the anvil's result slot; slots 0 and 1 are the two inputs handed to
            // the event.
            AnvilUseEvent event = new AnvilUseEvent(e.getWhoClicked(), clicked.getItem(0), clicked.getItem(1));
            Bukkit.getServer().getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                e.setCancelled(true);
                return;
            }
        }

        // Each kind of click names the item that moves and its target; e.g. number key 1 gives
        // hotbar button 0, so the item in hotbar slot 0 goes into the clicked inventory.
        ItemStack moved = null;
        Inventory destination = null;

        if (e.isShiftClick() && !isEmpty(e.getCurrentItem())) {
            // Shift clicks move the item to the other side of the view; with only the player's own
            // crafting grid on top, they stay in the player's inventory
            Inventory top = e.getView().getTopInventory();
            moved = e.getCurrentItem();
            // E.g. with a chest open, a shift-click in the chest sends the item to the player's
            // inventory, and a shift-click in the player's inventory sends it to the chest.
            destination = clicked == top || top.getType() == InventoryType.CRAFTING ? e.getView().getBottomInventory() : top;
        } else if (e.getClick() == ClickType.NUMBER_KEY) {
            moved = e.getWhoClicked().getInventory().getItem(e.getHotbarButton());
            destination = clicked;
        } else if (!isEmpty(e.getCursor())) {
            moved = e.getCursor();
            destination = clicked;
        }

        // Clicks that only pick items up, or are made with an empty cursor, move nothing in, so no
        // placement event is fired.
        if (isEmpty(moved))
            return;

        InventoryItemPlaceEvent event = new InventoryItemPlaceEvent(moved, destination);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled())
            e.setCancelled(true);
    }

    @EventHandler
    public void onTrackerUse(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)
            return;

        // This reads only the main hand.
        ItemStack hand = e.getPlayer().getItemInHand();
        // isSimilar compares type and meta but ignores stack size, so a stack of trackers still
        // counts.
        if (hand == null || !hand.isSimilar(PlayerTracker.TRACKER))
            return;

        IngameUser user = Users.getUser(e.getPlayer(), IngameUser.class);
        if (user == null || user.isSpectating())
            return;

        // Cancelling stops the right-click from also using or placing the tracker item.
        e.setCancelled(true);
        PlayerTracker.track(user);
    }

    /**
     * An empty slot can show up either as null or as air, so both count as empty.
     */
    private boolean isEmpty(ItemStack item) {
        return item == null || item.getType() == Material.AIR;
    }

    private boolean isArmourShift(InventoryClickEvent e) {
        // With another inventory on top, a shift-click moves armour into that inventory instead of
        // equipping it, so only the crafting view counts.
        if (!e.isShiftClick() || isEmpty(e.getCurrentItem()) || e.getView().getTopInventory().getType() != InventoryType.CRAFTING)
            return false;
        String name = e.getCurrentItem().getType().name();
        return name.endsWith("_HELMET") || name.endsWith("_CHESTPLATE") || name.endsWith("_LEGGINGS") || name.endsWith("_BOOTS");
    }
}
