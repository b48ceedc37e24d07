/*
 * Runs the BedWars in-game shop: it spawns one shopkeeper per configured team with two floating
 * name labels, tags them with "shop" metadata so damage to them is cancelled and a right click
 * opens a menu, and builds the quick-buy and category inventory menus. A click goes from the
 * interact handlers to openMainMenu, then loadQuickBuy, whose menu bar leads through loadMenuBar
 * to loadShop; subclasses decide what a purchase or a quick-buy add does. A repeating task shows
 * or hides the HoloAPI holograms by each player's distance. The lists of spawned entities and
 * holograms and the tab-to-slot map are shared by these methods until cleanup empties them.
 */
package net.fenvolix.minigames.bedwars.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syneren.minigames.bedwars.core.BedWarsCore;
import net.syneren.minigames.bedwars.core.shop.Shop;
import net.syneren.minigames.bedwars.core.shop.ShopItem;
import net.syneren.minigames.bedwars.core.shop.gson.QuickBuyItemPair;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.TeamColor;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.player.HumanShopKeeperSkin;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.holo.HoloAPI;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Subclasses supply the purchase logic, the quick-buy storage and loadShops, while this base class
 * handles entities, events and menu layout; the constructor registers the instance as a listener
 * and starts the hologram task, so each new instance adds another listener and another task.
 */
