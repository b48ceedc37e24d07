/*
 * Sets up the "Lunatic" SkyWars variant and also acts as its own event listener. On enable it
 * installs events from getEvents, gives each chest type a lunatic generator and registers three
 * item listeners. When the game starts, the EXTREME vote type with both mid-island corners
 * configured starts a one-second timer that places a "Divine Drop" ender chest with a floating
 * label. A 40-tick timer applies boot effects in every game. Clicking any ender chest opens a
 * DivineDrop crate and removes the nearest label. Closing a Divine Drop inventory drops what is
 * left in it. onModeDisable cancels both timers and unregisters all four listeners.
 */
package net.fenvolix.minigames.skywars.mode.type;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.HashSet;
import java.util.Set;

import net.syneren.minigames.skywars.common.settings.SkyCrateSetting;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.events.EventBorderShrink;
import net.fenvolix.minigames.skywars.events.EventGameEnd;
import net.fenvolix.minigames.skywars.events.EventPlayerTracker;
import net.fenvolix.minigames.skywars.events.EventRefill;
import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.type.lunatic.LunaticArmorChest;
import net.fenvolix.minigames.skywars.game.chests.type.lunatic.LunaticChestMid;
import net.fenvolix.minigames.skywars.game.chests.type.lunatic.LunaticChestMidFilled;
import net.fenvolix.minigames.skywars.game.chests.type.lunatic.LunaticFillIsland;
import net.fenvolix.minigames.skywars.game.chests.type.lunatic.LunaticNormalIsland;
import net.fenvolix.minigames.skywars.game.chests.type.lunatic.LunaticNormalIslandFilled;
import net.fenvolix.minigames.skywars.game.chests.type.lunatic.LunaticWeaponChest;
import net.fenvolix.minigames.skywars.game.events.SkyUserLeaveEvent;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.skywars.mode.SkyWarsMode;
import net.fenvolix.minigames.skywars.mode.SkyWarsVoteType;
import net.fenvolix.minigames.skywars.mode.VoteSelector;
import net.fenvolix.minigames.skywars.mode.lunatic.DivineDrop;
import net.fenvolix.minigames.skywars.mode.lunatic.LunaticItemListener;
import net.fenvolix.minigames.skywars.mode.lunatic.item.effect.BunnyBoots;
import net.fenvolix.minigames.skywars.mode.lunatic.item.effect.HerculesBoots;
import net.fenvolix.minigames.skywars.mode.lunatic.item.effect.RevengeChestplate;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LunaticMode extends SkyWarsMode implements Listener {

    /**
     * Handles to the drop timer and the boot-effect timer, kept so onModeDisable can cancel them;
     * crate stays null unless the EXTREME drop timer was started.
     */
    private SynerenRunnable crate, players;
    /**
     * Kept so onModeDisable can clear the item listener and unregister all three item listeners.
     */
    private LunaticItemListener itemListener;
    private HerculesBoots hercules;
    private RevengeChestplate revenge;

    @Override
    public void onModeEnable() {
        // The event list depends on usingChestRefill; see getEvents.
        MinigameCore.getGameEngine().setGameEventManager(new GameEventManager(8, getEvents()));
        MinigameCore.getGameEngine().setPlayAgainCommand("/skywars-normal-"+
                (MinigameCore.getTeamManager().getTeamType() == GType.SOLO ? "solo" : "team"));

        ChestType.ARMOR.setGameChest(new LunaticArmorChest());
        ChestType.WEAPONS.setGameChest(new LunaticWeaponChest());
        ChestType.FILL_UP.setGameChest(new LunaticFillIsland());
        ChestType.MID.setGameChest(new LunaticChestMid());
        ChestType.MID_FILL.setGameChest(new LunaticChestMidFilled());
        ChestType.ISLAND_FILL.setGameChest(new LunaticNormalIslandFilled());
        ChestType.DEFAULT.setGameChest(new LunaticNormalIsland());

        // The assignment inside the call both registers the listener and stores it for later
        // unregistering.
        MinigameCore.getInstance().registerListener((itemListener = new LunaticItemListener()));
        MinigameCore.getInstance().registerListener((hercules = new HerculesBoots()));
        MinigameCore.getInstance().registerListener((revenge = new RevengeChestplate()));

        super.onModeEnable();
    }

    @Override
    public void onModeDisable() {
        // Null checks cover a disable before onGameStart ran, or a game that was never EXTREME,
        // where crate was never set.
        if(crate != null) {
            crate.cancelIfStarted();
        }

        if(players != null) {
            players.cancelIfStarted();
        }

        // Unregisters this object's own handlers, which were handed out by registerEvents.
        HandlerList.unregisterAll(this);

        if(itemListener != null) {
            itemListener.clear();
            HandlerList.unregisterAll(itemListener);
        }

        if(hercules != null) {
            HandlerList.unregisterAll(hercules);
        }

        if(revenge != null) {
            HandlerList.unregisterAll(revenge);
        }

        super.onModeDisable();
    }

    @Override
    public void onGameStart() {
        SkyWarsVoteType type = SkyWarsPlugin.getInstance().getGameManager().getGameType();
        if(type == SkyWarsVoteType.EXTREME) {
            try {
                // Without both midisland keys in the config, no drop timer is started. An
                // IndexOutOfBoundsException while reading or deserialising them is sent to Sentry
                // instead of stopping game start.
                if(MinigameCore.getConfig().getString("midisland.1") != null && MinigameCore.getConfig().getString("midisland.2") != null) {

                Location mid1 = LocationSerializer.deserialize(MinigameCore.getConfig().getString("midisland.1"));
                Location mid2 = LocationSerializer.deserialize(MinigameCore.getConfig().getString("midisland.2"));

                SynerenRunnable runnable = new SynerenRunnable() {
                    // The counter drops by one each run (every 20 ticks, one second), so the first
                    // drop comes after 60 runs and later ones every 180.
                    int seconds = 60;
                    @Override
                    public void run() {
                        seconds--;


                        if(seconds <= 0) {

                            // With the crate setting off, this returns before seconds is reset, so
                            // the counter keeps going below zero and the check repeats each
                            // second; a drop spawns as soon as the setting is turned on.
                            if (!(boolean) API.getPrivateGameAPI().getSetting(SkyCrateSetting.class).getValue()) {
                                return;
                            }

                            // The reset happens before the location lookup, so a null location
                            // still waits a full 180 seconds before the next try.
                            seconds = 180;
                            Location random = randomLocation(mid1, mid2, 100);
                            if(random == null) {
                                return;
                            }

                            // Cloned so the add below does not change the location object that
                            // randomLocation returned.
                            random = random.clone();

                            // An occupied spot is raised by only one block; the block above is not
                            // checked again before it is replaced.
                            if(random.getBlock().getType() != Material.AIR) {
                                random.add(0, 1, 0);
                            }

                            // The ender chest is the drop's marker; onClickEnderchest treats any
                            // ender chest this way.
                            random.getBlock().setType(Material.ENDER_CHEST);

                            // The 0.5 offsets centre the label stand on the block and 0.85 lifts
                            // it to about chest height. The divineCrate metadata is what
                            // onClickEnderchest searches for to remove the label.
                            ArmorStand stand = random.getWorld().spawn(random.clone().add(0.5, 0.85, 0.5), ArmorStand.class);

                            stand.setGravity(false);
                            stand.setMetadata("divineCrate", new FixedMetadataValue(SkyWarsPlugin.getInstance(), true));
                            stand.setSmall(true);
                            stand.setVisible(false);
                            stand.setMarker(true);
                            stand.setCustomNameVisible(true);
                            stand.setCustomName(Utils.color("&5&lDivine Drop&r &d&lCLICK TO OPEN&r"));

                            FireworkUtils.spawnFirework(random.clone().add(0, 2, 0), FireworkEffect.builder().with(FireworkEffect.Type.STAR).withColor(Color.PURPLE, Color.WHITE).withTrail(), true);

                            MinigameCore.getGameEngine().broadcast("&7A &5&lDivine Drop&7 has spawned on the middle island. Open this drop to obtain &dmythical &7rewards.");
                        }
                    }
                };

                // Stored so onModeDisable can cancel the drop timer.
                crate = runnable;

                // Starts at once, then repeats every 20 ticks, which is what makes seconds count
                // real seconds.
                runnable.runTaskTimer(0, 20L);
                }
            }catch (IndexOutOfBoundsException e) {
                SentryEvent event = MinigameCore.getQuickEmptyCapture("No mid locations have been set!");
                Sentry.captureEvent(event);
            }
        }

        SynerenRunnable runnable = new SynerenRunnable() {
            @Override
            public void run() {
                for(SkyUser user : Users.getUserList(SkyUser.class)) {
                    if(user.isSpectating()) continue;

                    // If the boots, their meta or their display name is missing, the chain throws
                    // NullPointerException, which is swallowed so that player simply gets no
                    // effect on this run.
                    try {
                        if (user.getInventory().getBoots().getItemMeta().getDisplayName().equals(HerculesBoots.name)) {
                                // Matching effects are cleared before re-adding, so each run
                                // applies a fresh 80-tick effect; with a 40-tick period, they
                                // never run out while the boots are worn.
                                user.removePotionEffect(PotionEffectType.SPEED);
                                user.removePotionEffect(PotionEffectType.SLOW);
                                user.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                                // Slowness II and Strength I; amplifiers count from zero.
                                user.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 80, 1));
                                user.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 80, 0));
                        }
                    }catch (NullPointerException ignored){
                    }
                    try {
                        if (user.getInventory().getBoots().getItemMeta().getDisplayName().equals(BunnyBoots.name)) {
                            user.removePotionEffect(PotionEffectType.JUMP);
                            user.removePotionEffect(PotionEffectType.WEAKNESS);
                            // Jump Boost IV paired with Weakness IV.
                            user.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 80, 3));
                            user.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 80, 3));
                        }
                    }catch (NullPointerException ignored){
                    }
                }
            }
        };
        // Starts one tick after game start, repeats every 40 ticks, and is stored for cancelling
        // in onModeDisable.
        runnable.runTaskTimer(1L, 40L);
        players = runnable;
    }

    @Override
    public ModeType getModeType() {
        return ModeType.LUNATIC;
    }

    @Override
    public String getName() {
        // Reads the highest vote at each call, so the name shows "Extreme" only while EXTREME
        // leads.
        SkyWarsVoteType voteType = SkyWarsVoteType.getHighestVoted(false);
        return voteType == SkyWarsVoteType.EXTREME ? "&cExtreme" : ModeType.LUNATIC.getName();
    }

    @Override
    public GameEvent[] getEvents() {
        // With refills, three refill events run, the player tracker after the first; without them,
        // only the tracker, border shrink and game end remain.
        if(usingChestRefill()) {
            return new GameEvent[]{
                    new EventRefill(), new EventPlayerTracker(),
                    new EventRefill(), new EventRefill(),
                    new EventBorderShrink(), new EventGameEnd()
            };
        }

        return new GameEvent[]{
                new EventPlayerTracker(), new EventBorderShrink(), new EventGameEnd()
        };
    }

    @Override
    public Set<Listener> registerEvents() {
       HashSet<Listener> listeners = new HashSet<>();

       listeners.add(this);

       return listeners;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerDamage(EntityDamageByEntityEvent e){
        if(!(e.getEntity() instanceof Player) || e.isCancelled()) return;
        SkyUser u = Users.getUser(e.getEntity(), SkyUser.class);

        if(u == null || u.isSpectating()) return;
    }
    @EventHandler
    public void onClickEnderchest(PlayerInteractEvent e){
        SkyUser user = Users.getUser(e.getPlayer(), SkyUser.class);
        if(user == null || user.isSpectating()) return;
        // Both left and right clicks open a drop, and any ender chest matches, not only the ones
        // the drop timer placed.
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK) {
            if(e.getClickedBlock().getType() == Material.ENDER_CHEST) {
                // Cancelling stops the normal ender chest inventory from opening. Setting the
                // block to air means the same drop cannot be opened twice.
                e.setCancelled(true);

                e.getClickedBlock().setType(Material.AIR);
                user.playSound(Sound.CHEST_OPEN, 3.f, 3.f);

                // The stat is counted before the crate opens, once per click on an ender chest.
                user.addStat(Stats.OPEN_DIVINE_DROP, 1);
                new DivineDrop().openCrate(user);

                // Remove the floating label of the opened drop
                for(Entity en : e.getClickedBlock().getWorld().getNearbyEntities(e.getClickedBlock().getLocation(), 4, 4, 4) ) {
                    if(!en.hasMetadata("divineCrate")) continue;
                    en.remove();
                    break;
                }
            }
        }
    }
    @EventHandler
    public void onQuitResetVotes(SkyUserLeaveEvent e){
        // Only players who were not spectating have their vote entry and counted votes removed
        // when they leave.
        if(e.getSkyUser().isSpectating()) return;
        VoteSelector.getCurrentVote().remove(e.getSkyUser().getName());
        SkyWarsVoteType.removeVotes(e.getSkyUser());
    }
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        if (e.getInventory() == null || e.getInventory().getName() == null) return;
        // Any inventory whose name contains "Divine Drop" counts. Each non-null stack left in it
        // is dropped at the player's feet, so rewards the player did not take still end up in the
        // world.
        if (e.getInventory().getName().contains("Divine Drop")) {
            for (ItemStack str : e.getInventory().getContents()) {
                if (str == null) continue;
                e.getPlayer().getWorld().dropItemNaturally(e.getPlayer().getLocation(), str);
            }
        }
    }
}
