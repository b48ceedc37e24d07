/*
 * Holds one player's BedWars session: it loads the BedWars database row (rejoin info and quick-buy
 * layout) after the inherited in-game data, and writes both back on a synchronous save. During a
 * match it tracks team membership, the shop item held for each tool type, the stored leggings and
 * boots, and a respawning flag. startRespawning runs the death-to-respawn cycle with two scheduled
 * tasks that share that flag and a millisecond deadline. copyFromRejoin rebuilds team, stats,
 * armour and tools from an earlier session's RejoinInfo. Final-kill and bed counters read either
 * the career total or the current session through inherited stat helpers.
 */
package net.fenvolix.minigames.bedwars.core.users;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.syneren.minigames.bedwars.core.shop.Shop;
import net.syneren.minigames.bedwars.core.shop.ShopItem;
import net.syneren.minigames.bedwars.core.shop.ToolType;
import net.syneren.minigames.bedwars.core.shop.gson.QuickBuyItemPair;
import net.syneren.minigames.bedwars.core.shop.gson.QuickBuyTypeAdapter;
import net.syneren.minigames.bedwars.core.shop.fenvolix.normal.FenvolixToolType;
import net.fenvolix.minigames.api.database.queries.GameBedWarsQuery;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.handler.rejoin.RejoinInfo;
import net.fenvolix.minigames.bedwars.shop.ArmorTier;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.bedwars.upgrades.UpgradeType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.core.game.common.rejoin.RejoinServerInfo;
import net.fenvolix.minigames.core.game.events.GameJoinEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.items.talent.bedwars.BedWarsTalents;
import net.fenvolix.minigames.core.scoreboard.BoardBuilder;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.game.TeamUser;
import net.fenvolix.minigames.core.users.game.impl.IngameUserImpl;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * BedWars-specific in-game user that adds the BedWars data row, team bookkeeping, armour and tool
 * state, and the respawn routine to the shared in-game user.
 */
public class BedUserImpl extends IngameUserImpl implements BedUser {

    private static final Calendar cal = Calendar.getInstance();

    /**
     * Guards startRespawning against a second overlapping cycle; set at its start and cleared when
     * the timer task finishes or finds the player offline.
     */
    private boolean respawning = false;

    /**
     * Current shop item per tool type; respawning can replace entries with the item one step back,
     * and setTools swaps the whole map reference.
     */
    private Map<ToolType, ShopItem> tools = new HashMap<>();
    private BedWarsTeam team;

    private int bedsBroken;

    private int previousStreak;

    /**
     * Stays null when the column is null, holds the JSON literal null, or fails to parse.
     */
    private Map<Integer, QuickBuyItemPair> quickBuy = null;

    private RejoinServerInfo rejoinServerInfo;

    private long lastBow;
    /**
     * Concurrent map, so entries can be read and written from different threads without external
     * locking.
     */
    private final Map<String, HoloAPI> holograms = new ConcurrentHashMap<>();

    private ArmorTier armorTier = ArmorTier.LEATHER;

    /**
     * When both this and gameBoots are set, a respawn re-equips them instead of building new
     * leather pieces.
     */
    private ItemStack gameLeggings;
    private ItemStack gameBoots;
    /**
     * Starts as an empty array rather than null.
     */
    private ItemStack[] armour = new ItemStack[0];

    public BedUserImpl(String name, UUID uuid) {
        super(name, uuid);
    }