public abstract class AbstractShopManager implements Listener {
    /**
     * Top-row menu slots for the shop tabs, indexed by shop id minus one, so shop ids are expected
     * to lie between 1 and 8; the slot directly below each tab (index value plus 9) is where its
     * green marker pane goes.
     */
    public static final int[] slots = {1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * The 21 quick-buy positions, seven per row in three rows (19–25, 28–34, 37–43); loadQuickBuy
     * fills them in this order and draws one entry for each.
     */
    protected static final int[] qslot = {19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34, 37, 38, 39, 40, 41, 42, 43};

    protected final List<Location> shopHolos;
    protected final List<HoloAPI> holograms;
    protected final List<LivingEntity> villagers;
    /**
     * Filled by loadMenuBar on every menu draw, mapping each shop to the slot of its green pane;
     * for example, shop id 3 gives slots[2] = 3, so its entry is 12.
     */
    protected final Map<Shop, Integer> greenSlots;
    protected final Set<Integer> hasBoughtTools;
    protected final Set<Integer> hasBoughtExplosives;

    public AbstractShopManager() {
        this.shopHolos = new ArrayList<>();
        this.holograms = new ArrayList<>();
        this.villagers = new ArrayList<>();
        this.greenSlots = new HashMap<>();
        this.hasBoughtTools = new HashSet<>();
        this.hasBoughtExplosives = new HashSet<>();

        MinigameCore.getInstance().registerListener(this);

        // Show holograms to players within range and hide them from players who moved away
        Schedulers.runTaskTimer(() -> {
            // Hologram visibility is only updated during a running game; outside of it the task
            // runs but does nothing.
            if (GameState.getState() != GameState.IN_GAME) {
                return;
            }

            for (BedUser user : Users.getUserList(BedUser.class)) {
                for (HoloAPI holos : this.holograms) {
                    // Location.distance throws for locations in different worlds, so holograms in
                    // another world are skipped before any distance is measured.
                    if (!user.getWorld().getName().equalsIgnoreCase(holos.getLocation().getWorld().getName())) {
                        continue;
                    }

                    // The threshold is 35 blocks in both directions: a visible hologram at a
                    // distance of 40 is destroyed for that user, and a hidden one at a distance of
                    // 20 is displayed; the canSee checks keep each hologram from being sent or
                    // removed twice.
                    if (user.getLocation().distance(holos.getLocation()) >= 35 && holos.canSee(user)) {
                        holos.destroy(user);
                        continue;
                    }

                    if (!holos.canSee(user) && user.getLocation().distance(holos.getLocation()) < 35) {
                        holos.display(user);
                    }
                }
            }
        }, 10L, 40L);
    }

    @EventHandler
    public void onPlayerShop(EntityDamageByEntityEvent e) {
        if (e.getEntity() instanceof Player) {
            return;
        }

        if (e.getEntity().hasMetadata("shop")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerShop(PlayerInteractEntityEvent e) {
        if (e.getRightClicked() instanceof Player) {
            return;
        }

        if (e.getRightClicked().hasMetadata("shop")) {
            e.setCancelled(true);

            BedUser user = Users.getUser((Entity) e.getPlayer(), BedUser.class);
            if (user == null || user.isSpectating() || user.getGameMode() == GameMode.SPECTATOR) {
                return;
            }

            this.openMainMenu(e.getPlayer());
        }
    }

    @EventHandler
    public void onPlayerShop(PlayerInteractAtEntityEvent e) {
        if (e.getRightClicked() instanceof Player) {
            return;
        }

        if (e.getRightClicked().hasMetadata("shop")) {
            e.setCancelled(true);

            BedUser user = Users.getUser((Entity) e.getPlayer(), BedUser.class);
            if (user == null || user.isSpectating() || user.getGameMode() == GameMode.SPECTATOR) {
                return;
            }

            this.openMainMenu(e.getPlayer());
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            return;
        }

        if (e.getEntity().hasMetadata("shop")) {
            e.setCancelled(true);
        }
    }

    /**
     * Destroys and then redisplays every hologram for one user, resending them even if they were
     * already shown.
     */
    public void spawnHolos(GameUser user) {
        for (HoloAPI holoAPI : this.holograms) {
            holoAPI.destroy(user);
            holoAPI.display(user);
        }
    }

    /**
     * Displays every hologram to every user without destroying first, unlike the single-user
     * version.
     */
    public void spawnHolos() {
        for (GameUser user : Users.getUserList(GameUser.class)) {
            for (HoloAPI holoAPI : this.holograms) {
                holoAPI.display(user);
            }
        }
    }

    /**
     * Each key under "shops" must be a numeric team colour id whose value is a serialized
     * location; keys whose colour has no team are skipped, and any exception is printed so one bad
     * entry does not stop the remaining shops.
     */
    public void spawnShops() {
        if (MinigameCore.getConfig().contains("shops")) {
            // The keeper skin profiles are cleared once before all shopkeepers are respawned.
            HumanShopKeeperSkin.activeProfiles.clear();

            for (String s : MinigameCore.getConfig().getConfigurationSection("shops").getKeys(false)) {
                try {
                    TeamColor color = TeamColor.getTeamColorById(Integer.parseInt(s));
                    BedWarsTeam bedWarsTeam = BedWarsPlugin.getInstance().getBedWarsTeamManager().fromColor(color);

                    if (bedWarsTeam != null) {
                        Location l = LocationSerializer.deserialize(MinigameCore.getConfig().getString("shops." + s));
                        LivingEntity entity = bedWarsTeam.spawnShopKeeper(l);
                        entity.setMetadata("shop", new FixedMetadataValue(BedWarsPlugin.getInstance(), 0));
                        // Mark every entity the shopkeeper is riding as part of the shop as well
                        Entity vehicle = entity.getVehicle();
                        while (vehicle != null) {
                            vehicle.setMetadata("shop", new FixedMetadataValue(BedWarsPlugin.getInstance(), 0));
                            vehicle = vehicle.getVehicle();
                        }

                        // Runs 30 ticks after spawning, so the label height comes from the
                        // entity's bounding box at that moment; the two lines sit 0.4 and 0.7
                        // below that height, with "Shop" in the team colour above "(Right Click)".
                        Schedulers.runTaskLater(() -> {
                            net.minecraft.server.v1_8_R3.Entity nmsEntitiy = ((CraftEntity) entity).getHandle();
                            Location loc = entity.getLocation();
                            loc.setY(nmsEntitiy.getBoundingBox().e);

                            this.spawnHolo(color.getChatColor() + "&lShop", loc.clone().subtract(0, 0.4, 0));
                            this.spawnHolo("&f(Right Click)", loc.clone().subtract(0, 0.7, 0));
                        }, 30L);

                        // Only the shopkeeper goes into this list; its vehicles and the label
                        // armor stands are not tracked here.
                        this.villagers.add(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs even when the config has no "shops" section, showing any existing holograms to
        // every user.
        this.spawnHolos();
    }

    /**
     * Builds a floating label as a small, invisible, gravity-free armor stand showing only its
     * coloured name; the "shop" tag makes the damage and click handlers treat it as part of the
     * shop.
     */
    private ArmorStand spawnHolo(String display, Location loc) {
        ArmorStand armorStand = loc.getWorld().spawn(loc, ArmorStand.class);
        armorStand.setGravity(false);
        armorStand.setCanPickupItems(false);
        armorStand.setCustomName(Utils.color(display));
        armorStand.setCustomNameVisible(true);
        armorStand.setSmall(true);
        armorStand.setVisible(false);
        armorStand.setMetadata("shop", new FixedMetadataValue(BedWarsPlugin.getInstance(), 0));

        return armorStand;
    }

    protected void openMainMenu(Player p) {
        BedUser user = Users.getUser(p, BedUser.class);
        if (user == null) {
            return;
        }

        loadQuickBuy(user);
    }

    /**
     * On first open the user's quick-buy map is created and filled with the default items in qslot
     * order, so three defaults land in slots 19, 20 and 21; a user who already has a map, even an
     * empty one, keeps it.
     */
    protected void loadQuickBuy(BedUser user) {
        FenvolixMenu menu = new FenvolixMenu("Shop - Quickbuy", 5);

        int slot = 0;
        if (user.getQuickBuy() == null) {
            user.setQuickBuy(new HashMap<>());

            for (ShopItem item : BedWarsCore.getDefaultQuickbuy()) {
                user.getQuickBuy().put(qslot[slot++], new QuickBuyItemPair(item.getShop(), item));
            }
        }

        // The update handler rebuilds the whole menu each time menu.update is called: first the
        // tab bar with no shop selected, so the green pane sits in slot 9, then one entry for each
        // of the 21 quick-buy slots.
        menu.setUpdateHandler(() -> {
            this.loadMenuBar(user, menu, null);

            for (int slot1 : qslot) {
                ShopItem item1 = null;
                if (user.getQuickBuy().get(slot1) != null) {
                    item1 = user.getQuickBuy().get(slot1).getItem();
                }

                // An empty slot shows a red pane whose click only plays a sound.
                if (item1 == null) {
                    menu.addMenuClick(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 14)
                            .setName("&cNo item set")
                            .addLoreLines("", "&7No items has been set to", "&7this quick-buy slot.",
                                    "&eShift Right-click &7on items in the", "&7shop to add them in your Quick-Buy.").toItemStack(), type -> {
                        user.playSound(Sound.CLICK, 3, 0);
                    }, slot1);
                } else {
                    ItemBuilder b = item1.getDisplayItem();
                    b.addLoreLine("");

                    if (this.isItemSet(user, item1)) {
                        b.addLoreLine("&eShift Right click &7to remove from Quick Buy");
                    }

                    this.checkArmorTier(user, item1, b);

                    ShopItem finalItem = item1;
                    menu.addMenuClick(b.hideAttributes().toItemStack(), type -> {
                        // Shift right click removes the entry and redraws the menu instead of
                        // buying.
                        if (type.isShiftClick() && type.isRightClick()) {
                            user.getQuickBuy().remove(slot1);
                            menu.update();
                            user.playSound(Sound.CLICK, 3, 0);
                            return;
                        }

                        // Armor is recognised here by the shop name containing "armor" in any
                        // case; items whose id is at or below the user's current armor tier id are
                        // refused.
                        if (finalItem.getShop().getName().toLowerCase().contains("armor") && user.getArmorTier().getId() >= finalItem.getId()) {
                            user.playSound(Sound.ENDERMAN_TELEPORT);
                            user.msg(MinigameCore.getErrorPrefix() + "&7You can not buy a lower armor type than your current armor.");
                            return;
                        }

                        this.onPurchase(finalItem, user, type.isShiftClick());
                    }, slot1);
                }
            }
        });

        menu.openMenu(user);
    }

    /**
     * For shop id 1 items at or below the user's armor tier id, the lore says the tier is owned,
     * with "already have" on an equal id and "better" on a lower one; every other item gets a buy
     * hint or a shortfall message.
     */
    protected void checkArmorTier(BedUser user, ShopItem item, ItemBuilder b) {
        if (item.getShopId() == 1 && user.getArmorTier().getId() >= item.getId()) {
            b.addLoreLine(user.getArmorTier().getId() == item.getId() ?
                    "&a&lUnlocked! &7You already have this armor type" :
                    "&a&lUnlocked! &7You already have a better armor type");
        } else {
            // Affordability means the inventory holds at least the cost in items of the currency
            // material carrying the currency's display name; with a cost of 4, four such named
            // items are needed.
            if (user.getInventory().containsAtLeast(new ItemBuilder(item.getCurrency().getMaterial(), item.getCosts()).setName(item.getCurrency().getName(true)).toItemStack(), item.getCosts())) {
                b.addLoreLine("&a&lClick &7to buy this item");
            } else {
                b.addLoreLines("&c▏&7 You do not have enough materials", "&7to buy this item. You need atleast " + item.getCurrency().getDisplayFor(item.getCosts()));
            }
        }
    }

    /**
     * s must be null, for the quick-buy view, or one of Shop.shops, because its green-slot entry
     * is only created by the loop below.
     */
    protected void loadMenuBar(BedUser user, FenvolixMenu menu, Shop s) {
        for (Shop shop : Shop.shops) {
            this.greenSlots.put(shop, slots[shop.getId() - 1] + 9);

            menu.addMenuClick(shop.getIcon().addLoreLine("")
                    .addLoreLine(Utils.color("&a&lClick &7to open this shop"))
                    .hideAttributes().toItemStack(), type -> {
                this.loadShop(user, shop);
                user.playSound(Sound.CLICK);
            }, slots[shop.getId() - 1]);
        }

        int greenSlot = s == null ? 9 : this.greenSlots.get(s);
        // The gray panes fill the whole second row, slots 9 to 17, first; the green pane is set
        // afterwards so it overwrites the selected tab's pane.
        for (int i = 9; i < 18; i++) {
            menu.setItem(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 7).setName("&7").toItemStack(), i);
        }

        menu.setItem(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 5).setName("&7").toItemStack(), greenSlot);
        // Slot 0 always holds the Nether Star that returns to the quick-buy menu.
        menu.addMenuClick(new ItemBuilder(Material.NETHER_STAR).setName("&e&lQuick Buy").toItemStack(), type -> {
            this.openMainMenu(user);
            user.playSound(Sound.CLICK);
        }, 0);
    }

    protected void loadShop(BedUser user, Shop shop) {
        FenvolixMenu menu = new FenvolixMenu("Shop - " + shop.getName(), 5);

        menu.setUpdateHandler(() -> {
            menu.addMenuClick(new ItemBuilder(Material.ARROW).setName("&c⬅ &c&lGo Back").toItemStack(), type -> {
                this.openMainMenu(user);
                user.playSound(Sound.CLICK);
            }, menu.getInventory().getSize() - 5);
            this.loadMenuBar(user, menu, shop);

            int i = 0;
            // Items are placed in content order at Shop.slots, so a shop must not have more items
            // than that array has slots.
            for (ShopItem item : shop.getContents()) {
                ItemBuilder b = item.getDisplayItem();
                b.addLoreLine("");

                if (!this.isItemSet(user, item)) {
                    b.addLoreLine("&eShift Right click &7to add to Quick Buy");
                }

                this.checkArmorTier(user, item, b);

                menu.addMenuClick(b.hideAttributes().toItemStack(), type -> {
                    // Shift right click adds an item to quick buy only if it is not already there;
                    // otherwise the click falls through to the armor check and the purchase.
                    if (type.isShiftClick() && type.isRightClick() && !this.isItemSet(user, item)) {
                        user.playSound(Sound.ORB_PICKUP);
                        this.addToQuickBuy(user, item);
                        return;
                    }

                    if (item.getShopId() == 1 && user.getArmorTier().getId() >= item.getId()) {
                        user.playSound(Sound.ENDERMAN_TELEPORT);
                        user.msg(MinigameCore.getErrorPrefix() + "&7You can not buy a lower armor type than your current armor.");
                        return;
                    }

                    this.onPurchase(item, user, type.isShiftClick());
                    // Redraws after each purchase so the affordability lore reflects the changed
                    // inventory.
                    menu.update();
                }, Shop.slots[i++]);
            }
        });

        menu.openMenu(user);
    }

    /**
     * Two items match when both their shop id and item id agree; null maps give false, and null
     * pairs, shops or items are skipped.
     */
    protected boolean isItemSet(BedUser user, ShopItem item) {
        if (user.getQuickBuy() == null) {
            return false;
        }

        for (QuickBuyItemPair pair : user.getQuickBuy().values()) {
            if (pair == null) {
                continue;
            }

            Shop shop = pair.getShop();
            if (shop == null) {
                continue;
            }

            ShopItem shopItem = pair.getItem();
            if (shopItem == null) {
                continue;
            }

            if (shop.getId() == item.getShopId() && shopItem.getId() == item.getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Called after the armor check passes; shiftClick carries whether the click was a shift click.
     */
    protected abstract void onPurchase(ShopItem item, BedUser user, boolean shiftClick);

    protected abstract void addToQuickBuy(BedUser user, ShopItem item);

    public abstract void loadShops();

    /**
     * Linear search over Shop.shops; returns null if no shop has that id.
     */
    public Shop getFromId(int id) {
        for (Shop shop : Shop.shops) {
            if (shop.getId() == id) {
                return shop;
            }
        }

        return null;
    }

    /**
     * Returns the first shop whose name contains "Blocks", with the case matching exactly, or null
     * if none does.
     */
    public Shop getBlocksShop() {
        for (Shop value : Shop.shops) {
            if (value.getName().contains("Blocks")) {
                return value;
            }
        }

        return null;
    }

    /**
     * Removes the shopkeeper entities from the world and empties the entity, hologram, location
     * and green-slot collections; hasBoughtTools and hasBoughtExplosives are left as they are.
     */
    public void cleanup() {
        for (LivingEntity entity : this.villagers) {
            entity.remove();
        }

        this.shopHolos.clear();
        this.holograms.clear();
        this.greenSlots.clear();
        this.villagers.clear();
    }

    /**
     * Each getter returns the live collection, so changes made by callers affect this manager.
     */
    public List<Location> getShopHolos() {
        return shopHolos;
    }

    public List<HoloAPI> getHolograms() {
        return holograms;
    }

    public List<LivingEntity> getVillagers() {
        return villagers;
    }

    public Map<Shop, Integer> getGreenSlots() {
        return greenSlots;
    }

    public Set<Integer> getHasBoughtTools() {
        return hasBoughtTools;
    }

    public Set<Integer> getHasBoughtExplosives() {
        return hasBoughtExplosives;
    }
}
