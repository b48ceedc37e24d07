/*
 * Holds the lobby's catalogue of cosmetics as enum constants, each pairing menu data (id, name,
 * display item, rarity, box type, required rank) with the AbstractLobbyCosmetic that does the work
 * in game. register() hands that cosmetic to the cosmetic API, and fromId and fromIdEnum resolve
 * ids through that same registry, so they only find constants that were registered. The static
 * getCosmetics and getAllAbstractSuits lookups fill lazy caches from CACHE on first use and then
 * keep returning the same lists. getCosmeticItem builds a menu icon whose lore depends on
 * ownership, active state and rank, and getClick turns clicks into activate, deactivate, buy or
 * refuse by the same checks.
 */
package net.fenvolix.minigames.lobby.cosmetics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.cosmetic.lobby.AbstractLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.MenuableLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.MorphEffectType;
import net.fenvolix.minigames.api.cosmetic.lobby.SuitArmor;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Morph;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Suit;
import net.fenvolix.minigames.api.menu.MenuClick;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.lobby.AbstractWearable;
import net.fenvolix.minigames.lobby.cosmetics.lobby.gadget.type.GadgetPokeball;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.type.BouncyBunnyMount;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.type.SlimeyHorseMount;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.type.SpeedySpiderMount;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.lobby.cosmetics.menus.AbstractCosmeticMenu;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * Enum of lobby cosmetics: the ones the lobby's code names (the Halloween and Easter reward mounts,
 * the crowns gadget) and the Pokéball gadget; CACHE and every lookup are built from them.
 */
public enum LobbyCosmetics implements MenuableLobbyCosmetic {
    // Ids inferred: the lobby registry, the cosmetics column and the active-cosmetic columns key
    // entries by id (0 means none), so these take a block of their own, clear of 0 and of the
    // removed catalogue's low ids.
    /**
     * Halloween chain rewards (Gate Keeper): event rarity, never in boxes or for sale.
     */
    MOUNT_SLIMEYHORSE(true, false, 1001, "Slimey Horse", new ItemStack(Material.SLIME_BALL), MenuCosmeticType.MOUNTS,
            Rarity.EVENT, FenvolixBoxType.HALLOWEEN, false, new SlimeyHorseMount()),
    MOUNT_SPEEDYSPIDER(true, false, 1002, "Speedy Spider", new ItemStack(Material.SPIDER_EYE), MenuCosmeticType.MOUNTS,
            Rarity.EVENT, FenvolixBoxType.HALLOWEEN, false, new SpeedySpiderMount()),
    /**
     * Reward for winning the Easter game: event rarity, never in boxes or for sale.
     */
    MOUNT_BOUNCYBUNNY(true, false, 1003, "Bouncy Bunny", new ItemStack(Material.RABBIT_FOOT), MenuCosmeticType.MOUNTS,
            Rarity.EVENT, FenvolixBoxType.EASTER, false, new BouncyBunnyMount()),
    /**
     * Reward of the "crowns" skull hunt, only owned: it has nothing to cast, so it is left out of
     * the menus (the gadget menu would activate it as a gadget). Item inferred from the hunt's name.
     */
    GADGET_RENE(false, false, 1004, "Rene", new ItemStack(Material.GOLD_HELMET), MenuCosmeticType.GADGETS,
            Rarity.EVENT, false),
    /**
     * Rarity inferred; in lobby boxes and for sale like the other loot-tier cosmetics.
     */
    GADGET_POKEBALL(true, true, 1005, "Pokeball", new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGRlYjQ3ZDQ3YzI4YTZhNDNmYzViOGQwZmE0NmIyZGVmYmFjOWNiZDVhYjM0NDgwMzI1YTI0NTliZTExMGY0In19fQ==").toItemStack(),
            MenuCosmeticType.GADGETS, Rarity.TIER_3, new GadgetPokeball());

    /**
     * Snapshot of values(), taken once; every lookup and cache below scans this array.
     */
    public static final LobbyCosmetics[] CACHE = LobbyCosmetics.values();

