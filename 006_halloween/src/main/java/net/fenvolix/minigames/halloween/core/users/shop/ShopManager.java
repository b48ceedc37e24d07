/*
 * Runs the shopkeepers. load reads shop locations from the "shops" config section into shopHolos.
 * spawnShops then builds one two-line hologram for each loaded location, and spawns a wither
 * skeleton tagged with "shop" metadata at each location in the config. A repeating task started in
 * the constructor shows or hides each hologram for each HalloweenUser by distance while the game
 * is in progress. The event handlers keep tagged skeletons from taking damage and open a new
 * ShopMenu on right-click. load must run before spawnShops, because holograms are built only from
 * shopHolos while the skeletons re-read the config.
 */
package net.fenvolix.minigames.halloween.core.users.shop;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.halloween.HalloweenGame;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class ShopManager implements Listener {

    /**
     * Candidate shopkeeper names; spawnHolos draws from these without repeating, and records each
     * pick in usedNames.
     */
    private static final String[] POSSIBLE_NAMES = {"Alden", "Brom", "Cedric", "Dorian", "Edgar", "Fenwick", "Gideon", "Horace"};
    private final List<Location> shopHolos = new ArrayList<>();
    private final List<HoloAPI> holograms = new ArrayList<>();
    private final List<Skeleton> villagers = new ArrayList<>();
    /**
     * Holds names across calls to spawnHolos, so a later call avoids names chosen by an earlier
     * one.
     */
    private final List<String> usedNames = Lists.newArrayList();

    public ShopManager() {
        MinigameCore.getInstance().registerListener(this);

        // First run after 20 and then every 40 scheduler units; outside IN_GAME a run does
        // nothing.
        Schedulers.runTaskTimer(() -> {
            if (GameState.getState() != GameState.IN_GAME) {
                return;
            }
            for (HalloweenUser user : Users.getUserList(HalloweenUser.class)) {
                for (HoloAPI holos : getHolograms()) {
                    // 35 is the boundary. A user 40 away who currently sees the hologram has it
                    // destroyed, and one 10 away who does not see it has it displayed; exactly 35
                    // counts as far.
                    if (user.getLocation().distance(holos.getLocation()) >= 35 && holos.canSee(user)) {
                        holos.destroy(user);
                        // Moves on to the next hologram so one just destroyed is not checked again
                        // in the same run.
                        continue;
                    }

                    if (!holos.canSee(user) && user.getLocation().distance(holos.getLocation()) < 35) {
                        holos.display(user);
                    }
                }
            }
        }, 20L, 40L);
    }

    public void load() {
        if (MinigameCore.getConfig().contains("shops")) {
            for (String s : MinigameCore.getConfig().getConfigurationSection("shops").getKeys(false)) {
                try {
                    // An entry whose deserialization throws ArrayIndexOutOfBoundsException is
                    // skipped, so shopHolos can hold fewer locations than the section has keys.
                    Location l = LocationSerializer.deserialize(MinigameCore.getConfig().getString("shops." + s));
                    shopHolos.add(l);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
            }
        }
    }

    @EventHandler
    public void onPlayerShop(final EntityDamageByEntityEvent e) {
        // EntityDamageByEntityEvent is a subclass of EntityDamageEvent, so attacks also reach
        // onEntityDamage, which applies the same check.
        if (e.getEntity() instanceof Skeleton && e.getEntity().hasMetadata("shop")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerShop(final PlayerInteractEntityEvent e) {
        if (e.getRightClicked() instanceof Skeleton && e.getRightClicked().hasMetadata("shop")) {
            // The event is cancelled before the user check, so spectators and players without a
            // HalloweenUser also get no normal interaction.
            e.setCancelled(true);
            HalloweenUser user = Users.getUser((Entity) e.getPlayer(), HalloweenUser.class);

            if (user == null || user.isSpectating()) {
                return;
            }

            // A new menu is built for each click and bound to the clicking user.
            new ShopMenu(user).openMenu(user);
        }
    }

    @EventHandler
    public void onEntityDamage(final EntityDamageEvent e) {
        if (e.getEntity() instanceof Skeleton && e.getEntity().hasMetadata("shop")) {
            e.setCancelled(true);
        }
    }

    /**
     * Destroying before displaying resends every hologram to this user, whether or not they could
     * already see it.
     */
    public void spawnHolos(GameUser user) {
        for (HoloAPI holoAPI : getHolograms()) {
            holoAPI.destroy(user);
            holoAPI.display(user);
        }
    }

    public void spawnHolos() {
        for (Location l : shopHolos) {
            // Draws at random and redraws until it gets a name not yet in usedNames.
            String name = POSSIBLE_NAMES[new Random().nextInt(POSSIBLE_NAMES.length)];

            while (usedNames.contains(name)) {
                name = POSSIBLE_NAMES[new Random().nextInt(POSSIBLE_NAMES.length)];
            }
            usedNames.add(name);

            // Clone is needed because Location.add changes the location in place; without it the
            // stored shop location would move up 1.9 on each call.
            holograms.add(new HoloAPI(l.clone().add(0, 1.9, 0),
                    Arrays.asList("&6&lShopkeeper " + name, "&e&lRIGHT CLICK")
            ));
        }

        // Shows every hologram in the list, including ones from earlier calls, to every GameUser.
        for (GameUser on : Users.getUserList(GameUser.class)) {
            for (HoloAPI holoAPI : getHolograms()) {
                holoAPI.display(on);
            }
        }
    }

    public void spawnShops() {
        spawnHolos();

        if (MinigameCore.getConfig().contains("shops")) {
            for (String s : MinigameCore.getConfig().getConfigurationSection("shops").getKeys(false)) {
                try {
                    Location l = LocationSerializer.deserialize(MinigameCore.getConfig().getString("shops." + s));

                    // The skeleton is spawned through the server's first world.
                    Skeleton e = Bukkit.getWorlds().get(0).spawn(l, Skeleton.class);
                    e.setSkeletonType(Skeleton.SkeletonType.WITHER);
                    e.setRemoveWhenFarAway(false);
                    // This "shop" metadata is what the damage and interact handlers check for.
                    e.setMetadata("shop", new FixedMetadataValue(HalloweenGame.getInstance(), 0));

                    net.minecraft.server.v1_8_R3.Entity nmsEntitiy = ((CraftEntity) e).getHandle();
                    NBTTagCompound tag = nmsEntitiy.getNBTTag();

                    // A null tag is replaced by an empty compound, so c, the NoAI and Silent
                    // writes, and f always receive an object.
                    if (tag == null) tag = new NBTTagCompound();

                    nmsEntitiy.c(tag);
                    tag.setInt("NoAI", 1);
                    tag.setInt("Silent", 1);
                    nmsEntitiy.f(tag);

                    // Only skeletons that spawned without the caught exception are tracked.
                    villagers.add(e);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
            }
        }
    }

    /**
     * Each getter returns the internal list itself, so changes by callers alter the manager's
     * state.
     */
    public List<Location> getShopHolos() {
        return shopHolos;
    }

    public List<HoloAPI> getHolograms() {
        return holograms;
    }

    public List<Skeleton> getVillagers() {
        return villagers;
    }

    public List<String> getUsedNames() {
        return usedNames;
    }
}
