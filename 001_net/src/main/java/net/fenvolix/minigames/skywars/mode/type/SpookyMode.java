/*
 * Configures the spooky SkyWars mode and drops clickable loot pumpkins on the middle island during
 * a game. onModeEnable installs the event sequence, the play-again command and the spooky chest
 * contents, then sets the world time. onGameStart starts a countdown task and keeps it in the
 * crate field, and onModeDisable cancels that task. The countdown places a jack-o'-lantern between
 * the two configured mid-island corners, and onClickPumpkin turns a click on such a block into a
 * loot box for the clicker. registerEvents registers this class as a listener, which is what makes
 * onJoin and onClickPumpkin fire.
 */
package net.fenvolix.minigames.skywars.mode.type;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.events.EventBorderShrink;
import net.fenvolix.minigames.skywars.events.EventGameEnd;
import net.fenvolix.minigames.skywars.events.EventPlayerTracker;
import net.fenvolix.minigames.skywars.events.EventRefill;
import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.events.SkyPlayerJoinEvent;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.skywars.mode.SkyWarsMode;
import net.fenvolix.minigames.skywars.mode.spooky.SpookyItemListener;
import net.fenvolix.minigames.skywars.mode.spooky.chest.SpookyArmorChest;
import net.fenvolix.minigames.skywars.mode.spooky.chest.SpookyChestMid;
import net.fenvolix.minigames.skywars.mode.spooky.chest.SpookyFillIsland;
import net.fenvolix.minigames.skywars.mode.spooky.chest.SpookyNormalIsland;
import net.fenvolix.minigames.skywars.mode.spooky.chest.SpookyWeaponChest;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SpookyMode extends SkyWarsMode implements Listener {

    public static final UUID RED_UUID = UUID.fromString("5c17bc3f-72c8-4dcd-8fc0-4fb430e63dc2");
    public static final UUID GREEN_UUID = UUID.fromString("6b509d2e-4a5f-48fe-bdbb-8ec9bf366231");
    public static final UUID WHITE_UUID = UUID.fromString("8e44d63b-86dc-4197-9a64-87fc1df97079");
    public static final UUID BLUE_UUID = UUID.fromString("ef77055b-6be0-4aae-a7d4-688aa78cd5b3");
    public static final UUID YELLOW_UUID = UUID.fromString("0026db91-dd99-447e-8cdb-0f9f7ef99945");
    public static final UUID PURPLE_UUID = UUID.fromString("52ba32af-a738-44d4-852e-816561d8b6ca");
    public static final UUID PINK_UUID = UUID.fromString("5b01fa6c-30b9-4144-84f9-bcccdcf4382e");
    /**
     * Holds the running pumpkin countdown so onModeDisable can cancel it; it stays null if
     * onGameStart returned early.
     */
    private SynerenRunnable crate;

    @Override
    public void onModeEnable() {
        // These events run through the GameEventManager installed here, which is why getEvents can
        // return an empty array.
        MinigameCore.getGameEngine()
                .setGameEventManager(
                        new GameEventManager(8,
                                new EventRefill(),
                                new EventPlayerTracker(),
                                new EventRefill(),
                                new EventBorderShrink(),
                                new EventGameEnd())
                );

        MinigameCore.getGameEngine().setPlayAgainCommand("/skywars-spooky-solo");

        ChestType.ARMOR.setGameChest(new SpookyArmorChest());
        ChestType.WEAPONS.setGameChest(new SpookyWeaponChest());
        ChestType.FILL_UP.setGameChest(new SpookyFillIsland());
        ChestType.MID.setGameChest(new SpookyChestMid());

        // MID_FILL and ISLAND_FILL share the same chest class as MID, so all three chest types get
        // the same contents.
        ChestType.MID_FILL.setGameChest(new SpookyChestMid());
        ChestType.ISLAND_FILL.setGameChest(new SpookyChestMid());

        ChestType.DEFAULT.setGameChest(new SpookyNormalIsland());

        // The chest types are assigned before the superclass enable runs.
        super.onModeEnable();

        // Applies to every world loaded at enable time.
        for (World world : Bukkit.getWorlds()) {
            world.setTime(15000);
        }
    }

    @Override
    public ModeType getModeType() {
        return ModeType.SPOOKY;
    }

    @Override
    public GameEvent[] getEvents() {
        return new GameEvent[0];
    }

    @Override
    public void onModeDisable() {
        // crate is only assigned once onGameStart gets past its config check, so it can still be
        // null here.
        if (crate != null) {
            crate.cancelIfStarted();
        }

        super.onModeDisable();
    }

    @Override
    public void onGameStart() {
        try {
            // If either corner key is missing, the method returns without starting a timer and
            // without reporting anything.
            if (MinigameCore.getConfig().getString("midisland.1") == null ||
                    MinigameCore.getConfig().getString("midisland.2") == null) return;

            Location mid1 = LocationSerializer.deserialize(MinigameCore.getConfig().getString("midisland.1"));
            Location mid2 = LocationSerializer.deserialize(MinigameCore.getConfig().getString("midisland.2"));

            // 3 minute timer which spawns a loot pumpkin on the middle island
            SynerenRunnable runnable = new SynerenRunnable() {
                // The counter is decremented once per run. Because the task repeats every 20
                // ticks, the first pumpkin appears on the 180th run, and each later one comes
                // another 180 runs after the last.
                int seconds = 180;

                @Override
                public void run() {
                    seconds--;

                    if (seconds <= 0) {
                        // The counter is reset before the location is picked. If randomLocation
                        // returns null, nothing spawns and the next attempt waits a full 180 runs.
                        seconds = 180;

                        Location random = randomLocation(mid1, mid2, 20);

                        if (random == null) return;

                        // The firework goes one block above the placed pumpkin, and clone() keeps
                        // the returned location unchanged.
                        random.clone().getBlock().setType(Material.JACK_O_LANTERN);
                        FireworkUtils.spawnFirework(random.clone().add(0, 1, 0),
                                FireworkEffect.builder()
                                        .with(FireworkEffect.Type.BURST)
                                        .withColor(Color.ORANGE, Color.YELLOW, Color.WHITE)
                                        .withTrail(),
                                true
                        );

                        for (SkyUser u : Users.getUserList(SkyUser.class)) {
                            u.msg("&5&lBOO! &7A &e&lLoot Pumpkin &7appeared at the middle island. Hurry up and click it!");
                        }
                    }
                }
            };

            // Stored before the task starts so a later disable can always find and cancel it.
            crate = runnable;
            runnable.runTaskTimer(0, 20);
        } catch (IndexOutOfBoundsException e) {
            SentryEvent event = MinigameCore.getQuickEmptyCapture("No mid locations have been set!");

            Sentry.captureEvent(event);
        }
    }

    @EventHandler
    public void onJoin(SkyPlayerJoinEvent e) {
        // Spectators keep their inventory untouched.
        if (e.getPlayer().isSpectating()) return;

        // after a short delay, move slot 1 to slot 0 and clear the rest of the hotbar
        Schedulers.runTaskLater(() -> {
            // Traced for i = 0..7: i=0 clears slot 0, i=1 copies slot 1 into slot 0 and then
            // clears slot 1, and i=2..7 clear those slots. The result is that the item from slot 1
            // ends up in slot 0, and slot 8 is never touched.
            for (int i = 0; i <= 7; i++) {
                if (i == 1) {
                    e.getPlayer().getInventory().setItem(0, e.getPlayer().getInventory().getItem(i));
                }
                e.getPlayer().getInventory().setItem(i, null);
            }
        }, 8L);
    }

    @Override
    public Set<Listener> registerEvents() {
        HashSet<Listener> listeners = new HashSet<>();

        listeners.add(new SpookyItemListener());
        listeners.add(this);

        return listeners;
    }

    @EventHandler
    public void onClickPumpkin(PlayerInteractEvent e) {
        // Interactions from players who are not SkyUsers, or who are spectating, are ignored.
        SkyUser user = Users.getUser((Entity) e.getPlayer(), SkyUser.class);

        if (user == null || user.isSpectating()) return;

        // The action check comes first, so getClickedBlock is only read for block clicks, where it
        // is non-null. Any jack-o'-lantern counts, not only one placed by the timer.
        if ((e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK)
                && e.getClickedBlock().getType() == Material.JACK_O_LANTERN) {
            // Cancelling stops the normal interaction. Setting the block to air means only the
            // first clicker collects it.
            e.setCancelled(true);

            e.getClickedBlock().setType(Material.AIR);

            user.playSound(Sound.LEVEL_UP, 3, 3);

            user.addLootBoxToQueue(1, true);

            for (SkyUser u : Users.getUserList(SkyUser.class)) {
                u.msg("&5&lYay! &d" + user.getName() + " &7collected the &e&lLoot Pumpkin &7and received a &dMystery Loot Pumpkin&7!");
            }
        }
    }
}