    /**
     * Lazily filled caches for getCosmetics, keyed by whichever filters were passed; each list is
     * built on the first request for its key and never rebuilt, and the same list instance is
     * returned to callers.
     */
    private static final Map<MenuCosmeticType, List<LobbyCosmetics>> cosmeticsPerType = new HashMap<>();
    private static final Map<FenvolixBoxType, List<LobbyCosmetics>> cosmeticsPerBox = new HashMap<>();
    private static final Map<MenuCosmeticType, Map<BoxType, List<LobbyCosmetics>>> cosmeticsPerTypeAndBox = new HashMap<>();
    /**
     * Filled on the first getAllAbstractSuits call; while empty it doubles as the "not built yet"
     * marker.
     */
    private static final List<LobbyCosmetics> suits = new ArrayList<>();

    /**
     * Flat buyable flag; isBuyable(user) can also allow purchase when this is false.
     */
    private final boolean buyable;
    private final int id;
    /**
     * Lowercase copy of displayName, computed once in the constructor.
     */
    private final String displayName, lowercaseName;
    private final ItemStack displayItem;
    private final MenuCosmeticType menuCosmeticType;
    private final Rarity rarity;
    /**
     * Only available entries enter the getCosmetics caches; unavailable ones can still be found by
     * id or as suits.
     */
    private final boolean available;
    @Nonnull
    private final FenvolixBoxType fenvolixBoxType;
    @Nonnull
    private final Rank neededRank;

    /**
     * Reported by isInBoxes for loot-box selection; it does not filter any lookup in this enum.
     */
    private final boolean inBoxes;
    /**
     * Not final because the constructor may replace a null argument with a default implementation.
     */
    private AbstractLobbyCosmetic cosmetic;
    private List<String> customLore;

