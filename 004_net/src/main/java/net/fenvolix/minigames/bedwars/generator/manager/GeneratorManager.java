/*
 * Builds the arena's resource generators from the "generators" config section and handles players
 * picking up what they drop during a game. loadGenerators turns each config entry into a
 * Generator, or a HalloweenGenerator when Halloween mode is on, attaches it to the team whose
 * color id matches, and adds it to the shared list. onPickUp finds the generator whose tracked
 * item names include the picked stack's display name and removes that entry. It then applies the
 * currency event, mission progress, hoarder talent bonuses and sharing with nearby players.
 * cleanup stops and clears every generator, so loadGenerators must run again before another game.
 */
package net.fenvolix.minigames.bedwars.generator.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.addons.halloween.generator.HalloweenGenerator;
import net.fenvolix.minigames.bedwars.addons.halloween.handler.HalloweenHandler;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.generator.AbstractGenerator;
import net.fenvolix.minigames.bedwars.generator.Generator;
import net.fenvolix.minigames.bedwars.generator.type.GeneratorType;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.addons.halloween.GhostGem;
import net.fenvolix.minigames.core.game.events.GameCurrencyPickupEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.items.talent.bedwars.BedWarsTalents;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class GeneratorManager implements Listener {

    private final BedWarsPlugin plugin;
    private final List<AbstractGenerator> generators = new ArrayList<>();
    /**
     * Emptied by cleanup together with the generator list.
     */
    private final Map<String, AbstractGenerator> itemsSpawned = new HashMap<>();
    /**
     * Keys for the per-user getLastTicked/setLastTicked timestamps that space out hoarder talent
     * bonuses.
     */
    private final String DIAMOND_HOARDER = "diamondHoarder";
    private final String EMERALD_HOARDER = "emeraldHoarder";
    private final Random random = new Random();

    public GeneratorManager(final BedWarsPlugin plugin) {
        this.plugin = plugin;

        // Registered at construction, so pickup and despawn events reach this instance as soon as
        // it exists; the Halloween handler is added only if Halloween mode is on at that moment.
        MinigameCore.getInstance().registerListener(this);
        if (GhostGem.isHalloweenEnabled()) {
            MinigameCore.getInstance().registerListener(new HalloweenHandler());
        }
    }

    public void loadGenerators() {
        // Without the section, nothing is loaded and the generator list stays empty.
        if (!MinigameCore.getConfig().contains("generators")) {
            System.out.println("Failed while loading generators. Config generators. is empty");
            return;
        }
        // Staggers Halloween emerald generators in config iteration order: three of them get 0,
        // 1200 and 2400 ticks, while every diamond generator gets 2400.
        int emeraldsOffset = 0;
        for (String s : MinigameCore.getConfig().getConfigurationSection("generators").getKeys(false)) {
            final Location l;
            try {
                l = LocationSerializer.deserialize(MinigameCore.getConfig().getString("generators." + s + ".location"));
            } catch (ArrayIndexOutOfBoundsException exc) {
                continue;
            }

            if (l.getWorld() != null) {
                try {
                    // getByName throws IllegalArgumentException for an unknown name, caught below
                    // and rethrown with the config key.
                    final GeneratorType type = GeneratorType.getByName(MinigameCore.getConfig().getString("generators." + s + ".type").toUpperCase());
                    AbstractGenerator generator = null;
                    if (GhostGem.isHalloweenEnabled()) {
                        // X and Z are snapped to block coordinates while Y keeps its exact value;
                        // the non-Halloween branch does the same.
                        generator = new HalloweenGenerator(type, new Location(l.getWorld(),l.getBlockX(), l.getY(), l.getBlockZ()));

                        if (type == GeneratorType.EMERALD) {
                            ((HalloweenGenerator) generator).setHalloweenTicks(emeraldsOffset);
                            emeraldsOffset += 1200;
                        } else if (type == GeneratorType.DIAMOND){
                            ((HalloweenGenerator)generator).setHalloweenTicks(2400);
                        }
                    } else {
                        generator = new Generator(type, new Location(l.getWorld(),l.getBlockX(), l.getY(), l.getBlockZ()));
                    }

                    // The team key is optional; a generator without it goes only into the shared
                    // list. Every team whose color id equals the value gets this same generator.
                    if (MinigameCore.getConfig().get("generators." + s + ".team") != null) {
                        int teamId = MinigameCore.getConfig().getInt("generators." + s + ".team");

                        for (BedWarsTeam t : plugin.getBedWarsTeamManager().getTeams()) {
                            if (t.getTeamColor().getId() == teamId) {
                                t.setGenerator(generator);
                            }
                        }
                    }

                    generators.add(generator);
                } catch (IllegalArgumentException exc) {
                    // Also catches any IllegalArgumentException from the generator constructors or
                    // team assignment inside the try. Generators added before the failing entry
                    // stay in the list.
                    throw new IllegalArgumentException("Invalid generator type @" + s + "; cancelling setup!");
                }
            } else {
                throw new NullPointerException("Invalid generator @ " + s + "; cancelling setup!");
            }
        }
    }

    @EventHandler
    public void onPickUp(final PlayerPickupItemEvent e) {
        // Outside IN_GAME the pickup is left uncancelled and nothing is tracked.
        if (GameState.getState() != GameState.IN_GAME) {
            return;
        }
        ItemStack pickedItem = e.getItem().getItemStack();
        if (pickedItem.hasItemMeta() && pickedItem.getItemMeta().getDisplayName() != null) {
            String itemName = pickedItem.getItemMeta().getDisplayName();
            // Only display names containing a dash and ending in GENERATOR or HALLOWEEN get
            // special handling; any other item is picked up normally.
            if (!itemName.contains("-")) return;

            BedUser user = Users.getUser((Entity)e.getPlayer(), BedUser.class);

            // A player with no BedUser cannot pick up generator items.
            if (user == null) {
                e.setCancelled(true);
                return;
            }

            if (itemName.endsWith("GENERATOR")) {
                for (AbstractGenerator generator : generators) {
                    // The first generator holding this name owns the item. Removing the entry
                    // means a later stack with the same name no longer matches and is turned to
                    // AIR below.
                    if (generator.getItems().containsKey(itemName)) {
                        generator.getItems().remove(itemName);

                        try {
                            Currency currency = Currency.fromMaterial(pickedItem.getType());
                            // break leaves the loop rather than returning, so an unknown material
                            // also reaches the AIR conversion after the loop.
                            if (currency == null) break;

                            Bukkit.getServer().getPluginManager().callEvent(new GameCurrencyPickupEvent(user, pickedItem, currency.getName()));

                            // Replaces the generator-specific meta with the plain currency drop's
                            // meta, so the picked item becomes ordinary currency.
                            e.getItem().getItemStack().setItemMeta(currency.getItemDrop().getItemMeta());
                            if (currency == Currency.DIAMOND) {
                                user.addProgress(MissionJob.BEDWARS_PICKUP_DIAMOND, 1);
                                user.addProgress(TypedJob.BEDWARS_PICKUP_DIAMOND, 1);

                                // Needs an active talent, then either a non-positive stored
                                // timestamp or a passing coin flip, then a percentage roll. With
                                // talent chance 20 after an earlier bonus, the odds are 0.5 × 0.2
                                // = 10%.
                                if (user.isTalentActive(BedWarsTalents.DIAMOND_HOARDER)
                                        && (user.getLastTicked(DIAMOND_HOARDER) <= 0L || random.nextBoolean())// We reroll for it so it's less likely to happen in consecutive rolls.
                                        && getChance() < user.getTalentLevel(BedWarsTalents.DIAMOND_HOARDER).getChance()) {
                                    user.setLastTicked(DIAMOND_HOARDER, System.currentTimeMillis() + 500L);// Delay before the next bonus roll.
                                    e.getPlayer().getInventory().addItem(currency.getItemDrop());
                                    user.msg("&7Your &b&lDiamond Hoarder&7 Talent gave you an extra diamond.");
                                }
                            } else if (currency == Currency.EMERALD) {
                                user.addProgress(MissionJob.BEDWARS_PICKUP_EMERALD, 1);
                                user.addProgress(TypedJob.BEDWARS_PICKUP_EMERALD, 1);

                                if (user.isTalentActive(BedWarsTalents.EMERALD_HOARDER)
                                        && (user.getLastTicked(EMERALD_HOARDER) <= 0L || random.nextBoolean())// We reroll for it so it's less likely to happen in consecutive rolls.
                                        && getChance() < user.getTalentLevel(BedWarsTalents.EMERALD_HOARDER).getChance()) {
                                    // Emerald bonuses wait 15000 ms, compared with 500 ms for
                                    // diamonds.
                                    user.setLastTicked(EMERALD_HOARDER, System.currentTimeMillis() + 15000L);// Delay before the next bonus roll.
                                    e.getPlayer().getInventory().addItem(currency.getItemDrop());
                                    user.msg("&7Your &a&lEmerald Hoarder&7 Talent gave you an extra emerald.");
                                }
                            } else {
                                // Other currencies, such as iron and gold from the main generator,
                                // are shared: each non-spectating player within 1.5 blocks on
                                // every axis gets a copy of the drop.
                                for (Entity entity : e.getPlayer().getNearbyEntities(1.5, 1.5, 1.5)) {
                                    if (entity instanceof Player) {
                                        BedUser splitUser = Users.getUser(entity, BedUser.class);

                                        if (splitUser != null && !splitUser.isSpectating()) {
                                            splitUser.getInventory().addItem(currency.getItemDrop());
                                        }
                                    }
                                }
                            }
                        } catch (IllegalArgumentException exc) {
                            // By this point the item name has already been removed from the
                            // generator's map.
                            e.setCancelled(true);
                        }

                        // Returning here skips the AIR conversion that applies to unmatched names.
                        return;
                    }
                }

                // A generator-named stack that no generator is tracking is emptied, so it yields
                // nothing.
                e.getItem().getItemStack().setType(Material.AIR);
            } else if (itemName.endsWith("HALLOWEEN")) {
                for (AbstractGenerator generator : generators) {
                    // Only Halloween generators track HALLOWEEN-suffixed names.
                    if (generator instanceof HalloweenGenerator && generator.getItems().containsKey(itemName)) {
                        generator.getItems().remove(itemName);

                        GhostGem gem = ((HalloweenGenerator) generator).getGemType();
                        e.getItem().getItemStack().setItemMeta(gem.getDrop().getItemMeta());

                        handleUser(user, gem);

                        // Gems are shared with nearby players only at main generators, and each
                        // receiver is counted through handleUser as well.
                        if (generator.getGeneratorType() == GeneratorType.MAIN) {
                            for (Entity entity : e.getPlayer().getNearbyEntities(1.5, 1.5, 1.5)) {
                                if (entity instanceof Player) {
                                    BedUser splitUser = Users.getUser(entity, BedUser.class);

                                    if (splitUser != null && !splitUser.isSpectating()) {
                                        splitUser.getInventory().addItem(gem.getDrop());
                                        handleUser(splitUser, gem);
                                    }
                                }
                            }
                        }
                        return;
                    }
                }

                e.getItem().getItemStack().setType(Material.AIR);
            }
        }
    }

    /**
     * Counts the gem and sends the introduction only when the session count reaches exactly 1, so
     * it appears once per session.
     */
    private static void handleUser(IngameUser user, GhostGem gem) {
        user.addStat(Stats.HALLOWEEN_GEMS_COLLECTED, 1);

        // Send the first halloween item found
        if (user.getSessionStat(Stats.HALLOWEEN_GEMS_COLLECTED).intValue() == 1) {
            user.msg(
                    "",
                    "&6&lSpooky Treasure! &eYou have found " + gem.getDisplay() + "&e. &7Right click it to consume!",
                    ""
            );
        }
    }

    /**
     * Uniform value in [0, 100), compared against the talent level's percentage chance.
     */
    private double getChance() {
        return random.nextDouble() * 100;
    }

    @EventHandler
    public void onItemDespawn(final ItemDespawnEvent e) {
        // Cancels every item despawn, not only generator items, so dropped stacks stay until they
        // are picked up.
        e.setCancelled(true);
    }

    public void cleanup() {
        for (AbstractGenerator generator : getGenerators()) {
            generator.stop();
        }

        getGenerators().clear();
        getItemsSpawned().clear();
        // Marks the game engine as not started once the generators are stopped and cleared.
        MinigameCore.getGameEngine().setStarted(false);
    }

    public BedWarsPlugin getPlugin() {
        return plugin;
    }

    public List<AbstractGenerator> getGenerators() {
        return generators;
    }

    public Map<String, AbstractGenerator> getItemsSpawned() {
        return itemsSpawned;
    }

    public String getDIAMOND_HOARDER() {
        return DIAMOND_HOARDER;
    }

    public String getEMERALD_HOARDER() {
        return EMERALD_HOARDER;
    }

    public Random getRandom() {
        return random;
    }
}
