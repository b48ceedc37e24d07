/*
 * Holds a player's BedWars lobby profile. loadServerImpl reads the player's row from the BedWars
 * table, or inserts a new row and sets default balances. completeSetup then builds a scoreboard
 * refreshed on a timer, schedules a rejoin prompt and finishes setup. spawnStatsNPC shows summed
 * per-mode stats on an NPC. The quick-buy layout is stored as JSON through a Gson with a custom
 * adapter and is written back through getGameData, which saveSync hands to
 * DatabaseHelper.updateData. Loading has to finish before completeSetup, since the scoreboard
 * reads the coins and brains set during loading.
 */
package net.fenvolix.minigames.lobby.core.types.bedwars.user;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.syneren.minigames.bedwars.core.shop.gson.QuickBuyItemPair;
import net.syneren.minigames.bedwars.core.shop.gson.QuickBuyTypeAdapter;
import net.fenvolix.minigames.api.database.queries.GameBedWarsQuery;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.panda.PandaServer;
import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.core.game.common.rejoin.RejoinServerInfo;
import net.fenvolix.minigames.core.game.common.rejoin.RejoinUtils;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionProgress;
import net.fenvolix.minigames.core.queue.IncomingQueueData;
import net.fenvolix.minigames.core.scoreboard.BoardBuilder;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FormatUtil;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.lobby.core.user.LobbyUserImpl;
import net.fenvolix.minigames.lobby.npc.FenvolixNPC;
import net.fenvolix.minigames.lobby.npc.NPCType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.logging.Logger;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;

public class LobbyBedWarsUserImpl extends LobbyUserImpl implements LobbyBedWarsUser {
    /**
     * Static, so one location is shared by every user's stats NPC; it is filled from config on the
     * first getLocation call and kept for the life of the class.
     */
    private static Location statsLocation;

    /**
     * Starts empty and is replaced as a whole by setMissionProgress; the getter hands out this
     * same map.
     */
    private Map<Mission, MissionProgress> missionProgress;

    /**
     * The TypeToken keeps the generic type, so Gson builds a Map with Integer keys and
     * QuickBuyItemPair values instead of a raw map of JSON objects.
     */
    private static final Type ITEMS_TYPE = new TypeToken<Map<Integer, QuickBuyItemPair>>() {}.getType();
    /**
     * disableHtmlEscaping writes characters such as < > = as-is in the stored JSON, and
     * QuickBuyTypeAdapter controls how each pair is read and written.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(QuickBuyItemPair.class, new QuickBuyTypeAdapter())
            .create();

    private RejoinServerInfo rejoinServerInfo;
    /**
     * Null means no quick-buy layout: it stays null when the column is null or its JSON fails to
     * parse.
     */
    private Map<Integer, QuickBuyItemPair> quickBuy;

    public LobbyBedWarsUserImpl(String username, UUID uuid) {
        super(username, uuid);

        this.missionProgress = new HashMap<>();
        this.quickBuy = null;
    }