    /**
     * Every other constructor ends up here. It builds the colored display item, defaults a null
     * box type to LOBBY and a null rank to RANK_0, supplies a cosmetic when none is given, and
     * links that cosmetic back to this constant.
     */
    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
                   MenuCosmeticType menuCosmeticType, Rarity rarity, boolean inBoxes, @Nullable AbstractLobbyCosmetic cosmetic,
                   FenvolixBoxType fenvolixBoxType, Rank rank) {
        this.available = available;
        this.id = id;
        this.buyable = buyable;
        this.displayName = displayName;
        this.lowercaseName = displayName.toLowerCase();

        // The display stack is cloned before renaming so the caller's ItemStack is not changed.
        // Because rarity is only read inside this branch, a null rarity is tolerated when display
        // is null, as the suit constructors pass.
        if (display != null) {
            this.displayItem = new ItemBuilder(display.clone()).setName(rarity.getColor() + displayName)
                    .toItemStack();
        } else {
            this.displayItem = null;
        }

        this.menuCosmeticType = menuCosmeticType;
        this.rarity = rarity;

        // A null box type falls back to LOBBY, which keeps getFenvolixBoxType and getBoxType
        // non-null as the annotation promises.
        this.fenvolixBoxType = fenvolixBoxType == null ? FenvolixBoxType.LOBBY : fenvolixBoxType;

        this.cosmetic = cosmetic;
        // With no cosmetic given, HEADS and SUITS get a wearable and every other menu type gets a
        // bare cosmetic, both reporting this constant's id and the menu type's CosmeticType.
        if (this.cosmetic == null) {
            if (menuCosmeticType == MenuCosmeticType.HEADS || menuCosmeticType == MenuCosmeticType.SUITS) {
                this.cosmetic = new AbstractWearable() {
                    @Override
                    public int getId() {
                        return id;
                    }

                    // Reads neededRank from the enclosing constant at call time, so it sees the
                    // value assigned a few lines below even though this object is created first.
                    @Override
                    public Rank getNeededRank() {
                        return LobbyCosmetics.this.neededRank;
                    }

                    @Override
                    public CosmeticType getType() {
                        return menuCosmeticType.getCosmeticType();
                    }
                };
            } else {
                this.cosmetic = new AbstractLobbyCosmetic() {
                    @Override
                    public int getId() {
                        return id;
                    }

                    @Override
                    public CosmeticType getType() {
                        return menuCosmeticType.getCosmeticType();
                    }
                };
            }
        }
        // Back-link used by fromId: the registry returns the AbstractLobbyCosmetic, and
        // getMenuableLobbyCosmetic leads from it back to this constant.
        this.cosmetic.setMenuableLobbyCosmetic(this);
        // neededRank is only assigned after the cosmetic has been created and linked, so anything
        // reached during setMenuableLobbyCosmetic that reads it still sees null.
        this.neededRank = rank == null ? Rank.RANK_0 : rank;
        this.inBoxes = inBoxes;
    }

    /**
     * Shorthand for cosmetics without their own implementation, in the LOBBY box, needing no rank;
     * inBoxes is left to the caller.
     */
    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
                   MenuCosmeticType menuCosmeticType, Rarity rarity, boolean inBoxes) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, inBoxes, null, FenvolixBoxType.LOBBY, Rank.RANK_0);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
                   MenuCosmeticType menuCosmeticType, Rarity rarity) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, true, null, FenvolixBoxType.LOBBY, Rank.RANK_0);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
            MenuCosmeticType menuCosmeticType, Rarity rarity, Rank neededRank) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, true, null, FenvolixBoxType.LOBBY, neededRank);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display, MenuCosmeticType menuCosmeticType,
                   Rarity rarity, FenvolixBoxType fenvolixBoxType) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, true, null, fenvolixBoxType, Rank.RANK_0);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display, MenuCosmeticType menuCosmeticType,
                   Rarity rarity, Rank neededRank, FenvolixBoxType fenvolixBoxType) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, true, null, fenvolixBoxType, neededRank);
    }

    /**
     * Suit shorthand: unavailable, not buyable, no display item and no rarity, so getDisplayItem
     * and getRarity return null for these entries.
     */
    LobbyCosmetics(int id, String displayName, AbstractLobbyCosmetic cosmetic) {
        this(false, false, id, displayName, null, MenuCosmeticType.SUITS, null, true, cosmetic, FenvolixBoxType.LOBBY, Rank.RANK_0);
    }

    LobbyCosmetics(int id, String displayName, AbstractLobbyCosmetic cosmetic, FenvolixBoxType boxType) {
        this(false, false, id, displayName, null, MenuCosmeticType.SUITS, null, true, cosmetic, boxType, Rank.RANK_0);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
            MenuCosmeticType menuCosmeticType, Rarity rarity, AbstractLobbyCosmetic cosmetic) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, true, cosmetic, FenvolixBoxType.LOBBY,
                Rank.RANK_0);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
            MenuCosmeticType menuCosmeticType, Rarity rarity, boolean inBoxes, AbstractLobbyCosmetic cosmetic) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, inBoxes, cosmetic,
                FenvolixBoxType.LOBBY, Rank.RANK_0);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
                   MenuCosmeticType menuCosmeticType, Rarity rarity, Rank neededRank, AbstractLobbyCosmetic cosmetic) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, true, cosmetic, FenvolixBoxType.LOBBY, neededRank);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
                   MenuCosmeticType menuCosmeticType, Rarity rarity, Rank neededRank, boolean inBoxes, AbstractLobbyCosmetic cosmetic) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, inBoxes, cosmetic, FenvolixBoxType.LOBBY, neededRank);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display, MenuCosmeticType menuCosmeticType,
                   Rarity rarity, FenvolixBoxType type, AbstractLobbyCosmetic cosmetic) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, true, cosmetic, type, Rank.RANK_0);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display, MenuCosmeticType menuCosmeticType,
            Rarity rarity, FenvolixBoxType type, boolean inBoxes, AbstractLobbyCosmetic cosmetic) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, inBoxes, cosmetic, type, Rank.RANK_0);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
                   MenuCosmeticType menuCosmeticType, Rarity rarity, Rank neededRank, FenvolixBoxType fenvolixBoxType,
                   AbstractLobbyCosmetic cosmetic) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, true, cosmetic, fenvolixBoxType, neededRank);
    }

    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
                   MenuCosmeticType menuCosmeticType, Rarity rarity, Rank neededRank, FenvolixBoxType fenvolixBoxType,
                   boolean inBoxes, AbstractLobbyCosmetic cosmetic) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, inBoxes, cosmetic, fenvolixBoxType, neededRank);
    }

    /**
     * Passes a null cosmetic through the box-type-and-inBoxes constructor, so the main constructor
     * supplies the default implementation.
     */
    LobbyCosmetics(boolean available, boolean buyable, int id, String displayName, ItemStack display,
            MenuCosmeticType menuCosmeticType, Rarity rarity, boolean inBoxes, FenvolixBoxType boxType) {
        this(available, buyable, id, displayName, display, menuCosmeticType, rarity, boxType, inBoxes, null);
    }

    @Override
    public boolean isAvailable() {
        return this.available;
    }

    @Override
    public boolean isBuyable() {
        return this.buyable;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Precomputed so name matching does not lowercase displayName on each call.
     */
    public String getLowercaseName() {
        return lowercaseName;
    }

    @Override
    public ItemStack getDisplayItem() {
        return this.displayItem;
    }

    @Override
    public MenuCosmeticType getMenuCosmeticType() {
        return this.menuCosmeticType;
    }

    @Override
    public Rarity getRarity() {
        return this.rarity;
    }

    @Nonnull
    public FenvolixBoxType getFenvolixBoxType() {
        return fenvolixBoxType;
    }

    @Nonnull
    @Override
    public Rank getNeededRank() {
        return neededRank;
    }

    @Override
    public boolean isInBoxes() {
        return this.inBoxes;
    }

    public AbstractLobbyCosmetic getCosmetic() {
        return cosmetic;
    }

    public List<String> getCustomLore() {
        return this.customLore;
    }

    /**
     * Looks the id up in the cosmetic API's registry instead of CACHE, so it can return any
     * registered cosmetic's menu entry and returns null for ids that were never registered.
     */
    public static MenuableLobbyCosmetic fromId(int id) {
        LobbyCosmetic ingameCosmetic = API.getCosmeticAPI().getLobbyCosmeticById(id);
        if (ingameCosmetic == null) {
            return null;
        }

        return ingameCosmetic.getMenuableLobbyCosmetic();
    }

    /**
     * Returns null unless the id is registered, and then scans CACHE linearly for the constant
     * with that id; an id registered by some other cosmetic yields null.
     */
    public static LobbyCosmetics fromIdEnum(int id) {
        LobbyCosmetic ingameCosmetic = API.getCosmeticAPI().getLobbyCosmeticById(id);
        if (ingameCosmetic == null) {
            return null;
        }

        for (LobbyCosmetics i : CACHE) {
            if (i.getId() == id) {
                return i;
            }
        }

        return null;
    }

    /**
     * Filters by identity on rarity; an empty or fully unmatched input gives a new empty list.
     */
    public static List<LobbyCosmetics> getCosmeticsFromList(Rarity rarity, List<LobbyCosmetics> cosmetics) {
        List<LobbyCosmetics> list = new ArrayList<>();
        for (LobbyCosmetics cosmetic : cosmetics) {
            if (cosmetic.getRarity() == rarity) {
                list.add(cosmetic);
            }
        }
        return list;
    }

    /**
     * Chooses a cache by which arguments are null: only a box type filters by box, only a type
     * filters by type, and both use the nested cache; each keeps available entries only. For
     * example, getCosmetics(MOUNTS, HALLOWEEN) on first call fills MOUNTS' map and returns the
     * list holding MOUNT_SLIMEYHORSE and MOUNT_SPEEDYSPIDER.
     */
    public static List<LobbyCosmetics> getCosmetics(MenuCosmeticType type, FenvolixBoxType boxType) {
        // No filter at all yields a fresh empty list, not the whole catalogue.
        if (type == null && boxType == null) {
            return new ArrayList<>();
        }

        // The list returned here is the cached instance, so a caller that adds or removes items
        // changes what later calls return.
        if (type == null) {
            if (!cosmeticsPerBox.containsKey(boxType)) {
                List<LobbyCosmetics> list = new ArrayList<>();
                for (LobbyCosmetics lobbyCosmetics : CACHE) {
                    if (lobbyCosmetics.getBoxType() == boxType) {
                        if (lobbyCosmetics.isAvailable())
                            list.add(lobbyCosmetics);
                    }
                }
                cosmeticsPerBox.put(boxType, list);
            }
            return cosmeticsPerBox.get(boxType);
        }

        // Compared with ==, so only the exact MenuCosmeticType constant matches.
        if (boxType == null) {
            if (!cosmeticsPerType.containsKey(type)) {
                List<LobbyCosmetics> list = new ArrayList<>();
                for (LobbyCosmetics lobbyCosmetics : CACHE) {
                    if (lobbyCosmetics.getMenuCosmeticType() == type) {
                        if (lobbyCosmetics.isAvailable())
                            list.add(lobbyCosmetics);
                    }
                }
                cosmeticsPerType.put(type, list);
            }
            return cosmeticsPerType.get(type);
        }

        // The per-type map is seeded with an empty list for every FenvolixBoxType, so any box type
        // in that cache gets a list, possibly empty, and never null.
        if (!cosmeticsPerTypeAndBox.containsKey(type)) {
            // Builds the whole box-to-list map for this type in one pass, so later calls with
            // other box types of the same type are plain lookups.
            Map<BoxType, List<LobbyCosmetics>> map = new HashMap<>();
            for (FenvolixBoxType fenvolixBoxType : FenvolixBoxType.CACHE) {
                map.putIfAbsent(fenvolixBoxType, new ArrayList<>());
            }

            for (LobbyCosmetics lobbyCosmetics : CACHE) {
                if (lobbyCosmetics.getMenuCosmeticType() != type) continue;
                if (!lobbyCosmetics.isAvailable()) continue;

                // An entry whose box type is missing from FenvolixBoxType.CACHE would throw a
                // NullPointerException here, since only cached box types get lists.
                map.get(lobbyCosmetics.getBoxType()).add(lobbyCosmetics);
            }

            cosmeticsPerTypeAndBox.put(type, map);
        }

        // A box type outside FenvolixBoxType.CACHE returns null instead of an empty list.
        return cosmeticsPerTypeAndBox.get(type).get(boxType);
    }

    /**
     * Copies the cached list before removeIf, so the filter never touches the cache; a null result
     * from the two-argument lookup makes the copy throw.
     */
    public static List<LobbyCosmetics> getCosmetics(MenuCosmeticType type, FenvolixBoxType boxType, Predicate<LobbyCosmetics> predicate) {
        List<LobbyCosmetics> rewards = new ArrayList<>(getCosmetics(type, boxType));
        rewards.removeIf(c -> !predicate.test(c));

        return rewards;
    }

    public static List<LobbyCosmetics> getCosmetics(FenvolixBoxType boxType) {
        return getCosmetics(null, boxType);
    }

    public static List<LobbyCosmetics> getCosmetics(MenuCosmeticType type) {
        return getCosmetics(type, null);
    }

    /**
     * Same as passing a null box type: returns the shared cached list itself.
     */
    public static List<LobbyCosmetics> getAllAbstractSuits() {
        return getAllAbstractSuits(null);
    }

    /**
     * A constant counts as a suit when its cosmetic implements Suit, whatever its menu type. If no
     * constant does, the scan runs again on every call because an empty list means "not built".
     */
    public static List<LobbyCosmetics> getAllAbstractSuits(FenvolixBoxType boxType) {
        if (suits.isEmpty()) {
            for (LobbyCosmetics lobbyCosmetics : CACHE) {
                Suit cosmetic = lobbyCosmetics.getLobbyCosmetic(Suit.class);
                if (cosmetic != null)
                    suits.add(lobbyCosmetics);
            }
        }

        // Without a box type the cached list is returned directly; with one, a filtered copy is
        // returned, so only the unfiltered call exposes the cache.
        if (boxType == null) return suits;

        List<LobbyCosmetics> list = new ArrayList<>(suits);
        list.removeIf(c -> c.getBoxType() != boxType);

        return list;
    }

    /**
     * Must run before fromId or fromIdEnum can find this constant, since both resolve ids through
     * the API registry.
     */
    public void register() {
        API.getCosmeticAPI().addCosmetic(this.cosmetic);
    }

    /**
     * Same text the constructor puts on the display item; needs a non-null rarity.
     */
    public String getColoredName() {
        return this.rarity.getColor() + this.displayName;
    }

    @Override
    public boolean isBuyable(LobbyCosmeticUser user) {
        return this.isBuyable() || (this.fenvolixBoxType == FenvolixBoxType.LOBBY && user.getRank() == Rank.RANK_4);
    }

    @Override
    public ItemStack getIcon() {
        return null;
    }

    @Override
    public CosmeticType getType() {
        return this.menuCosmeticType.getCosmeticType();
    }

    @Override
    public BoxType getBoxType() {
        return this.fenvolixBoxType;
    }

    /**
     * Gives the cosmetic cast to the requested type, or null when it does not implement that type;
     * getAllAbstractSuits and the morph lore rely on the null result.
     */
    @Override
    public <T extends LobbyCosmetic> T getLobbyCosmetic(Class<T> clazz) {
        if (clazz.isInstance(this.cosmetic)) {
            return clazz.cast(cosmetic);
        }
        return null;
    }

    @Override
    public String toString() {
        return "name: " + getName() + " id: " + getId();
    }

    /**
     * Builds the menu icon for one user: the real display item if unlocked, otherwise a gray dye
     * (INK_SACK data 8), then lore in a fixed order of season/availability, morph description,
     * rank requirement and finally the action line. Unlocked cosmetics need a non-null display
     * item.
     */
    public ItemBuilder getCosmeticItem(LobbyUser user) {
        int gemCost = getRarity().getPrice();
        boolean active = this.active(user);
        boolean unlocked = user.hasUnlockedCosmetic(this);

        ItemBuilder builder = new ItemBuilder(unlocked
                ? getDisplayItem().clone()
                : new ItemStack(Material.INK_SACK, 1, (short) 8));
        builder.setName(getColoredName());

        // Seasonal entries name their box first; for HALLOWEEN the enum name is lowercased and
        // capitalized to "Halloween", giving "Seasonal Halloween Cosmetic", then "Obtained through
        // seasonal event" for EVENT rarity and a blank line.
        if (getBoxType() != FenvolixBoxType.LOBBY) {
            builder.addLoreLines("&8Seasonal " + StringUtils.capitalize(getBoxType().name().toLowerCase()) + " Cosmetic");

            if (getRarity() == Rarity.NOT_AVAILABLE) {
                builder.addLoreLines("&cThis cosmetic is not available", "&cat the moment");
            } else if (getRarity() == Rarity.EVENT) {
                builder.addLoreLines("&8Obtained through seasonal event");
            }

            builder.addLoreLine("");
        } else {
            if (getRarity() == Rarity.NOT_AVAILABLE) {
                builder.addLoreLines("&cThis cosmetic is not available", " &cat the moment", "");
            } else if (getRarity() == Rarity.EVENT) {
                builder.addLoreLines("&8Obtained through seasonal event", "");
            }
        }

        // Morph lore lists the morph's description, then how it triggers: NONE reads "Always
        // active", CLICK reads "Click to activate" and any other type reads "Sneak to activate".
        if (getMenuCosmeticType() == MenuCosmeticType.MORPHS) {
            Morph morph = getLobbyCosmetic(Morph.class);
            if (morph != null && morph.getDescription() != null) {
                for (String lore : morph.getDescription()) {
                    builder.addLoreLine(lore);
                }
                if (morph.getEffectType() == MorphEffectType.NONE) {
                    builder.addLoreLine(" &7➜ Always active");
                } else {
                    builder.addLoreLine(" &7➜ " + (morph.getEffectType() == MorphEffectType.CLICK ? "Click" : "Sneak") +
                            " to activate");
                }

                builder.addLoreLine("");
            }
        }

        // Drops the last character of the type's name to make it singular, so a name such as
        // "Gadgets" would print "Gadget is not available at the moment"; an empty name would make
        // substring throw.
        if (getRarity() == Rarity.NOT_AVAILABLE) {
            builder.addLoreLine("&c" + getType().getName()
                    .substring(0, getType().getName().length() - 1) + " is not available at the moment");
        }
        // Only ranks with a higher id than RANK_0 add the requirement line.
        if (getNeededRank().getId() > Rank.RANK_0.getId()) {
            builder.addLoreLines("&7Requires " +
                    getNeededRank().getColor() + getNeededRank().getName() + "&7 Rank", "");
        }
        // An active cosmetic glows through a hidden-by-attributes durability enchantment and gets
        // the menu type's deactivate hint.
        if (unlocked && active) {
            builder.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
            builder.addLoreLine(getMenuCosmeticType().getDeactivate());
        }

        // Final line: unlocked, inactive and with enough rank shows the activate hint; locked
        // shows a price or where to get it; every other unlocked case (inactive but under-ranked,
        // or active but under-ranked) adds the requirements line. Unlocked, active and ranked high
        // enough adds nothing here beyond the deactivate hint.
        if (unlocked && !active && user.getRank().getId() >= getNeededRank().getId()) {
            builder.addLoreLine(getMenuCosmeticType().getActivate());
        } else if (!unlocked) {
            if (isBuyable(user)) {
                // The price comes from the rarity alone, so every cosmetic of one rarity costs the
                // same number of gems.
                builder.addLoreLine("&a&lClick &7to buy this cosmetic for &2" + gemCost + " Gems&7.");
            } else {
                builder.addLoreLines("&7You don't own this cosmetic.", "&7Unlock it by opening a");
                // LOBBY entries point to loot boxes or the RANK_4 rank; seasonal ones name their
                // own box.
                if (getBoxType() == FenvolixBoxType.LOBBY) {
                    builder.addLoreLines("&7&lLoot Box&7, or purchase it", "&7anytime with " + Rank.RANK_4.getTabName() + "&7Rank.");
                } else {
                    builder.addLoreLine("&7&l" + getBoxType().getBoxName() + "&7.");
                }
            }
        } else if (!active || user.getRank().getId() < getNeededRank().getId()) {
            builder.addLoreLine("&c▏&7 You do not meet the requirements");
        }

        builder.hideAttributes();
        return builder;
    }

    /**
     * Suits are checked by the armor slot matching their display item's material, so a suit with
     * no display item fails here; other types ask their menu type whether this cosmetic is active.
     */
    public boolean active(LobbyUser user) {
        if (this.menuCosmeticType == MenuCosmeticType.SUITS) {
            return user.active(this, SuitArmor.getByMaterial(this.getDisplayItem().getType()));
        }
        return this.menuCosmeticType.isActive(user, this.cosmetic);
    }

    /**
     * The returned click handler ignores the click kind and re-reads ownership, active state and
     * rank on each click, so it stays correct after purchases or rank changes.
     */
    public MenuClick getClick(LobbyUser user, Runnable updateMenu, Runnable reopenMenu) {
        return type -> {
            // The rank check runs first, so an under-ranked owner can neither activate nor
            // deactivate from the menu; they only get the two messages.
            if (user.hasUnlockedCosmetic(this) && user.getRank().getId() < this.getNeededRank().getId()) {
                user.msg(MinigameCore.getErrorPrefix() + "&7Your rank is not high enough to activate this cosmetic.");
                user.msg(" &8► &7Get your " + this.getNeededRank().getName() + " rank today at &6shop.example");
                return;
            }

            // Activation reruns updateMenu so the icon is rebuilt with its glow and deactivate
            // hint.
            if (user.hasUnlockedCosmetic(this) && !this.active(user) &&  user.getRank().getId() >= this.getNeededRank().getId()) {
                this.menuCosmeticType.onActivate(user, this);
                user.msg(MinigameCore.getSuccessPrefix() + "You activated the " + this.getColoredName());
                user.playSound(Sound.NOTE_PLING, 1f, 2f);
                updateMenu.run();
            } else if (this.active(user)) {
                // Reached by any active cosmetic, whether or not the user owns it, and turns it
                // off.
                this.menuCosmeticType.onDeactivate(user, this);
                user.msg(MinigameCore.getErrorPrefix() + "&7You disabled the " + this.getColoredName());
                user.playSound(Sound.NOTE_PLING, 1f, 2f);
                updateMenu.run();
            } else if (!user.hasUnlockedCosmetic(this) && this.isBuyable(user)) {
                // Unowned and buyable opens the buy menu, which gets reopenMenu to return to this
                // menu afterwards.
                AbstractCosmeticMenu.openCosmeticBuy(user, this, reopenMenu);
            } else {
                // Everything else, such as an unowned cosmetic that cannot be bought, only plays a
                // failure sound.
                user.playSound(Sound.ENDERMAN_TELEPORT, 1f, 0f);
            }
        };
    }
}
