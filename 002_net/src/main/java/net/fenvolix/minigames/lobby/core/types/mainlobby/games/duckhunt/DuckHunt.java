/*
 * Lobby mini-game in which users inside a configured region fish for moving ducks. Entering the
 * region calls start and leaving it calls stop. While anyone is playing, a timer started in the
 * constructor spawns ducks, and it removes them all once the game has no players. Each duck is an
 * invisible wolf that walks random paths around the duck spawn, with a small skull-headed armor
 * stand kept beneath it. Hooking a duck with the rod given in onStart adds to the user's caught
 * stat, removes the duck and refreshes that user's hologram. loadConfig supplies the locations,
 * region, action bar and hologram text that the timer, events and holograms read.
 */
package net.fenvolix.minigames.lobby.core.types.mainlobby.games.duckhunt;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.syneren.common.listeners.region.events.RegionEnterEvent;
import net.syneren.common.listeners.region.events.RegionLeaveEvent;
import net.syneren.common.utils.PlaceholderBuilder;
import net.syneren.common.utils.Util;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.core.utils.config.SynerenConfig;
import net.fenvolix.minigames.lobby.LobbyPlugin;
import net.fenvolix.minigames.lobby.core.types.mainlobby.games.LobbyGame;
import net.fenvolix.minigames.lobby.core.types.mainlobby.user.MainLobbyUser;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.minecraft.server.v1_8_R3.EntityFishingHook;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftFish;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftWolf;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class DuckHunt extends LobbyGame {

    /**
     * Centre of the duck area; until loadConfig sets it, the spawn timer does nothing.
     */
    private Location duckSpawn;
    /**
     * Users standing in or on water near the duck spawn are sent here.
     */
    private Location respawnLocation;

    private String actionBar;

    /**
     * Region id compared with region enter and leave events to start or stop the game for a user.
     */
    private String region;
    /**
     * Indexes of the hologram lines holding {ducks_caught} and {active_hunters}; they stay -1
     * until loadConfig finds such a line.
     */
    private int caughtLine = -1,
                huntersLine = -1;
    private List<String> hologramText = Lists.newArrayList();
    private Location holoLocation;

    public DuckHunt(int id, String name) {
        super(id, name);

        // Spawn timer: the first run is after 20 ticks, then it repeats every 50 ticks (2.5
        // seconds at the normal 20 ticks per second).
        new BukkitRunnable() {

            // Armor stands of live ducks, owned by this timer; its size is the count used for the
            // duck cap.
            final List<ArmorStand> ducks = new ArrayList<>();

            @Override
            public void run() {

                if (duckSpawn == null) {
                    return;
                }

                // Drops ducks removed elsewhere, such as caught ones, so the cap counts only live
                // ones.
                List<ArmorStand> toRemove = new ArrayList<>();
                for (ArmorStand duck : ducks) {
                    if (!duck.isValid()) {
                        toRemove.add(duck);
                    }
                }
                ducks.removeAll(toRemove);

                // With no players all ducks are removed; removing each armor stand also makes that
                // duck's own task remove its wolf on its next run.
                if (players.isEmpty()) {
                    ducks.forEach(armorStand -> {
                        if (armorStand.getVehicle() != null) {
                            armorStand.getVehicle().remove();
                        }
                        armorStand.remove();
                    });
                    ducks.clear();
                } else {

                    int max = (players.size() - 1) / 2;
                    if (max > 9) {
                        max = 9;
                    }

                    // Spawns 1 + (players - 1) / 2 ducks per run using integer division; 5 players
                    // give 1 + 2 = 3.
                    for (int i = 0; i < 1 + ((players.size() - 1) / 2); i++) {

                        // Cap on live ducks: with 5 players the limit is 6 + 4 / 1.4 ≈ 8.86, so
                        // spawning stops once 9 ducks exist.
                        if (ducks.size() > 6 + ((double) (players.size() - 1) / 1.4)) {
                            break;
                        }

                        // Random offsets of up to 4.5 blocks on X and Z around the duck spawn give
                        // the point where the new duck first lands.
                        double resultZ = ((new Random().nextDouble() * 2) - 1) * 4.5;
                        double resultX = ((new Random().nextDouble() * 2) - 1) * 4.5;

                        // Subtracting -6 on Y puts the spawn point 6 blocks above the duck spawn.
                        final Location spawn = duckSpawn.clone().subtract(0, -6, 0);
                        final Location target = duckSpawn.clone().add(new Vector(resultX, 0, resultZ));

                        // Both the armor stand and the wolf carry the duckling metadata that
                        // onFish checks.
                        ArmorStand armorStand = spawn.getWorld().spawn(spawn, ArmorStand.class);
                        armorStand.setSmall(true);
                        armorStand.setVisible(false);
                        armorStand.setGravity(false);
                        armorStand.setMaxHealth(100);
                        armorStand.setHealth(100);
                        armorStand.setMetadata("destroyDisable", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                        armorStand.setMetadata("duckling", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                        armorStand.setMetadata("lobby.pet", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                        armorStand.setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzg4MmViNDlkODlmMWViOGM2ODgxNGU3MWM2MjYzYmJlYzdiYTYzM2YyN2JmZjZlZmRiOTJhNjc5OWJhIn19fQ==").toItemStack());

                        Wolf wolf = spawn.getWorld().spawn(spawn, Wolf.class);
                        wolf.setMetadata("duckling", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                        wolf.setMetadata("destroyDisable", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                        wolf.setMetadata("lobby.pet", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                        wolf.setMaxHealth(100);
                        wolf.setHealth(100);
                        // Endless invisibility hides the wolf, so only the armor stand's skull
                        // shows.
                        wolf.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, true));
                        ((CraftWolf) wolf).getHandle().b(true);

                        // After 40 ticks both entities are moved from the raised spawn point down
                        // to the random target.
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                armorStand.teleport(target);
                                wolf.teleport(target);
                            }
                        }.runTaskLater(MinigameCore.getPlugin(), 40L);

                        // Per-duck task with period 0, which the Bukkit scheduler runs every tick.
                        new BukkitRunnable() {
                            @Override
                            public void run() {

                                // Each half removes the other when it disappears, so catching or
                                // clearing either one ends the whole duck and this task.
                                if (!wolf.isValid()) {
                                    cancel();
                                    armorStand.remove();
                                    return;
                                }

                                if (!armorStand.isValid()) {
                                    cancel();
                                    wolf.remove();
                                    return;
                                }

                                // A new walk target is chosen during the first 5 ticks of life and
                                // then every 30 ticks.
                                if (wolf.getTicksLived() < 5 || wolf.getTicksLived() % 30 == 0) {
                                    // Walk radius grows with the player count up to 15: 10.5 +
                                    // (players - 1) / 1.4; 4 players give about 12.6, and 8 or
                                    // more reach the cap.
                                    double spread = 10.5 + ((double) (players.size() - 1) / 1.4);
                                    if (spread > 15) {
                                        spread = 15;
                                    }
                                    // A random vector flattened to Y 0 and scaled by the spread
                                    // gives the next point around the duck spawn.
                                    Location to = duckSpawn.clone().add(VectorUtils.randomVector().setY(0).multiply(spread));
                                    // Speed is 0.8 + (players - 1) / 100, which reaches the 1.0
                                    // cap at 21 players.
                                    double movementSpeed = 0.8 + ((double) (players.size() - 1) / 100L);
                                    if (movementSpeed > 1.0) {
                                        movementSpeed = 1.0;
                                    }
                                    ((CraftWolf) wolf).getHandle().getNavigation().a(to.getX(), to.getY(), to.getZ(), movementSpeed);
                                }

                                // Keeps the skull 0.7 blocks below the wolf's position every tick,
                                // so it follows the wolf.
                                armorStand.teleport(wolf.getLocation().subtract(0, 0.7, 0));
                                // A distanceSquared over 400 means the wolf is more than 20 blocks
                                // out; it is then put back just above the duck spawn.
                                if (wolf.getLocation().distanceSquared(duckSpawn) > 400) {
                                    wolf.teleport(duckSpawn.clone().add(0, 0.1, 0));
                                }

                                // Clearing any target keeps the wolf on its path instead of
                                // chasing an entity.
                                if (wolf.getTarget() != null) {
                                    wolf.setTarget(null);
                                }

                            }
                        }.runTaskTimer(MinigameCore.getPlugin(), 0L, 0L);

                        ducks.add(armorStand);
                    }

                }

            }
        }.runTaskTimer(MinigameCore.getPlugin(), 20L, 50L);

    }

    /**
     * Replaces the inventory with the rod in slot 4 and refreshes every lobby user's hologram so
     * the hunter count includes this player. It then starts a watcher that runs every 5 ticks for
     * this player.
     */
    @Override
    public void onStart(MainLobbyUser player) {
        player.getInventory().clear();

        player.sendMessage("&6►&7 You started &e&lDuck Hunt&7.");
        player.getInventory().setItem(4, new ItemBuilder(Material.FISHING_ROD)
                .setName("&6&lFishing Rod")
                .addLoreLine("&eSomething is fishy...")
                .addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1)
                .unbreakable()
                .hideAttributes()
                .toItemStack());
        player.updateInventory();

        // update holos
        for (MainLobbyUser user : Users.getUserList(MainLobbyUser.class)) {
            updateHolo(user);
        }

        new BukkitRunnable() {
            @Override
            public void run() {
                // The watcher stops once the player is no longer in this game's players.
                if (!players.contains(player)) {
                    cancel();
                }

                // A player on water, or in it, within 10 blocks of the duck spawn (distanceSquared
                // under 100) is sent to the respawn location if one is configured.
                if (player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().name().contains("WATER")
                        && player.getLocation().distanceSquared(getDuckSpawn()) < 100 && getRespawnLocation() != null) {
                    player.teleport(getRespawnLocation());
                }
                if (player.getLocation().getBlock().getType().name().contains("WATER")
                        && player.getLocation().distanceSquared(getDuckSpawn()) < 100 && getRespawnLocation() != null) {
                    player.teleport(getRespawnLocation());
                }
            }
        }.runTaskTimer(MinigameCore.getPlugin(), 5L, 5L);
    }

    /**
     * An offline player gets nothing here, not even the hologram refresh. Online players get a
     * message, their lobby inventory and cosmetics, and every lobby user's hologram is updated.
     */
    @Override
    public void onStop(MainLobbyUser player) {
        if (!player.isOnline()) {
            return;
        }

        player.sendMessage("&6►&7 You left &e&lDuck Hunt&7.");

        LobbyPlugin.getLobbyType().getServerInventory().onPlayerLoadInventory(player);
        player.setCosmetics();

        // update holos
        for (MainLobbyUser user : Users.getUserList(MainLobbyUser.class)) {
            updateHolo(user);
        }
    }

    /**
     * Locations are replaced only when their key exists, so a reload keeps the earlier value for a
     * removed key; region and actionbar are read every time.
     */
    @Override
    public void loadConfig() {
        if (getConfig().getString("ducks-spawn") != null) {
            duckSpawn = LocationSerializer.deserialize(getConfig().getString("ducks-spawn"));
        }
        if (getConfig().getString("respawn-location") != null) {
            respawnLocation = LocationSerializer.deserialize(getConfig().getString("respawn-location"));
        }

        if (getConfig().getString("hologram-location") != null) {
            holoLocation = LocationSerializer.deserialize(getConfig().getString("hologram-location"));
        }

        region = getConfig().getString("region");
        actionBar = getConfig().getString("actionbar");

        hologramText = getConfig().getStringList("hologram");

        // A line holding both placeholders counts only as the hunters line because of the else.
        for (int i = 0; i < hologramText.size(); i++) {
            String txt = hologramText.get(i);

            if (txt.contains("{active_hunters}")) {
                huntersLine = i;
            } else if (txt.contains("{ducks_caught}")) {
                caughtLine = i;
            }
        }

        // Without a hologram location no hologram is built. Otherwise each lobby user gets a
        // personal hologram with their own caught total and the shared hunter count.
        if (holoLocation == null) return;
        for (MainLobbyUser user : Users.getUserList(MainLobbyUser.class)) {
            PlaceholderBuilder placeholderBuilder = new PlaceholderBuilder()
                    .append("{ducks_caught}", user.getTotalValue(Stats.DUCKS_CAUGHT, GType.LOBBY))
                    .append("{active_hunters}", players.size());

            HoloAPI holo = new HoloAPI(holoLocation, Util.placeholders(hologramText, placeholderBuilder.getPlaceholders()));
            user.setHolo("duck-hunt", holo);
        }
    }

    /**
     * Builds a new DuckHuntConfig on each call; load calls this several times in a row.
     */
    @Override
    public SynerenConfig getConfig() {
        return new DuckHuntConfig();
    }

    @EventHandler
    public void onFish(PlayerFishEvent e) {
        MainLobbyUser user = Users.getUser((Entity) e.getPlayer(), MainLobbyUser.class);
        if (user == null) {
            return;
        }

        // Casting the line is ignored; only later states, such as reeling in, can carry a caught
        // entity.
        if (e.getState() == PlayerFishEvent.State.FISHING) {
            return;
        }

        if (e.getCaught() != null) {
            if (e.getCaught().hasMetadata("duckling")) {
                // The total is read before the stat is added, so the action bar shows amount + 1;
                // a user who had 40 sees 41 in place of {ducks}.
                int amount = user.getTotalValue(Stats.DUCKS_CAUGHT, GType.LOBBY);
                user.addStat(Stats.DUCKS_CAUGHT, 1);

                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ORB_PICKUP, 1, 1);
                user.sendActionbar(Utils.color(actionBar.replace("{ducks}", Integer.toString((amount + 1)))));
                updateHolo(user);
                // Removing the caught entity makes its duck task remove the partner entity on its
                // next tick.
                e.getCaught().remove();

                ParticleEffect.CLOUD.display(0, 0, 0, 0.04f, 5, ((LivingEntity) e.getCaught()).getEyeLocation());
            }
        }
    }

    /**
     * Runs at HIGHEST priority, after lower-priority join handlers, and gives the joining user
     * their own hologram. It is skipped when no hologram location or text is configured or the
     * location has no world.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent e) {
        MainLobbyUser user = Users.getUser((Entity) e.getPlayer(), MainLobbyUser.class);
        if (user == null) {
            return;
        }

        // update holo
        if (holoLocation == null || hologramText.isEmpty()) {
            return;
        }

        World world = holoLocation.getWorld();
        if (world == null) {
            return;
        }

        PlaceholderBuilder placeholderBuilder = new PlaceholderBuilder()
                .append("{ducks_caught}", user.getTotalValue(Stats.DUCKS_CAUGHT, GType.LOBBY))
                .append("{active_hunters}", players.size());

        HoloAPI holo = new HoloAPI(holoLocation, Util.placeholders(hologramText, placeholderBuilder.getPlaceholders()));
        user.setHolo("duck-hunt", holo);
    }

    /**
     * When a fishing hook hits a living entity, the hook's hooked entity is set to the struck one
     * and the hook is stopped. The hook then stays on that entity, and reeling in reports it as
     * caught.
     */
    @EventHandler
    public void entityDamageByEntity(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof FishHook && e.getEntity() instanceof LivingEntity) {
            EntityFishingHook hook = ((CraftFish) e.getDamager()).getHandle();

            hook.hooked = ((CraftLivingEntity) e.getEntity()).getHandle();

            e.getDamager().setVelocity(new Vector());
        }
    }

    /**
     * Leaving the configured region stops the game for the user; users flagged as pvping are
     * ignored.
     */
    @EventHandler
    public void onRegionEnter(RegionLeaveEvent e) {
        MainLobbyUser user = Users.getUser(e.getMember(), MainLobbyUser.class);
        if (user == null) {
            return;
        }

        if (user.isPvping()) {
            return;
        }

        if (e.getRegion().getId().equals(region)) {
            stop(user);
        }
    }

    /**
     * Entering the configured region starts the game for the user unless they are pvping.
     */
    @EventHandler
    public void onRegionEnter(RegionEnterEvent e) {
        MainLobbyUser user = Users.getUser(e.getMember(), MainLobbyUser.class);
        if (user == null) {
            return;
        }

        if (user.isPvping()) {
            return;
        }

        if (e.getRegion().getId().equals(region)) {
            start(user);
        }
    }

    /**
     * Rebuilds one user's hologram with their caught total and the current hunter count; it does
     * nothing without a hologram location.
     */
    private void updateHolo(MainLobbyUser user) {
        if (holoLocation == null) return;
        PlaceholderBuilder placeholderBuilder = new PlaceholderBuilder()
                .append("{ducks_caught}", user.getTotalValue(Stats.DUCKS_CAUGHT, GType.LOBBY))
                .append("{active_hunters}", players.size());

        HoloAPI holo = new HoloAPI(holoLocation, Util.placeholders(hologramText, placeholderBuilder.getPlaceholders()));
        user.setHolo("duck-hunt", holo);
    }

    public Location getDuckSpawn() {
        return duckSpawn;
    }

    public Location getRespawnLocation() {
        return respawnLocation;
    }

    public String getActionBar() {
        return actionBar;
    }

    public String getRegion() {
        return region;
    }

    public int getCaughtLine() {
        return caughtLine;
    }

    public int getHuntersLine() {
        return huntersLine;
    }

    public List<String> getHologramText() {
        return hologramText;
    }

    public Location getHoloLocation() {
        return holoLocation;
    }
}