    @Override
    public void loadServerImpl(WaitingLoader loader) {
        // The timer is restarted after the query, so the first log covers connecting and querying,
        // and the second covers reading the row.
        long time = System.nanoTime();

        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(GameBedWarsQuery.SELECT_DATA);
            // Parameter 1 is the user id, so getUserId must already be resolved by the parent
            // class before this runs.
            select.setInt(1, this.getUserId());
            ResultSet rs = select.executeQuery();

            Logger.log("Loading lobby bedwars user data for " + this.getName() + ". (Took " + Logger.ms(time) + " ms)");
            time = System.nanoTime();

            if (rs.next()) {
                // Columns shared by all games are read from this same row by the parent before the
                // BedWars-specific ones.
                super.loadInGameData(rs);

                this.setRejoinServerInfo(deserializeRejoinInfo(rs.getString("rejoin")));
                // A null column skips parsing and leaves quickBuy at its current value, which the
                // constructor set to null.
                String quick_buy = rs.getString("quick_buy");
                if (quick_buy != null) {
                    try {
                        // When a null layout was saved, serializeQuickBuy stores the JSON text
                        // null, and Gson parses that back to a null map here.
                        this.setQuickBuy(GSON.fromJson(quick_buy, ITEMS_TYPE));
                    } catch (Exception e) {
                        // Any parse failure drops the layout instead of failing the load. The chat
                        // notice is delayed 20 ticks, about one second at the normal tick rate.
                        this.setQuickBuy(null);
                        Schedulers.runTaskLater(() -> msg(MinigameCore.getErrorPrefix() + "Your quickbuy setup has been reset due to invalid data."), 20);
                        e.printStackTrace();
                    }
                }

            } else {
                // No row yet: one is inserted with only the user id. The defaults below are set in
                // memory only, not read back from the new row.
                PreparedStatement insert = c.prepareStatement(GameBedWarsQuery.INSERT_DATA);
                insert.setInt(1, this.getUserId());
                insert.execute();

                this.setBrains(0);
                this.setMaxBrains(100);
                this.setCoins(0);
                this.setBrainDropChance(20);
                this.setSelectedArrowTrail(null);
                this.setSelectedWinEffect(null);
                this.setSelectedKillMessage(null);
                this.setSelectedKillEffect(null);
                this.setTalents(new HashMap<>());
            }
            // Reports success to the loader. On SQLException the loader gets false and the early
            // return skips the second timing log.
            loader.verifyResponse(true);
        } catch (SQLException e) {
            e.printStackTrace();
            loader.verifyResponse(false);
            MinigameCore.quickSentryCapture(e);
            return;
        }
        Logger.log("Loading lobby bedwars user data for " + this.getName() + ". (Took " + Logger.ms(time) + " ms)");
    }

    @Override
    protected Map<String, Object> getGameData() {
        Map<String, Object> map = super.getGameData();
        // Adds the quick-buy JSON under the quick_buy key, next to the columns the parent
        // supplies, for saveSync to write.
        map.put("quick_buy", serializeQuickBuy());
        return map;
    }

    @Override
    public void saveSync() {
        // The parent save runs first; this class then opens its own connection to update the
        // BedWars table.
        super.saveSync();

        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement update = DatabaseHelper.updateData(c, this, GameBedWarsQuery.table, this.getGameData());
            // updateData may return null, and in that case no statement is run.
            if (update != null) update.execute();
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    @Override
    public void completeSetup(Player player) {
        super.completeSetup(player);

        // Missions and contracts are handled before the scoreboard is built, and the board exists
        // before the refresh timer below first reads it.
        this.handleMissionJoin();
        this.handleContractsJoin();
        this.setDefaultScoreboard();
        // Runs at once and then every 100 ticks, cancelling itself once the player is offline. It
        // rewrites only the online, coins and brains lines, at the positions set at the end of
        // setDefaultScoreboard.
        new SynerenRunnable() {
            @Override
            public void run() {
                if (!isOnline()) {
                    this.cancel();
                    return;
                }
                if (canSeeScoreboard()) {
                    // TODO: Optimize the code instead to update whenever a value changes.
                    getFenvolixBoard().updateOnline(MinigameCore.getRedis().getTotal());
                    getFenvolixBoard().updateCoins(getCoins());
                    getFenvolixBoard().updateBrains(getBrains(), getMaxBrains());
                }
            }
        }.runTaskTimer(0, 100L);

        // After 60 ticks, off the main thread, asks for a rejoin target. The future is already
        // complete, so whenComplete runs at once, and a null server means no prompt is shown.
        Schedulers.runTaskLaterAsynchronously(() -> this.getRejoinServer().whenComplete((pandaServer, throwable) -> {
            if (pandaServer != null && throwable == null) {
                this.msg(" \n" + MinigameCore.getWarningPrefix() + "You can rejoin the recent game you left.");
                TextComponent c = new TextComponent(TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', " &8►&7 Type &e/rejoin &7or &e&lCLICK HERE &7to enter the game.")));
                c.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&a&lClick &7to rejoin")).create()));
                c.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/rejoin"));
                this.sendMessage(c);
                this.msg("");
            }
        }), 60);

        // Called last, after the scoreboard, the timer and the delayed rejoin check are in place.
        this.completeAfterSetup();
    }

    @Override
    public CompletableFuture<PandaServer> getRejoinServer() {
        CompletableFuture<PandaServer> future = new CompletableFuture<>();

        // The returned future is always already complete: with the PandaServer lambda below, which
        // answers the stored bungee name, or with null when RejoinUtils.canRejoin says no.
        if (RejoinUtils.canRejoin(this)) {
            future.complete(() -> rejoinServerInfo.getBungeeName());
        } else future.complete(null);

        return future;
    }

    @Override
    public void processQueueData(IncomingQueueData incomingQueueData) {
        QueueData queueData = incomingQueueData.getQueueData();
        // Null queue data is dropped here, so the parent never gets it.
        if (queueData == null) return;

        super.processQueueData(incomingQueueData);
    }

    @Override
    public void setDefaultScoreboard() {
        // Each stat is summed over the four modes, e.g. wins of 3, 1, 0 and 2 give a shown total
        // of 6.
        Mode mode = GType.SOLO;
        int soloWins = this.getTotalValue(Stats.WINS, mode);
        int soloKills = this.getTotalValue(Stats.KILLS, mode);
        int soloFinalKills = this.getTotalValue(Stats.FINAL_KILLS, mode);
        int soloBeds = this.getTotalValue(Stats.BED_DESTROYED, mode);
        mode = GType.DOUBLES;
        int doublesWins = this.getTotalValue(Stats.WINS, mode);
        int doublesKills = this.getTotalValue(Stats.KILLS, mode);
        int doublesFinalKills = this.getTotalValue(Stats.FINAL_KILLS, mode);
        int doublesBeds = this.getTotalValue(Stats.BED_DESTROYED, mode);
        mode = GType.TRIPLES;
        int triplesWins = this.getTotalValue(Stats.WINS, mode);
        int triplesKills = this.getTotalValue(Stats.KILLS, mode);
        int triplesFinalKills = this.getTotalValue(Stats.FINAL_KILLS, mode);
        int triplesBeds = this.getTotalValue(Stats.BED_DESTROYED, mode);
        mode = GType.QUAD;
        int quadrupleWins = this.getTotalValue(Stats.WINS, mode);
        int quadrupleKills = this.getTotalValue(Stats.KILLS, mode);
        int quadrupleFinalKills = this.getTotalValue(Stats.FINAL_KILLS, mode);
        int quadrupleBeds = this.getTotalValue(Stats.BED_DESTROYED, mode);

        int totalWins = soloWins + doublesWins + triplesWins + quadrupleWins;
        int totalKills = soloKills + doublesKills + triplesKills + quadrupleKills;
        int totalFinalKills = soloFinalKills + doublesFinalKills + triplesFinalKills + quadrupleFinalKills;
        int totalBeds = soloBeds + doublesBeds + triplesBeds + quadrupleBeds;

        new BoardBuilder(this) {
            @Override
            public String getHeader() {
                return "&e&lBedWars";
            }

            @Override
            public List<String> getLines() {
                return Arrays.asList(
                        FenvolixBoard.getDateFormatted(), "",
                        "&6&l Your Stats",
                        "&fWins:&a " + FormatUtil.format(totalWins),
                        "&fKills:&e " + FormatUtil.format(totalKills),
                        "&fFinal Kills:&b " + FormatUtil.format(totalFinalKills),
                        "&fBeds Destroyed:&c " + FormatUtil.format(totalBeds),
                        "&a",
                        "&6&l Balance",
                        FenvolixBoard.getCoinsFormatted(getCoins()),
                        FenvolixBoard.getBrainsFormatted(getBrains(), getMaxBrains()),
                        "&b",
                        FenvolixBoard.getOnlineFormatted(MinigameCore.getRedis().getTotal()),
                        "");
            }

            @Override
            public String getFooter() {
                return "&6play.minigames.example";
            }
        }.apply();

        // These numbers count upward from the last entry of getLines starting at 1: the final
        // blank is 1, online is 2, the spacer is 3, brains is 4 and coins is 5. Editing the line
        // list means updating them. The board is checked for null in case apply did not create
        // one.
        if (this.getFenvolixBoard() != null) {
            this.getFenvolixBoard().setCoinsLine(5);
            this.getFenvolixBoard().setBrainsLine(4);
            this.getFenvolixBoard().setOnlineLine(2);
        }
    }

    @Override
    public void spawnStatsNPC() {
        Mode mode = GType.SOLO;
        int soloWins = this.getTotalValue(Stats.WINS, mode);
        int soloKills = this.getTotalValue(Stats.KILLS, mode);
        // The WIN_STREAK stat is read for each mode. These values are not summed: the NPC shows
        // their maximum.
        int soloPlayed = this.getTotalValue(Stats.WIN_STREAK, mode);
        int soloFinalKills = this.getTotalValue(Stats.FINAL_KILLS, mode);
        int soloBeds = this.getTotalValue(Stats.BED_DESTROYED, mode);
        mode = GType.DOUBLES;
        int doublesWins = this.getTotalValue(Stats.WINS, mode);
        int doublesKills = this.getTotalValue(Stats.KILLS, mode);
        int doublesPlayed = this.getTotalValue(Stats.WIN_STREAK, mode);
        int doublesFinalKills = this.getTotalValue(Stats.FINAL_KILLS, mode);
        int doublesBeds = this.getTotalValue(Stats.BED_DESTROYED, mode);
        mode = GType.TRIPLES;
        int triplesWins = this.getTotalValue(Stats.WINS, mode);
        int triplesKills = this.getTotalValue(Stats.KILLS, mode);
        int triplesPlayed = this.getTotalValue(Stats.WIN_STREAK, mode);
        int triplesFinalKills = this.getTotalValue(Stats.FINAL_KILLS, mode);
        int triplesBeds = this.getTotalValue(Stats.BED_DESTROYED, mode);
        mode = GType.QUAD;
        int quadrupleWins = this.getTotalValue(Stats.WINS, mode);
        int quadrupleKills = this.getTotalValue(Stats.KILLS, mode);
        int quadruplePlayed = this.getTotalValue(Stats.WIN_STREAK, mode);
        int quadrupleFinalKills = this.getTotalValue(Stats.FINAL_KILLS, mode);
        int quadrupleBeds = this.getTotalValue(Stats.BED_DESTROYED, mode);

        int totalWins = soloWins + doublesWins + triplesWins + quadrupleWins;
        int totalKills = soloKills + doublesKills + triplesKills + quadrupleKills;
        int totalFinalKills = soloFinalKills + doublesFinalKills + triplesFinalKills + quadrupleFinalKills;
        // Collections.max over these four values gives the highest, e.g. 4, 7, 0 and 2 show 7. The
        // list always holds four entries, so max never sees an empty list.
        List<Integer> totalWinStreak = new ArrayList<>(Arrays.asList(soloPlayed, doublesPlayed, triplesPlayed, quadruplePlayed));
        int totalBeds = soloBeds + doublesBeds + triplesBeds + quadrupleBeds;

        FenvolixNPC npc = new FenvolixNPC(Utils.color("&eYour &6&lBedWars&r&e statistics"), " ",
                Utils.color("&fTotal Wins: &a" + totalWins), " ",
                Utils.color("&fTotal Kills: &a" + totalKills), " ",
                Utils.color("&fTotal Final Kills: &a" + totalFinalKills), " ",
                Utils.color("&fTotal Beds Destroyed: &a" + totalBeds), " ",
                Utils.color("&fCurrent Highest Winstreak: &a" + Collections.max(totalWinStreak)), " ",
                Utils.color("&6&lLEFT CLICK&r&f ➟&r&e Toggle stats cycle"),
                Utils.color("&6&lRIGHT CLICK&r&f ➟&r&e More stats info")) {

            @Override
            public Location getLocation() {
                if (statsLocation == null) {
                    // When the statsSpawn key is missing, the built-in default location string is
                    // parsed instead. Because the result is cached statically, config changes are
                    // not picked up while the class stays loaded.
                    statsLocation = LocationSerializer.deserialize(MinigameCore.getConfig().getString("statsSpawn", "lobby_0.5_60_0.5_0.0_0.0"));
                }
                return statsLocation;
            }

        };

        // Spawned for this user alone as a STATS_NPC, with a bed item converted to an NMS stack.
        npc.spawn(this, NPCType.STATS_NPC, CraftItemStack.asNMSCopy(new ItemBuilder(Material.BED).toItemStack()));
    }

    private String serializeQuickBuy() {
        // Serializes with the explicit map type. A null layout turns into the JSON text null,
        // which loadServerImpl reads back as null.
        return GSON.toJson(quickBuy, ITEMS_TYPE);
    }

    @Override
    public Map<Mission, MissionProgress> getMissionProgress() {
        // Returns the live map, so callers that change it change this user's state.
        return missionProgress;
    }

    @Override
    public RejoinServerInfo getRejoinServerInfo() {
        return rejoinServerInfo;
    }

    @Override
    public Map<Integer, QuickBuyItemPair> getQuickBuy() {
        return quickBuy;
    }

    @Override
    public void setMissionProgress(Map<Mission, MissionProgress> missionProgress) {
        this.missionProgress = missionProgress;
    }

    @Override
    public void setRejoinServerInfo(RejoinServerInfo rejoinServerInfo) {
        // Also called during loading with the value rebuilt from the rejoin column;
        // getRejoinServer reads its bungee name.
        this.rejoinServerInfo = rejoinServerInfo;
    }

    @Override
    public void setQuickBuy(Map<Integer, QuickBuyItemPair> quickBuy) {
        // A null value marks the layout as absent, and getGameData still writes it through
        // serializeQuickBuy.
        this.quickBuy = quickBuy;
    }
}
