/*
 * Runs the lobby loot box stations. It places a per-player hologram over each box location, turns
 * a right-click on a box into a paged menu of the player's boxes, and offers crafting boxes with
 * gems and opening several at once. Subclasses supply the box locations, the hologram lines and
 * the skull textures for each box type. Opening is gated by two pieces of shared state, a flag per
 * location and a list of player names, both checked before any open and set through setUsed and
 * setUsing. It also blocks interaction with and damage to entities tagged "lobby.pet", and it
 * handles a few fixed lobby commands.
 */
package net.fenvolix.minigames.lobby.cosmetics.lootbox.interfaces;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.seasonal.SeasonalEvents;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FormatUtil;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.core.utils.page.Pagination;
import net.fenvolix.minigames.core.utils.time.DurationFormatter;
import net.fenvolix.minigames.lobby.LobbyPlugin;
import net.fenvolix.minigames.lobby.addons.mailman.DeliveryMenu;
import net.fenvolix.minigames.lobby.addons.mailman.deliveries.adventcalendar.init.AdventCalendarMenu;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.AbstractLootBox;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.lobby.menus.MissionsMenu;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public abstract class AbstractLootBoxHandler implements Listener {

    /**
     * Marks each box location as busy or free. A location that is absent counts as free, so only
     * locations passed to setUsed ever get an entry. Keys match by Location.equals, which compares
     * world, coordinates, yaw and pitch.
     */
    private final Map<Location, Boolean> used = new HashMap<>();
    /**
     * Holds the names of players who are opening a box right now. It is a list, so calling
     * setUsing(p, true) twice stores the name twice, and a single setUsing(p, false) removes only
     * one copy. Calls must therefore come in pairs.
     */
    private final List<String> playersUsed = new ArrayList<>();
    /**
     * Read once, when the handler is built, from the config key "boxTpLocation". It stays null
     * when the key is missing, and then /boxteleport is still swallowed but does nothing.
     */
    private final Location tpLocation = MinigameCore.getConfig().get("boxTpLocation") != null ? LocationSerializer.deserialize(MinigameCore.getConfig().getString("boxTpLocation")) : null;

    /**
     * Returns the box block locations. The click test matches each one against a rebuilt block
     * location that has zero yaw and pitch, so the locations should be block-aligned with zero yaw
     * and pitch.
     */
    public abstract Location[] getLocation();

    /**
     * Returns the hologram lines. refreshHolograms rewrites index 1 and replaces "%amount%" in it,
     * so the array needs at least two entries.
     */
    public abstract String[] getHologramText();

    /**
     * Returns one skull texture per rarity slot. getBoxes reads indices 0 to 5, and addBox indexes
     * the array by Rarity.getId().
     */
    public abstract String[] getBoxTextures(FenvolixBoxType fenvolixBoxType);

    /**
     * Uses getOrDefault so that a location never marked reads as free, instead of causing a null
     * unboxing failure.
     */
    public boolean isUsed(Location loc) {
        return used.getOrDefault(loc, false);
    }

    public void setUsed(Location loc, boolean b) {
        used.put(loc, b);
    }

    /**
     * Adds or removes the player's name from playersUsed. isUsing checks it before a click can
     * open the menu.
     */
    public void setUsing(Player p, boolean b) {
        if (b) {
            playersUsed.add(p.getName());
        } else {
            playersUsed.remove(p.getName());
        }
    }

    private boolean isUsing(Player p) {
        return playersUsed.contains(p.getName());
    }

    /**
     * Builds each player's holograms after a delay of 20 through runTaskLater, so the LobbyUser
     * and their boxes are in place first.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
        if (user == null) return;
        new SynerenRunnable() {
            public void run() {
                for (Location location : getLocation()) {
                    // The hologram key has the form "lootbox-x,y,z", and refreshHolograms and
                    // despawnHolos rebuild the same key. The hologram is centred on the block with
                    // +0.5 on x and z. Its height is 0.35 + 0.23 per line, so three lines place it
                    // 0.35 + 0.69 = 1.04 above the block.
                    user.setHolo("lootbox-" + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ(), new HoloAPI(location.clone().add(0.5, 0.35 + (0.23 * getHologramText().length), 0.5), getHologramText()));
                    // A box that is being opened when the player joins gets its hologram hidden
                    // straight away.
                    if (isUsed(location)) {
                        despawnHolos(user, location);
                    }
                    // This runs once per location, and each pass refreshes every hologram created
                    // so far. After the last pass, all of them show the current box count.
                    refreshHolograms(user);
                }
            }
        }.runTaskLater(20L);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
        if (user == null) return;
        if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            // Rebuilds the clicked block as a Location with integer coordinates and zero yaw and
            // pitch, so Location.equals can match it against the configured box locations.
            Location location = new Location(e.getClickedBlock().getWorld(), e.getClickedBlock().getLocation().getBlockX(), e.getClickedBlock().getLocation().getBlockY(), e.getClickedBlock().getLocation().getBlockZ(), 0, 0);
            for (Location l : getLocation()) {
                Location add = l.clone().add(0, 1, 0);
                Location remove = l.clone().subtract(0, 1, 0);
                // A click counts when it hits the box block or the block directly above or below
                // it. The event is cancelled before any check, so the block interaction never goes
                // through, even when opening is refused.
                if (l.equals(location) || add.equals(location) || remove.equals(location)) {
                    e.setCancelled(true);
                    // The per-player check comes before the per-location check. A player who is
                    // already opening sees that message even if this box is also busy.
                    if (isUsing(e.getPlayer())) {
                        user.msg(MinigameCore.getErrorPrefix() + "You are already opening a Loot Box, please wait for the current one to be finished.");
                        return;
                    }
                    if (isUsed(l)) {
                        user.msg(MinigameCore.getErrorPrefix() + "Someone is already opening a Loot Box, please wait for the current one to be finished.");
                        return;
                    }
                    // Passes l, the configured location, rather than the clicked block. All later
                    // checks and the open itself key on the box's own location. The menu starts on
                    // page 0 with a freshly built box map.
                    openMenu(e.getPlayer(), l, 0, getBoxes(user));
                    return;
                }
            }
        }
    }

    @EventHandler
    public void onClickStand(PlayerInteractAtEntityEvent e) {
        // Stops players from interacting with any entity tagged "lobby.pet". It checks no
        // LobbyUser.
        if (e.getRightClicked().hasMetadata("lobby.pet")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent e) {
        // Makes entities tagged "lobby.pet" immune to damage from other entities.
        if (e.getEntity().hasMetadata("lobby.pet")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onLobbyCommand(PlayerCommandPreprocessEvent e) {
        LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
        if (user == null) return;
        // Each command must match the whole message, ignoring case. "/missions 2" does not match
        // and passes through. The messages differ, so at most one branch fires.
        if (e.getMessage().equalsIgnoreCase("/boxteleport")) {
            e.setCancelled(true);
            if (tpLocation != null) user.teleport(tpLocation);
        }
        if (e.getMessage().equalsIgnoreCase("/levelrewards")) {
            e.setCancelled(true);
            LobbyPlugin.getLobbyType().getServerInventory().openLevelRewards(user);
        }
        if (e.getMessage().equalsIgnoreCase("/missions")) {
            e.setCancelled(true);
            new MissionsMenu(user, false).openMenu(user);
        }
        if (e.getMessage().equalsIgnoreCase("/settings")) {
            e.setCancelled(true);
            LobbyPlugin.getLobbyType().getServerInventory().openSettingsMenu(user, null);
        }
        if (e.getMessage().equalsIgnoreCase("/mailman") || e.getMessage().equalsIgnoreCase("/delivery")) {
            e.setCancelled(true);
            new DeliveryMenu(user).open();
        }
        // "/christmas" is only captured while the Christmas event is enabled. At other times it is
        // left for other handlers.
        if (SeasonalEvents.CHRISTMAS.isEnabled()) {
            if (e.getMessage().equalsIgnoreCase("/christmas")) {
                e.setCancelled(true);
                new AdventCalendarMenu(user).open();
            }
        }
    }

    /**
     * Does nothing when the player has no LobbyUser.
     */
    public void openMenu(Player p, Location loc, int page, Map<AbstractLootBox, ItemStack> boxMap) {
        LobbyUser user = Users.getUser(p, LobbyUser.class);
        if (user != null) openMenu(user, loc, page, boxMap);
    }

    /**
     * Builds a 6-row (54-slot) menu. Boxes fill slots 0 to 35, 36 per page. The bottom row holds
     * previous (46), gems (47), craft (48), multi-open (50), info (51) and next (52). page is
     * zero-based, and boxMap fixes the order and the item shown for each box.
     */
    public void openMenu(LobbyUser user, Location location, int page, Map<AbstractLootBox, ItemStack> boxMap) {
        FenvolixMenu menu = new FenvolixMenu("Loot Boxes", 6);
        // The whole layout, including the click actions, is built inside the update handler given
        // to FenvolixMenu.
        menu.setUpdateHandler(() -> {
            Pagination<AbstractLootBox> boxes = new Pagination<>(36, boxMap.keySet());
            int maxPage = boxes.totalPages();
            // The previous arrow appears on every page except the first. Each arrow reopens a new
            // menu on the next or previous page with the same boxMap.
            if (page != 0) {
                menu.addMenuClick(new ItemBuilder(Material.ARROW).setName("&a◀ &a&lPrevious Page").toItemStack(), type -> {
                    openMenu(user, location, page - 1, boxMap);
                    user.playSound(Sound.CLICK, 3F, 3F);
                }, menu.getInventory().getSize() - 8);
            }
            // The next arrow appears only while a later page exists. With maxPage 3, pages 0 and 1
            // show it and page 2 does not.
            if ((page + 1) < maxPage) {
                menu.addMenuClick(new ItemBuilder(Material.ARROW).setName("&a&lNext Page &a▶").toItemStack(), type -> {
                    openMenu(user, location, page + 1, boxMap);
                    user.playSound(Sound.CLICK, 3F, 3F);
                }, menu.getInventory().getSize() - 2);
            }
            menu.addMenuClick(new ItemBuilder(Material.ANVIL).setName("&b&lCraft Boxes").addLoreLines(
                    "",
                    "&7With &2Gems &7you can craft different",
                    "&7type of Loot Boxes, the higher the price",
                    "&7the better the rewards.",
                    "",
                    "&a&lClick &7to craft Loot Boxes"
            ).toItemStack(), type -> {
                openCraftMenu(user, location);
                user.playSound(Sound.CLICK, 3F, 3F);
            }, menu.getInventory().getSize() - 6);
            int gems = user.getGems();
            // "Gem" gets an "s" for every count except exactly 1, so 0 reads "0 Gems".
            menu.setItem(new ItemBuilder(Material.EMERALD).setName("&2" + FormatUtil.format(gems) + " Gem" + (gems != 1 ? "s" : "")).addLoreLines(
                    "",
                    "&7With these &2Gems &7you can buy",
                    "&7differect cosmetics or loot boxes.",
                    "",
                    "&7You can collect &2Gems &7by getting",
                    "&7cosmetics that you already own."
            ), menu.getInventory().getSize() - 7);
            menu.addMenuClick(new ItemBuilder(Material.BOOK).setName("&6&lWhat is this?").addLoreLines(
                    "",
                    "&7In here you can find all of your collected",
                    "&7type of loot boxes. Loot Boxes contain a lot of",
                    "&7fun cosmetics to display in our game lobbies!",
                    "",
                    "&7You can win &eLoot Boxes&7 by playing games,",
                    "&7voting for our server, completing missions,",
                    "&7or by crafting them with &2Gems&7."
            ).toItemStack(), null, menu.getInventory().getSize() - 3);
            menu.addMenuClick(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzY3N2U2NWRmMjk5OWQwMzE5ZmRiY2JhM2MwOTJmMTYwYjk5YjRiNDY3OTgzYWY4MWZjZmExZWI0NWQzOWEzIn19fQ==").setName("&d&lOpen Multiple Loot Boxes").addLoreLines(
                    "",
                    "&7Open more loot boxes at once",
                    "&7for a faster way of opening all",
                    "&7of your loot boxes.",
                    "",
                    "&7Requires " + Rank.RANK_4.getDisplayname() +"&7rank",
                    "",
                    "&a&lClick here&a to open"
            ).toItemStack(), type -> {
                user.playSound(Sound.CLICK);
                // Requires the rank to be exactly RANK_4, compared with !=. Crafting, by contrast,
                // uses isAtLeast.
                if (user.getRank() != Rank.RANK_4) {
                    user.msg(MinigameCore.getErrorPrefix() + "&7Only users with a " + Rank.RANK_4.getColor() + Rank.RANK_4.getName() + " &7can use this feature.");
                    user.msg(" &8► &7Upgrade your rank today at &6&l" + MinigameCore.getServerType().getStore() +"&7.");
                    return;
                }

                // Needs at least two boxes, since the smallest option opens two.
                if (user.getBoxes().size() <= 1) {
                    user.msg(MinigameCore.getErrorPrefix() + "You need more than 1 loot box to use this.");
                    return;
                }

                FenvolixMenu openMenu = new FenvolixMenu("Open Multiple Loot Boxes", 5);

                int slot = 11;
                // The display item for a multi-open is the map item of the user's first box.
                // boxMap keeps the user's order, which makes this the first box listed.
                ItemBuilder head = new ItemBuilder(boxMap.get(user.getBoxes().get(0)).clone());

                // Offers 2, 5, 10, 15 and 20 boxes in slots 11 to 15. slot++ moves to the next
                // slot on each pass.
                for (int i : new int[]{2, 5, 10, 15, 20}) {
                    openMenu.addMenuClick(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzY3N2U2NWRmMjk5OWQwMzE5ZmRiY2JhM2MwOTJmMTYwYjk5YjRiNDY3OTgzYWY4MWZjZmExZWI0NWQzOWEzIn19fQ==").setName("&d&lOpen " + i + " Loot Boxes").setAmount(i).addLoreLines(
                            "",
                            "&a&lClick here&a to open"
                    ).toItemStack(), clickType -> {
                        // Repeats the busy-location check at click time, because another player
                        // may have started opening since this menu was built.
                        if (isUsed(location)) {
                            user.msg(MinigameCore.getErrorPrefix() + "Someone is already opening a Loot Box, please wait for the current one to be finished.");
                            return;
                        }
                        // Re-checks the current box count at click time. The option is shown even
                        // when the player owns fewer boxes than it opens.
                        if (user.getBoxes().size() < i) {
                            user.msg(MinigameCore.getErrorPrefix() + "You do not own " + i + " Loot Boxes. Choose a different option.");
                            user.playSound(Sound.ENDERMAN_TELEPORT);
                            return;
                        }
                        List<AbstractLootBox> b = new ArrayList<>();
                        // Copies the first i boxes before removing any of them. This way the
                        // removals cannot shift which boxes are picked.
                        for (int j = 0; j < i; j++) b.add(user.getBoxes().get(j));
                        for (AbstractLootBox abstractLootBox : b) user.removeLootBox(abstractLootBox);
                        AbstractLootBox.open(user, b, location, head.toItemStack(), this);
                        user.closeInventory();
                        user.playSound(Sound.CLICK, 3F, 3F);
                    }, slot++);
                }
                // The stack shows at most 64, the item stack limit, while the name still shows the
                // full count.
                openMenu.addMenuClick(new ItemBuilder(Material.SKULL_ITEM, Math.min(64, user.getBoxes().size()), (byte) 3
                ).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzY3N2U2NWRmMjk5OWQwMzE5ZmRiY2JhM2MwOTJmMTYwYjk5YjRiNDY3OTgzYWY4MWZjZmExZWI0NWQzOWEzIn19fQ=="
                ).setName("&d&lOpen " + user.getBoxes().size() + " Loot Boxes"
                ).addLoreLines(
                        "&7This will open all your Loot Boxes",
                        "",
                        "&a&lClick here&a to open"
                ).toItemStack(), clickType -> {
                    if (isUsed(location)) {
                        user.msg(MinigameCore.getErrorPrefix() + "Someone is already opening a Loot Box, please wait for the current one to be finished.");
                        return;
                    }
                    user.playSound(Sound.CLICK, 3F, 3F);
                    user.closeInventory();
                    List<AbstractLootBox> b = new ArrayList<>(user.getBoxes());
                    // Loops over a copy, so that removeLootBox may change the list returned by
                    // getBoxes without affecting this loop.
                    for (AbstractLootBox abstractLootBox : new ArrayList<>(user.getBoxes())) {
                        user.removeLootBox(abstractLootBox);
                    }
                    AbstractLootBox.open(user, b, location, head.toItemStack(), this);
                }, 22);

                openMenu.addMenuClick(new ItemBuilder(Material.BED).setName("&c⬅ &c&lGo Back").toItemStack(), clickType -> {
                    user.playSound(Sound.CLICK, 3F, 3F);
                    // Going back rebuilds the box map, so boxes just opened no longer appear.
                    openMenu(user, location, 0, getBoxes(user));
                }, openMenu.getInventory().getSize() - 5);
                openMenu.openMenu(user);
            }, menu.getInventory().getSize() - 4);
            // When the user has no boxes, a red pane goes in slot 22 and the method returns before
            // the listing. The bottom-row buttons above are already placed.
            if (boxes.isEmpty()) {
                menu.addMenuClick(new ItemBuilder(Material.STAINED_GLASS_PANE, 0, DyeColor.RED.getWoolData()).setName(
                        "&c&lNo Loot Boxes :("
                ).addLoreLines(
                        "&7You dont have any Loot Boxes at the moment.",
                        "&7You could earn one by playing games,",
                        "&7crafting with gems, or buy it &6store.example&7."
                ).toItemStack(), null, 22);
                return;
            }
            int slot = 0;
            for (AbstractLootBox box : boxes.getPage(page)) {
                ItemBuilder builder = new ItemBuilder(boxMap.get(box).clone());
                // DEFAULT rarity shows only the box type name. Every other rarity puts its display
                // name in front.
                builder.setName(box.getRarity().getColor() + (box.getRarity() != Rarity.DEFAULT ? box.getRarity().getDisplayName() + " " : "") + box.getFenvolixBoxType().getBoxName());
                List<String> lore = new ArrayList<>();
                // The rank line is shown only for boxes flagged as needing a rank with rarity id
                // at or above TIER_4. The confirm click enforces the same condition with
                // isDonator.
                if (box.isNeedsRank() && box.getRarity().getId() >= Rarity.TIER_4.getId()) {
                    lore.add("&7Requires " + Rank.RANK_1.getColor() + Rank.RANK_1.getName() + "&7 rank to open");
                }
                lore.add("");
                lore.add("&7This lootbox might contain:");
                if (!box.getCosmetics().isEmpty()) {
                    for (LobbyCosmetics lobbyCosmetics : box.getCosmetics()) {
                        lore.add("  &8▪ " + lobbyCosmetics.getColoredName());
                    }
                } else {
                    lore.add("  &7Nothing.");
                }
                if (box.getIngameCosmeticChance() != 0) {
                    lore.add("");
                    lore.add("&6&lExtra rewards:");
                    lore.add("  &8▪ &eRandom In-Game Cosmetic &7(" + box.getIngameCosmeticChance() + "% chance)");
                }
                // Copied before the expiry line is added, so the confirm item never shows the
                // expiry. An expire of null or -1 is treated as no expiry.
                List<String> confirmLore = new ArrayList<>(lore);
                Long expire = box.getExpire();
                if (expire != null && expire != -1L) {
                    lore.add("");
                    lore.add("&eExpires in: &f" + DurationFormatter.LONG.formatDateDiff(expire));
                }
                for (String s : Arrays.asList("", "&a&lClick &7to open this lootbox")) {
                    lore.add(s);
                    confirmLore.add(s);
                }
                builder.setLore(lore);
                menu.addMenuClick(builder, type -> {
                    user.playSound(Sound.CLICK, 3F, 3F);
                    FenvolixMenu menu1 = new FenvolixMenu("Confirm", 3);
                    menu1.addMenuClick(builder.clone().setName("&a&lConfirm").setLore(confirmLore), type1 -> {
                        // Checks in order: the donator requirement, then whether the location is
                        // busy, then whether the user still owns the box.
                        if (box.isNeedsRank() && box.getRarity().getId() >= Rarity.TIER_4.getId() && !user.isDonator()) {
                            user.msg(MinigameCore.getErrorPrefix() + "You need a donator rank to open this Loot Box.");
                            user.msg(" &8► &7Upgrade your current rank at &6store.example&7.");
                            user.playSound(Sound.ENDERMAN_TELEPORT);
                            return;
                        }
                        if (isUsed(location)) {
                            user.msg(MinigameCore.getErrorPrefix() + "Someone is already opening a Loot Box, please wait for the current one to be finished.");
                            return;
                        }
                        user.closeInventory();
                        // The box may have been opened or removed since the menu was built, so
                        // ownership is checked again. The box is removed before open is called.
                        if (user.getBoxes().contains(box)) {
                            user.removeLootBox(box);
                            try {
                                AbstractLootBox.open(user, box, location, builder.toItemStack(), this);
                            } catch (Exception t) {
                                // A failure while opening is printed, passed to
                                // quickSentryCapture, and reported to the player. It does not
                                // propagate into the menu code.
                                t.printStackTrace();
                                MinigameCore.quickSentryCapture(t);
                                user.msg(MinigameCore.getErrorPrefix() + "Something went wrong, please contact a server admin.");
                            }
                        } else user.msg(MinigameCore.getErrorPrefix() + "&7The lootbox you wanted to open does not exist.");
                    }, 11);
                    menu1.addMenuClick(new ItemBuilder(Material.STAINED_CLAY).setDurability((byte) 14).setName("&c&lDecline").addLoreLines(
                            "",
                            " &8▪ &7You can either click or",
                            "   &7exit the menu to decline.",
                            "",
                            "&c&lClick &cto decline"
                    ).toItemStack(), type12 -> {
                        user.closeInventory();
                        user.playSound(Sound.CLICK, 3F, 3F);
                        // Declining reopens the same page with the same boxMap. It is not rebuilt.
                        openMenu(user, location, page, boxMap);
                    }, 15);
                    menu1.openMenu(user);
                }, slot++);
            }
        });
        menu.openMenu(user);
    }

    /**
     * Lays out a 4-row craft menu. Craftable rarities fill slots 12 to 16 in enum order, so at
     * most five rarities may be craftable before normalSlots runs out.
     */
    private void openCraftMenu(LobbyUser user, Location location) {
        FenvolixMenu menu = new FenvolixMenu("Box Crafting", 4);
        int[] normalSlots = new int[]{12, 13, 14, 15, 16};
        int i = 0;
        for (Rarity rarity : Rarity.values()) {
            if (rarity.isCraftable()) {
                // Every crafted box is of the LOBBY type, whatever box types the user holds.
                addBox(user, menu, rarity, FenvolixBoxType.LOBBY, normalSlots, i);
                i++;
            }
        }
        menu.addMenuClick(new ItemBuilder(Material.BED).setName("&c⬅ &c&lGo Back").toItemStack(), clickType -> {
            user.playSound(Sound.CLICK, 3F, 3F);
            openMenu(user, location, 0, getBoxes(user));
        }, menu.getInventory().getSize() - 5);
        // The ender chest in slot 10 has no click action.
        menu.addMenuClick(new ItemBuilder(Material.ENDER_CHEST).setName(
                "&b&lLobby Cosmetics ➜"
        ).toItemStack(), null, 10);
        menu.openMenu(user);
    }

    private void addBox(LobbyUser user, FenvolixMenu menu, Rarity rarity, FenvolixBoxType fenvolixBoxType, int[] slots, int i) {
        String boxName = rarity.getColor() + (rarity != Rarity.DEFAULT ? rarity.getDisplayName() + " " : "") + fenvolixBoxType.getBoxName();
        // The texture is chosen by rarity.getId(), so the texture array must reach that index.
        ItemBuilder builder = new ItemBuilder(getBoxTextures(fenvolixBoxType)[rarity.getId()]).setName(boxName);
        builder.addLoreLines(
                "",
                "&7This " + fenvolixBoxType.getBoxName() + " contains all kinds",
                "&7of different items.",
                "",
                "&7This " + fenvolixBoxType.getBoxName() + " contains:"
        );
        // Lists only the tiers whose count is above zero, adding an "s" unless the count is
        // exactly 1. For example, 3 rare gives "3 Rare Items" and 1 epic gives "1 Epic Item".
        if (rarity.getRarityAmount().getCommon() > 0)
            builder.addLoreLine("  &8▪ &a" + rarity.getRarityAmount().getCommon() + " Common Item" + (rarity.getRarityAmount().getCommon() != 1 ? "s" : ""));
        if (rarity.getRarityAmount().getRare() > 0)
            builder.addLoreLine("  &8▪ &b" + rarity.getRarityAmount().getRare() + " Rare Item" + (rarity.getRarityAmount().getRare() != 1 ? "s" : ""));
        if (rarity.getRarityAmount().getEpic() > 0)
            builder.addLoreLine("  &8▪ &d" + rarity.getRarityAmount().getEpic() + " Epic Item" + (rarity.getRarityAmount().getEpic() != 1 ? "s" : ""));
        if (rarity.getRarityAmount().getLegendary() > 0)
            builder.addLoreLine("  &8▪ &6&l" + rarity.getRarityAmount().getLegendary() + " Legendary Item" + (rarity.getRarityAmount().getLegendary() != 1 ? "s" : ""));
        if (rarity.getRarityAmount().getMythical() > 0)
            builder.addLoreLine("  &8▪ &c&l" + rarity.getRarityAmount().getMythical() + " Mythical Item" + (rarity.getRarityAmount().getMythical() != 1 ? "s" : ""));
        builder.addLoreLines(
                "",
                "&7This " + rarity.getColor() + fenvolixBoxType.getBoxName() + "&7 costs &d" + rarity.getBoxPrice() + " Gems"
        );
        // TIER_5 needs at least RANK_4. The lore states this here, and the click handler enforces
        // it again.
        if (rarity == Rarity.TIER_5 && !user.getRank().isAtLeast(Rank.RANK_4)) {
            builder.addLoreLine("&7Requires " + Rank.RANK_4.getNameTag() + "&7Rank");
        } else {
            builder.addLoreLine(
                    "&a&lClick &7to craft this " + boxName
            );
        }

        menu.addMenuClick(builder.toItemStack(), type -> {
            if (rarity == Rarity.TIER_5 && !user.getRank().isAtLeast(Rank.RANK_4)) {
                user.msg(MinigameCore.getErrorPrefix() + "&7&7You need a " + Rank.RANK_4.getColor() + Rank.RANK_4.getName() + " &7rank to craft this box!");
                user.msg(" &8►&7 Upgrade your rank at &6store.example&7.");
                return;
            }
            int gems = user.getGems();
            // A price equal to the balance is allowed, leaving 0 gems. For example, 100 gems and a
            // price of 100 results in a balance of 0.
            if (gems < rarity.getBoxPrice()) {
                user.msg(MinigameCore.getErrorPrefix() + "&7You don't have enough &2Gems&7 to buy this.");
                user.playSound(Sound.ENDERMAN_TELEPORT, 1F, 0);
                return;
            }
            user.setGems(gems - rarity.getBoxPrice());
            // Adds one LOBBY box of the chosen rarity. The open menu is not redrawn, so the gem
            // item keeps its old count until the menu is reopened.
            user.addLootBox(1, rarity, FenvolixBoxType.LOBBY, false, false);
            user.playSound(Sound.NOTE_PLING, 1F, 2F);
            // substring(2) drops the leading two-character colour code from boxName. The article
            // becomes "an" when the next letter is a vowel.
            user.msg(MinigameCore.getSuccessPrefix() + "You bought a" + (startsWithVowel(boxName.substring(2)) ? "n" : "") + " " + boxName + " &7for &d" + rarity.getBoxPrice() + " Gems&7.");
        }, slots[i]);
    }

    /**
     * Maps each of the user's boxes to a player-skull item showing its texture. LinkedHashMap
     * keeps the user's box order, which pagination and the multi-open head item both rely on.
     */
    public Map<AbstractLootBox, ItemStack> getBoxes(LobbyUser p) {
        List<AbstractLootBox> boxes = p.getBoxes();
        Map<AbstractLootBox, ItemStack> boxMap = new LinkedHashMap<>();
        for (AbstractLootBox box : boxes) {
            if (box.getFenvolixBoxType() == FenvolixBoxType.HALLOWEEN) {
            }
            // Texture index 0 is the fallback for null rarity and any rarity other than TIER_1 to
            // TIER_5. Those five tiers use indices 1 to 5.
            String texture = getBoxTextures(box.getFenvolixBoxType())[0];
            if (box.getRarity() != null) {
                if (box.getRarity() == Rarity.TIER_1) {
                    texture = getBoxTextures(box.getFenvolixBoxType())[1];
                } else if (box.getRarity() == Rarity.TIER_2) {
                    texture = getBoxTextures(box.getFenvolixBoxType())[2];
                } else if (box.getRarity() == Rarity.TIER_3) {
                    texture = getBoxTextures(box.getFenvolixBoxType())[3];
                } else if (box.getRarity() == Rarity.TIER_4) {
                    texture = getBoxTextures(box.getFenvolixBoxType())[4];
                } else if (box.getRarity() == Rarity.TIER_5) {
                    texture = getBoxTextures(box.getFenvolixBoxType())[5];
                }
            }
            // The data value SkullType.PLAYER.ordinal() selects a player head, the same as the
            // (byte) 3 used in the menu items.
            ItemStack stack = new ItemBuilder(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal()).setSkullOwnerNMS(texture).toItemStack();
            boxMap.put(box, stack);
        }
        return boxMap;
    }

    public void refreshHolograms(LobbyUser user) {
        // Counts all of the user's boxes, whatever their type.
        int i = user.getBoxes().size();
        for (Location location : getLocation()) {
            // Skips holograms at busy locations, so a hidden hologram is not redrawn while a box
            // is opening.
            if (!isUsed(location)) {
                HoloAPI holo = user.getHolo("lootbox-" + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ());
                if (holo != null) {
                    holo.changeText(1, getHologramText()[1].replace("%amount%", (i == 0 ? ChatColor.RED.toString() : ChatColor.GREEN.toString()) + i));
                    // The updated text is only sent again when the hologram reports that the user
                    // can see it.
                    if (holo.canSee(user)) holo.display(user);
                }
            }
        }
    }

    public void despawnHolos(LobbyUser user, Location location) {
        // Uses the same "lootbox-x,y,z" key as onJoin. If no hologram was created for this
        // location, nothing happens.
        HoloAPI holo = user.getHolo("lootbox-" + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ());
        if (holo != null) holo.hide(user);
    }

    private boolean startsWithVowel(String string) {
        final String vowels = "aeiou";
        // Only the first character is checked; the caller passes the box name without its rarity
        // colour code, and an empty string would throw.
        return vowels.indexOf(Character.toLowerCase(string.charAt(0))) != -1;
    }

    /**
     * May return null when "boxTpLocation" is not set in the config.
     */
    public Location getTpLocation() {
        return tpLocation;
    }
}