    /**
     * Reads the BedWars row for this user id and reports the result through the loader. A missing
     * row refuses the player and returns without calling verifyResponse. An SQL error reports
     * false. A bad quick-buy value does not fail the load.
     */
    @Override
    public void loadSecond(WaitingLoader loader) {
        if (stopDataLoad(loader))
            return;

        // The first timer measures the query; it is restarted before processing so the second log
        // line measures only row handling.
        long startTime = System.nanoTime();
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(GameBedWarsQuery.SELECT_DATA);
            select.setInt(1, getUserId());
            ResultSet rs = select.executeQuery();
            Logger.log("Loading bedwars user data for " + getName() + ". (Took " +
                    Logger.ms(startTime) + " ms)");
            startTime = System.nanoTime();

            // With no BedWars row the player is refused; the message shows the row is expected to
            // exist once the player has been in the BedWars lobby.
            if (!rs.next()) {
                loader.disallow("&cYou need to join BedWars lobby before playing a game.");
                return;
            }

            // Inherited in-game columns are read from this same result set before the
            // BedWars-specific columns.
            super.loadInGameData(rs);
            setRejoinServerInfo(deserializeRejoinInfo(rs.getString("rejoin")));

            String quick_buy = rs.getString("quick_buy");
            if (quick_buy != null) {
                try {
                    // On parse failure the layout is reset to null, the stack trace is printed,
                    // and the player is messaged 20 ticks later.
                    setQuickBuy(GSON.fromJson(quick_buy, ITEMS_TYPE));
                } catch (Exception ignore) {
                    setQuickBuy(null);

                    Schedulers.runTaskLater(
                            () -> msg(MinigameCore.getErrorPrefix() + "Your quickbuy setup has been reset due to invalid data."),
                            20L
                    );
                    ignore.printStackTrace();
                }
            }

            Logger.log("Processing bedwars user data for " + getName() + ". (Took " +
                    Logger.ms(startTime) + " ms)");
            loader.verifyResponse(true);
        } catch (SQLException e) {
            e.printStackTrace();
            loader.verifyResponse(false);

            MinigameCore.quickSentryCapture(e);
        }
    }

    /**
     * Finishes the player, then fires GameJoinEvent; if a listener cancels it, the base setup and
     * the name tag update are both skipped.
     */
    @Override
    public void completeSetup(Player player) {
        super.completePlayer(player);
        final GameJoinEvent event = new GameJoinEvent(this);

        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled())
            return;

        super.completeSetup(player);
        adjustNameTag();
    }

    /**
     * The TypeToken keeps the generic type that erasure would lose, so Gson builds Integer keys
     * and QuickBuyItemPair values instead of strings and raw maps.
     */
    private static final Type ITEMS_TYPE = new TypeToken<Map<Integer, QuickBuyItemPair>>() {
    }.getType();
    /**
     * HTML escaping is off so characters such as < > & are stored literally; each pair goes
     * through QuickBuyTypeAdapter.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(QuickBuyItemPair.class, new QuickBuyTypeAdapter())
            .create();

    /**
     * A null layout is written as the text null; on the next load Gson turns that text back into
     * null, so the round trip keeps it empty.
     */
    private String serializeQuickBuy() {
        return GSON.toJson(quickBuy, ITEMS_TYPE);
    }

    /**
     * Returns the inherited column map with the two BedWars columns added, so callers get both
     * sets in one map.
     */
    @Override
    protected Map<String, Object> getData() {
        Map<String, Object> map = super.getData();

        map.put("quick_buy", serializeQuickBuy());
        map.put("rejoin", serializeRejoinInfo());

        return map;
    }

    /**
     * Saves the inherited data first, then updates the BedWars table with the full getData map;
     * when DatabaseHelper.updateData returns null nothing is executed. Errors are printed and
     * passed to quickSentryCapture, not rethrown.
     */
    @Override
    public void saveSync() {
        super.saveSync();

        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement statement = DatabaseHelper.updateData(c, this, GameBedWarsQuery.table, getData());
            if (statement != null) {
                statement.execute();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    @Override
    public void addFinalKills(int amount) {
        addStat(Stats.FINAL_KILLS, amount);
    }

    /**
     * true reads the counter for the current session only; false reads the stored total.
     */
    @Override
    public int getFinalKills(boolean sessionOnly) {
        if (!sessionOnly) return getTotalValue(Stats.FINAL_KILLS);
        return getSessionStat(Stats.FINAL_KILLS);
    }

    @Override
    public int getDestroyedBeds(boolean sessionOnly) {
        if (!sessionOnly) return getTotalValue(Stats.BED_DESTROYED);
        return getSessionStat(Stats.BED_DESTROYED);
    }

    @Override
    public void addDestroyedBeds() {
        addStat(Stats.BED_DESTROYED, 1);
    }

    /**
     * Leaves the previous team, removes any member entry filed under this user's name from the new
     * team, then adds this object, so an older entry with the same name is replaced by this
     * instance. Passing null only leaves the old team.
     */
    @Override
    public void setTeam(BedWarsTeam team) {
        if (this.team != null) {
            this.team.removeMember(this);
        }
        this.team = team;

        if (team != null && getName() != null) {
            this.team.removeMember(getName());
        }

        if (this.team != null) {
            this.team.getMembers().add(this);
        }
    }

    /**
     * Builds the board in two passes: placeholder lines first, then the real text for each team is
     * written by index after the board is applied.
     */
    @Override
    public void setGameScoreboard() {
        List<String> lines = new ArrayList<>();

        lines.add(FenvolixBoard.getDateFormatted());

        lines.add("&r");

        // Six fixed lines come first (date plus five blanks), then one placeholder per activated
        // team; with 4 active teams the board gets 10 lines.
        lines.add("&r&r");
        lines.add("&r&r&r");
        lines.add("&r&r&r&r");
        lines.add("&r&r&r&r&r");

        for (BedWarsTeam team : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeams()) {
            if (!team.isActivated()) continue;
            lines.add("&r&r&r&r&r&r");
        }

        new BoardBuilder(this) {
            @Override
            public String getHeader() {
                return "&e&lBedWars";
            }

            @Override
            public List<String> getLines() {
                return lines;
            }

            @Override
            public String getFooter() {
                return "&6play.example";
            }
        }.apply();

        // Team lines and the health displays are set only when applying produced a board.
        if (getFenvolixBoard() != null) {
            for (BedWarsTeam team : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeams()) {
                if (!team.isActivated()) continue;

                getFenvolixBoard().setLine(team.getScoreboardLine(), Utils.color(team.getScoreboardDisplay(this)));
            }

            getFenvolixBoard().useHeartsBelowName();
            getFenvolixBoard().useListHealth();
        }
    }

    @Override
    public boolean hasTeam() {
        return team != null;
    }

    /**
     * Casts to BedWarsTeam, so any other Team type throws ClassCastException. Unlike the other
     * overload it does not leave the previous team, and it adds this user only if the member list
     * does not already hold it.
     */
    @Override
    public void setTeam(Team team) {
        this.team = (BedWarsTeam) team;

        if (this.team != null && !this.team.getMembers().contains(this)) {
            this.team.getMembers().add(this);
        }
    }

    /**
     * False when either side has no team; otherwise the two team objects are compared with equals.
     */
    @Override
    public boolean areTeamMates(TeamUser user) {
        if (getTeam() == null || user.getTeam() == null)
            return false;

        return getTeam().equals(user.getTeam());
    }

    /**
     * Stores the boots for later respawns and equips them now.
     */
    @Override
    public void setGameBoots(ItemStack gameBoots) {
        this.gameBoots = gameBoots;
        this.setBoots(gameBoots);
    }

    @Override
    public void setGameLeggings(ItemStack gameLeggings) {
        this.gameLeggings = gameLeggings;
        this.setLeggings(gameLeggings);
    }

    /**
     * Does nothing if a cycle is already running. The wait is the RESPAWN_TIMER talent value or
     * 5.5 seconds, turned into an absolute deadline: 5.5 becomes 5500 ms after now. One tick later
     * the player is moved 15 blocks above the map spawn in spectator mode and tagged with
     * bwRespawn metadata. A task then runs every 2 ticks until the deadline.
     */
    @Override
    public void startRespawning() {
        if (respawning) return;
        respawning = true;

        double seconds = isTalentActive(BedWarsTalents.RESPAWN_TIMER) ?
                this.getTalentLevel(BedWarsTalents.RESPAWN_TIMER).getValue() : 5.5D;

        seconds = seconds * 1000;
        long onRespawn = (long) (System.currentTimeMillis() + seconds);

        new SynerenRunnable() {

            @Override
            public void run() {
                if (!isOnline()) return;
                teleport(BedWarsPlugin.getInstance().getSpawnLocation().clone().add(0, 15, 0));
                setGameMode(GameMode.SPECTATOR);
                setMetadata("bwRespawn", new FixedMetadataValue(BedWarsPlugin.getInstance(), true));
            }
        }.runTaskLater(1L);

        new SynerenRunnable() {
            @Override
            public void run() {
                // A player who goes offline mid-countdown stops the task and clears the flag, so a
                // later death can start a new cycle.
                if (!isOnline()) {
                    cancel();
                    respawning = false;
                    return;
                }

                // The countdown shows time left rounded to one decimal: 3240 ms left shows 3.2. If
                // the game leaves IN_GAME the countdown ends at once and the player respawns.
                if (System.currentTimeMillis() < onRespawn && GameState.currentState(GameState.IN_GAME)) {
                    String title = getTeam().isBedAlive() ? "&cYOU DIED" : "&cBED DESTROYED";
                    sendTitle(0, 5, 0, title, "&fRespawning in "
                            + Utils.round((onRespawn - System.currentTimeMillis()) / 1000D, 1) +
                            "&f seconds");
                    return;
                }

                BedWarsTeam team = getTeam();
                teleport(team.getSpawnLocation());
                setGameMode(GameMode.SURVIVAL);
                removeMetadata("bwRespawn", BedWarsPlugin.getInstance());

                // Spawn protection in ms: the GUARDIAN_ANGEL value is cast to long before
                // multiplying, so 2.7 becomes 2000; the default is 3000.
                setSpawnProtection(isTalentActive(BedWarsTalents.GUARDIAN_ANGEL) ?
                        (long) getTalentLevel(BedWarsTalents.GUARDIAN_ANGEL).getValue() * 1000L :
                        3000L);

                // The inventory is cleared before armour and items are given again.
                getInventory().clear();
                // In SANTA mode the helmet is white and the chestplate colour depends only on
                // whether the team colour is GREEN.
                if (MinigameCore.getTeamManager().getTeamType() == GType.SANTA) {
                    setHelmet(new ItemBuilder(Material.LEATHER_HELMET)
                            .setName(getTeam().getColor() + "Team " + getTeam().getName() + " Helmet")
                            .setLeatherArmorColor(Color.WHITE));

                    if (team.getColor() == ChatColor.GREEN) {
                        setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE)
                                .setName(getTeam().getColor() + "Team " + getTeam().getName() + " Chestplate")
                                .setLeatherArmorColor(Color.fromRGB(102, 127, 51)).toItemStack());
                    } else {
                        setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE)
                                .setName(getTeam().getColor() + "Team " + getTeam().getName() + " Chestplate")
                                .setLeatherArmorColor(Color.fromRGB(153, 51, 51)).toItemStack());
                    }
                } else {
                    setHelmet(new ItemBuilder(Material.LEATHER_HELMET)
                            .setName(getTeam().getColor() + "Team " + getTeam().getName() + " Helmet")
                            .setLeatherArmorColor(team.getTeamColor().getColor()).toItemStack());
                    setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE)
                            .setName(getTeam().getColor() + "Team " + getTeam().getName() + " Chestplate")
                            .setLeatherArmorColor(team.getTeamColor().getColor()).toItemStack());
                }

                // Stored leggings and boots are reused only when both are set; otherwise both are
                // rebuilt as leather in the team colour.
                if (getGameBoots() != null && getGameLeggings() != null) {
                    setLeggings(getGameLeggings());
                    setBoots(getGameBoots());
                } else {
                    setLeggings(new ItemBuilder(Material.LEATHER_LEGGINGS)
                            .setName(getTeam().getColor() + "Team " + getTeam().getName() + " Leggings")
                            .setLeatherArmorColor(team.getTeamColor().getColor()).toItemStack());
                    setBoots(new ItemBuilder(Material.LEATHER_BOOTS)
                            .setName(getTeam().getColor() + "Team " + getTeam().getName() + " Boots")
                            .setLeatherArmorColor(team.getTeamColor().getColor()).toItemStack());
                }

                BedWarsPlugin.getInstance().getShopManager().spawnHolos(BedUserImpl.this);

                getInventory().addItem(new ItemBuilder(Material.WOOD_SWORD).setName("&7Wooden Sword").toItemStack());

                // Always true here, so each non-shear tool is replaced by
                // type.getPreviousToolFor(current); the getItemIdForCurrent branch is not reached
                // in this method.
                boolean shouldDowngradeTool = true;

                for (ToolType type : BedWarsPlugin.getInstance().getMode().getTools()) {
                    if (!hasTool(type)) continue;

                    // Shears are given back unchanged and never downgraded.
                    if (type == FenvolixToolType.SHEAR) {
                        getInventory().addItem(getTools().get(FenvolixToolType.SHEAR).getItemStack());
                    } else {
                        // A result of -1 gives nothing and leaves the map entry as it was. A
                        // missing shop or item skips that tool. Otherwise the map is updated, so
                        // the next respawn starts from the item just given.
                        int toolToGive = shouldDowngradeTool ? type.getPreviousToolFor(tools.get(type)) : getItemIdForCurrent(type);
                        if (toolToGive > -1) {
                            Shop shop = Shop.getFromId(type.getShopId());
                            if (shop == null) continue;

                            ShopItem item = shop.getItemById(toolToGive);
                            if (item == null) continue;

                            getTools().put(type, item);
                            getInventory().addItem(item.getItemStack());
                        }
                    }
                }

                if (MinigameCore.getTeamManager().getTeamType() == GType.SANTA) {
                    // Wool is given only when getLastTicked for the key is 0 or less; the stored
                    // value is then set to now plus 120000 ms.
                    if (getLastTicked("santa-wool") <= 0) {
                        getInventory().addItem(new ItemBuilder(Material.WOOL, 32, team.getTeamColor().getData())
                                .setName(getTeam().getTeamColor().getChatColor() + team.getName() + " Wool").toItemStack());
                        setLastTicked("santa-wool", System.currentTimeMillis() + (120 * 1000));
                    }
                }

                // Each team upgrade with a level above 0 reapplies its effect to this player,
                // receiving that level.
                for (Map.Entry<UpgradeType, Integer> upgradeEntry : getTeam().getUpgrades().entrySet()) {

                    if (upgradeEntry.getValue() > 0) {
                        upgradeEntry.getKey().getUpgrade().onRespawn(BedUserImpl.this,
                                getTeam(), upgradeEntry.getValue());
                    }
                }

                // The task stops and the flag clears before effects and the mode's respawn hook
                // run.
                cancel();
                respawning = false;

                applyPrivategameEffects();
                BedWarsPlugin.getInstance().getMode().onRespawn(BedUserImpl.this);
            }
        }.runTaskTimer(2L, 2L);
    }

    /**
     * Kill message text is the formatted total kill count.
     */
    @Override
    public String getStatisticKillMessage() {
        return Utils.format(getTotalKills());
    }

    /**
     * Rebuilds state from a previous session. getTeam returns BedWarsTeam, so the overload that
     * replaces the same-named member is used. The last-moved time is reset to now. Tools are given
     * back at their current level, with no downgrade, and looked up through the shop manager.
     */
    @Override
    public void copyFromRejoin(RejoinInfo info) {
        this.setTeam(info.getUser().getTeam());
        this.setSessionStats(info.getUser().getSessionStats());
        this.setLastMoved(System.currentTimeMillis());

        this.setArmorTier(info.getUser().getArmorTier());
        this.setGameLeggings(info.getUser().getGameLeggings());
        this.setGameBoots(info.getUser().getGameBoots());

        this.setTools(info.getTools());

        for (ToolType type : BedWarsPlugin.getInstance().getMode().getTools()) {
            if (!hasTool(type)) continue;

            if (type == FenvolixToolType.SHEAR) {
                getInventory().addItem(getTools().get(FenvolixToolType.SHEAR).getItemStack());
            } else {
                // Only an id above -1 whose shop item exists gives an item.
                int currentTool = getItemIdForCurrent(type);
                if (currentTool > -1) {
                    ShopItem item = BedWarsPlugin.getInstance().getShopManager().getFromId(type.getShopId()).getItemById(currentTool);

                    if(item != null) {
                        getInventory().addItem(item.getItemStack());
                    }
                }
            }
        }
    }

    @Override
    public boolean isRespawning() {
        return respawning;
    }

    @Override
    public Map<ToolType, ShopItem> getTools() {
        return tools;
    }

    @Override
    public BedWarsTeam getTeam() {
        return team;
    }

    public int getBedsBroken() {
        return bedsBroken;
    }

    public int getPreviousStreak() {
        return previousStreak;
    }

    @Override
    public Map<Integer, QuickBuyItemPair> getQuickBuy() {
        return quickBuy;
    }

    @Override
    public RejoinServerInfo getRejoinServerInfo() {
        return rejoinServerInfo;
    }

    @Override
    public long getLastBow() {
        return lastBow;
    }

    @Override
    public Map<String, HoloAPI> getHolograms() {
        return holograms;
    }

    @Override
    public ArmorTier getArmorTier() {
        return armorTier;
    }

    @Override
    public ItemStack getGameLeggings() {
        return gameLeggings;
    }

    @Override
    public ItemStack getGameBoots() {
        return gameBoots;
    }

    public ItemStack[] getArmour() {
        return armour;
    }

    @Override
    public void setRespawning(boolean respawning) {
        this.respawning = respawning;
    }

    /**
     * Replaces the map reference; later changes through getTools act on the map passed in here.
     */
    @Override
    public void setTools(Map<ToolType, ShopItem> tools) {
        this.tools = tools;
    }

    public void setBedsBroken(int bedsBroken) {
        this.bedsBroken = bedsBroken;
    }

    public void setPreviousStreak(int previousStreak) {
        this.previousStreak = previousStreak;
    }

    /**
     * Null is allowed and is saved as the text null.
     */
    @Override
    public void setQuickBuy(Map<Integer, QuickBuyItemPair> quickBuy) {
        this.quickBuy = quickBuy;
    }

    @Override
    public void setRejoinServerInfo(RejoinServerInfo rejoinServerInfo) {
        this.rejoinServerInfo = rejoinServerInfo;
    }

    @Override
    public void setLastBow(long lastBow) {
        this.lastBow = lastBow;
    }

    @Override
    public void setArmorTier(ArmorTier armorTier) {
        this.armorTier = armorTier;
    }

    public void setArmour(ItemStack[] armour) {
        this.armour = armour;
    }
}
