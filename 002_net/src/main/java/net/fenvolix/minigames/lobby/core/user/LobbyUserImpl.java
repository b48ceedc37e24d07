/*
 * Holds the lobby-side state of one player (gems, loot boxes, settings, lobby and in-game
 * cosmetics, votes, missions, brains and parkour) and moves it between the database, queued
 * rewards and the live player. loadSecond reads the lobby data row, inserting a blank one on first
 * join, then processes the user's queue on the same connection and finally hands over to the
 * subclass through loadServerImpl. loadInGameData fills the game-mode columns from a separate
 * result set. Once the player is online, completeSetup applies the loaded queue items, rank,
 * cosmetics, visibility, flight and join messages, and schedules delayed reminders.
 * processQueueData routes each queued reward by type and disposes of an item only when it was
 * handled here, leaving other items for servers of the matching game mode. getData and getGameData
 * build column-to-value maps that mirror the two loaders, and saveSync writes the lobby map.
 */
package net.fenvolix.minigames.lobby.core.user;

import com.google.common.collect.Maps;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.syneren.common.Core;
import net.syneren.common.member.Members;
import net.syneren.common.member.core.CommonDataMember;
import net.syneren.common.member.interfaces.DiscordMember;
import net.syneren.common.member.interfaces.EmailMember;
import net.syneren.common.member.interfaces.Member;
import net.syneren.common.modules.modules.chat.ChatUtil;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.MenuableIngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.types.ClickEffect;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Cloak;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Gadget;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Morph;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Mount;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Particle;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Suit;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Wearable;
import net.fenvolix.minigames.api.database.queries.GameLobbyDataQuery;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.rewards.LevelRewards;
import net.fenvolix.minigames.api.game.rewards.color.LevelBracketColor;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.setting.LobbySetting;
import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.time.StatIntervalImpl;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.talent.Talent;
import net.fenvolix.minigames.api.talent.TalentData;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.ContractEntityData;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.lobby.parkour.Parkour;
import net.fenvolix.minigames.core.lobby.parkour.ParkourData;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionProgress;
import net.fenvolix.minigames.core.queue.IncomingQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.BoosterQueueData;
import net.fenvolix.minigames.core.queue.type.BrainsQueueData;
import net.fenvolix.minigames.core.queue.type.CoinsQueueData;
import net.fenvolix.minigames.core.queue.type.CosmeticQueueData;
import net.fenvolix.minigames.core.queue.type.EastergameQueueData;
import net.fenvolix.minigames.core.queue.type.ExperienceQueueData;
import net.fenvolix.minigames.core.queue.type.GemsQueueData;
import net.fenvolix.minigames.core.queue.type.HalloweenQueueData;
import net.fenvolix.minigames.core.queue.type.IngameCosmeticQueueData;
import net.fenvolix.minigames.core.queue.type.LevelBracketColorQueueData;
import net.fenvolix.minigames.core.queue.type.LootBoxBundleQueueData;
import net.fenvolix.minigames.core.queue.type.LootBoxQueueData;
import net.fenvolix.minigames.core.queue.type.TipQueueData;
import net.fenvolix.minigames.core.queue.type.VoteQueueData;
import net.fenvolix.minigames.core.queue.type.VoteStatQueueData;
import net.fenvolix.minigames.core.queue.type.impl.BoosterQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.IngameCosmeticQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.VoteStatQueueDataImpl;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.seasonal.SeasonalEvents;
import net.fenvolix.minigames.core.users.game.impl.GameUserImpl;
import net.fenvolix.minigames.core.vote.VoteData;
import net.fenvolix.minigames.corelobby.addons.joinmessage.LobbyJoinMessage;
import net.fenvolix.minigames.corelobby.addons.leaderboard.HoloInteract;
import net.fenvolix.minigames.corelobby.addons.leaderboard.type.ILeaderboard;
import net.fenvolix.minigames.corelobby.skullhunt.SkullHuntAddon;
import net.fenvolix.minigames.corelobby.skullhunt.SkullHuntInfo;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.lobby.LobbyPlugin;
import net.fenvolix.minigames.lobby.addons.brainwasher.data.BrainWasherInformation;
import net.fenvolix.minigames.lobby.addons.mailman.DeliveryTypeInfo;
import net.fenvolix.minigames.lobby.addons.mailman.deliveries.cosmetics.SpecialCosmeticType;
import net.fenvolix.minigames.lobby.addons.mailman.interfaces.LobbyDelivery;
import net.fenvolix.minigames.lobby.commands.lobby.cmds.CmdLootbox;
import net.fenvolix.minigames.lobby.commands.message.Conversation;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.core.CosmeticHandler;
import net.fenvolix.minigames.lobby.cosmetics.ingame.IngameCosmeticsRewards;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.AbstractLootBox;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.interfaces.AbstractLootBoxHandler;
import net.fenvolix.minigames.lobby.npc.FenvolixNPC;
import net.fenvolix.minigames.lobby.npc.NPCType;
import net.fenvolix.minigames.lobby.settings.FenvolixLobbySettings;
import net.fenvolix.minigames.util.LazyLocation;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.logging.Logger;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Abstract: a subclass supplies loadServerImpl, which loadSecond calls last and only after the
 * lobby row and queue were read without an SQLException. Most fields are plain state behind
 * getters and setters. The collections start empty, so code reading them before the database load
 * sees empty data rather than null. The exceptions are deliveries, readBooks and skullHunts, which
 * stay null until loaded.
 */
public abstract class LobbyUserImpl extends GameUserImpl implements LobbyUser {
    /**
     * Leaderboard -> Entries
     */
    private final Map<Stat, Map<StatInterval, HoloAPI>> leaderboardsCache = new ConcurrentHashMap<>();

    /**
     * Holograms for this user, keyed by a string. Like the leaderboard cache this is a
     * ConcurrentHashMap, so concurrent readers and writers need no external lock.
     */
    private final Map<String, HoloAPI> holograms = new ConcurrentHashMap<>();

    /**
     * Maps each NPC type to the entity id set through setNpcData. getNpcEntityId falls back to 0
     * for a type that was never registered, so 0 must not be treated as a real entity id.
     */
    private final Map<NPCType, Integer> npcTypeData = new HashMap<>();
    /**
     * NPCs added for this user, in insertion order. getAllNPCs hands out a HashSet copy rather
     * than this list, so callers cannot change it through that method.
     */
    private final List<FenvolixNPC> npcs = new ArrayList<>();

    /**
     * Live list exposed through getDisposalQueue. processQueueData calls disposeQueueData for each
     * item it has fully handled, and leaves unhandled items untouched.
     */
    private final List<IncomingQueueData> disposalQueue = new ArrayList<>();
    private boolean processingQueue;

    private Conversation conversation;
    /**
     * Queue items gathered before the player is online. completeSetup passes this list to
     * processQueue once the connection exists, so rewards are applied to a live player.
     */
    private List<IncomingQueueData> loadedQueueData = new ArrayList<>();

    /**
     * Counts recent votes accepted by handleVoteQueue since the last handleVotes call. handleVotes
     * turns the count into crate keys and a broadcast, then zeroes it.
     */
    private int votesProcessed = 0;

    /**
     * Set to 0 explicitly for a user whose lobby row did not exist yet. Otherwise it is read from
     * the "gems" column.
     */
    private int gems;

    private List<AbstractLootBox> boxes = new ArrayList<>();
    private Map<LobbySetting<?>, Object> settings = new HashMap<>();
    private Map<Booster, Integer> boosters = new HashMap<>();

    private List<LevelRewards> claimedRewards = new ArrayList<>();

    /**
     * No initializer: null until loadSecond sets it from the "deliveries" column, and it stays
     * null if the user has no lobby row.
     */
    private Map<Integer, DeliveryTypeInfo> deliveries;
    private Map<Integer, Long> readBooks;

    /**
     * Starts at the TOTAL interval until the user picks another one.
     */
    private StatInterval displayedLeaderboardInterval = StatIntervalImpl.TOTAL;

    private boolean vanished;

    private boolean moved;

    private List<String> playersMessaged = new ArrayList<>();

    private int totalVotes;
    private int voteCrystals;
    private VoteData voteData;

    /**
     * Unlocked lobby cosmetic mapped to its unlock time in epoch milliseconds. setCosmeticsData
     * may store null, and getCosmeticsData then recreates an empty map.
     */
    private Map<LobbyCosmetic, Long> cosmeticsData = new HashMap<>();
    /**
     * Equipped lobby cosmetics, one per slot, where null means nothing is equipped. loadSecond
     * reads them from id columns in which 0 means none, getData writes 0 back for null, and
     * handleUserCosmetics drops any that the current rank no longer allows.
     */
    private Particle activeParticle;
    private Cloak activeCloak;
    private Gadget activeGadget;
    private Morph activeMorph;
    private Wearable activeHead;
    private Wearable activeChestplate;
    private Wearable activeLeggings;
    private Wearable activeBoots;
    private Suit activeSuit;
    private Mount<?> activeMount;
    private ClickEffect activeClickEffect;

    private int nextStatisticColor = 0;

    private ParkourData parkourStats;
    private Parkour parkour;
    private LazyLocation checkpoint;
    /**
     * A boxed Long, so it can hold null as well as a start time.
     */
    private Long startTime;
    private BukkitTask parkourTask;
    private boolean parkouring;

    private FenvolixBoard fenvolixBoard;

    private boolean pvping;

    /**
     * Only read and written when the skull hunt addon is enabled, and null otherwise.
     */
    private Map<String, SkullHuntInfo> skullHunts;

    /**
     * Brain fields and coins are filled by loadInGameData only when the matching GameSetting flags
     * are on. Otherwise they keep their zero defaults.
     */
    private long brainWashCooldown;
    private int brains;
    private int maxBrains;
    private int coins;

    private BrainWasherInformation brainWasherInformation;

    /**
     * Progress per mission, replaced wholesale by loadInGameData when missions are in use.
     * completeSetup activates or deactivates entries in this map.
     */
    private Map<Mission, MissionProgress> missionProgress = new HashMap<>();
    /**
     * Defaults to off. loadInGameData turns it on for RANK_3 and above when the column is SQL
     * NULL, and completeSetup turns it off again for lower ranks.
     */
    private boolean autoActivateMissions = false;

    private Map<Talent, TalentData> talents = new HashMap<>();

    private ContractEntityData contractEntityData;

    /**
     * Unlocked in-game cosmetic mapped to a timestamp. Queue grants keep the queue item's
     * timestamp, while direct grants use the current time.
     */
    private Map<IngameCosmetic, Long> unlockedIngameCosmetics = new HashMap<>();
    /**
     * Selected in-game cosmetics, one per category. loadInGameData stores null for a selection the
     * user may not use, and getGameData writes only the non-null ones.
     */
    private IngameCosmetic selectedArrowTrail;
    private IngameCosmetic selectedWinEffect;
    private IngameCosmetic selectedKillMessage;
    private IngameCosmetic selectedKillEffect;
    private IngameCosmetic selectedFireballTrail;
    private IngameCosmetic selectedWoodType;
    private IngameCosmetic selectedBedDestroyEffect;
    private IngameCosmetic selectedShopKeeperSkin;

    /**
     * Running total of coins granted by handleCoinsQueue. Nothing here resets it except
     * setCoinsFromQueue.
     */
    private int coinsFromQueue = 0;

    public LobbyUserImpl(String name, UUID uuid) {
        super(name, uuid);
    }

    /**
     * Called at the end of loadSecond, only when the lobby row and queue were read without an
     * SQLException. It receives the same loader so the subclass can report its own result.
     */
    public abstract void loadServerImpl(WaitingLoader loader);

    /**
     * Loads the lobby row by user id, or creates it, then processes queued items, timing each
     * phase for the log. On any SQLException it reports failure to the loader and stops before the
     * server-specific load.
     */
    @Override
    public void loadSecond(WaitingLoader loader) {
        long time = System.nanoTime();

        // The connection is closed when the try block ends, after both the row handling and
        // processQueueUser have used it.
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            final PreparedStatement select = c.prepareStatement(GameLobbyDataQuery.SELECT_DATA);
            select.setInt(1, this.getUserId());

            final ResultSet rs = select.executeQuery();
            // The first log measures only the query. time is reset after each log, so each message
            // reports its own phase.
            Logger.log("Loading lobby user data for " + this.getName() + ". (Took " + Logger.ms(time) + " ms)");
            time = System.nanoTime();

            // No row means the user has never joined a lobby before.
            if (rs.next()) {
                this.setGems(rs.getInt("gems"));
                this.setBoxes(this.serializeGameBoxes(rs.getString("boxes")));
                this.setCosmeticsData(this.serializeCosmetics(rs.getString("cosmetics")));
                this.setSettings(this.serializeSettings(rs.getString("settings")));
                this.setClaimedRewards(this.serializeLevelRewards(rs.getString("level_rewards")));
                this.setBoosters(this.serializeBoosters(rs.getString("boosters")));
                this.setDeliveries(this.serializeDeliveries(rs.getString("deliveries")));
                this.setReadBooks(this.serializeBooks(rs.getString("announcements")));
                this.setVoteData(this.deserializeVoteData(rs.getString("vote_data"))); //Deserialize the VoteData.
                this.setVanished(rs.getBoolean("vanished"));
                // Wearable columns hold a cosmetic id, where 0 means none. They are resolved
                // directly through LobbyCosmetics.fromId, while the other slots below go through
                // the cosmetic API with a setter callback.
                this.setActiveBoots(rs.getInt("activeBoots") != 0 ? LobbyCosmetics.fromId(rs.getInt("activeBoots")) : null);
                this.setActiveLeggings(rs.getInt("activeLeggings") != 0 ? LobbyCosmetics.fromId(rs.getInt("activeLeggings")) : null);
                this.setActiveChestplate(rs.getInt("activeChestplate") != 0 ? LobbyCosmetics.fromId(rs.getInt("activeChestplate")) : null);
                this.setActiveHead(rs.getInt("activeHead") != 0 ? LobbyCosmetics.fromId(rs.getInt("activeHead")) : null);
                this.setCloakCosmetic(rs);
                this.setGadgetCosmetic(rs);
                this.setMorphCosmetic(rs);
                this.setParticleCosmetic(rs);
                this.setMountCosmetic(rs);
                // Unlike the other slots, an id of 0 or less leaves the current click effect as it
                // is instead of setting it to null.
                this.setClickEffect(rs.getInt("activeClickEffect"));
                // Without the addon this column is neither read nor saved, and skullHunts stays
                // null.
                if (SkullHuntAddon.getInstance().isEnabled()) this.setSkullHunts(this.serializeSkullHunts(rs.getString("skull_hunt")));
            } else {
                // First join: a row keyed only by user id is inserted and gems start at 0. Every
                // other field keeps its initializer value.
                final PreparedStatement insert = c.prepareStatement(GameLobbyDataQuery.INSERT_DATA);
                insert.setInt(1, this.getUserId());
                insert.execute();

                this.setGems(0);
            }

            Logger.log("Processing lobby user data for " + this.getName() + ". (Took " + Logger.ms(time) + " ms)");
            time = System.nanoTime();

            // Queue handling uses this same connection, so it has to run before the try block
            // closes it.
            processQueueUser(c);
            Logger.log("Processing queue user data for " + this.getName() + ". (Took " + Logger.ms(time) + " ms)");

        } catch (SQLException e) {
            e.printStackTrace();
            loader.verifyResponse(false);
            MinigameCore.quickSentryCapture(e);
            return;
        }

        loadServerImpl(loader);
    }

    /**
     * Saves the parent data first, then writes the lobby column map from getData. If
     * DatabaseHelper returns no statement, nothing is executed. SQL errors are printed and
     * captured but not rethrown, so callers cannot tell that the save failed.
     */
    @Override
    public void saveSync() {
        super.saveSync();
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            final PreparedStatement update = DatabaseHelper.updateData(c, this, GameLobbyDataQuery.table, this.getData());

            if (update != null) {
                update.execute();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    /**
     * Runs the interface's queue processing, then turns any accepted votes into keys and a
     * broadcast. The user is saved early when this session's unboosted earnings pass 1500 coins or
     * 500 experience; for example, 1600 session coins triggers safeSave even with no experience
     * earned.
     */
    @Override
    public void processQueue(List<IncomingQueueData> queue) {
        LobbyUser.super.processQueue(queue);

        handleVotes();

        if (this.getSessionStat(Stats.COINS_EARNED_NOBOOST).intValue() > 1500 || this.getSessionStat(Stats.EXPERIENCE_EARNED_NOBOOST).intValue() > 500)
            this.safeSave();
    }

    /**
     * Completes the join on the lobby in a fixed order: disguise check, queue rewards, spawn and
     * inventory, rank, cosmetics, visibility and messages. Most steps sit in one try block, so an
     * exception skips every later step in that block. The missions, mailman and Discord-role parts
     * after the catch still run.
     */
    @Override
    public void completeSetup(Player player) {
        super.completeSetup(player);

        // 20 is the vanilla maximum for both hunger and saturation.
        this.setFoodLevel(20);
        this.setSaturation(20);

        // Runs outside the try block, before the loaded queue is processed.
        validateDisguise();

        try {
            final HoloInteract interactHandler = new HoloInteract(this);

            // Inserts the hologram interaction handler into the Netty pipeline ahead of the
            // handler named "packet_handler", so it sees incoming packets first. Netty throws if
            // that name is missing or "jn_holo_interact" is already present, and the catch then
            // skips all remaining steps in this block.
            this.getCraftPlayer().getHandle().playerConnection.networkManager.channel.pipeline().addBefore("packet_handler", "jn_holo_interact", interactHandler);

            // Queued rewards are applied before the inventory, loot box and stat adjustments
            // below.
            processQueue(this.getLoadedQueueData());

            for (PotionEffect effect : player.getActivePotionEffects())
                player.removePotionEffect(effect.getType());

            final Location spawn = LobbyPlugin.getLobbyType().getSpawn();

            // Without a configured spawn the player stays where they logged in.
            if (spawn != null) {
                this.teleport(spawn);
            }

            LobbyPlugin.getLobbyType().getServerInventory().onPlayerLoadInventory(this);
            this.setGameMode(GameMode.ADVENTURE);
            this.adjustExperience();
            // Rank and staff rank are recomputed from permissions here, and the vanish, cosmetic,
            // flight and mission checks that follow use these fresh values.
            this.setRank(Rank.getRankFromPermission(this));
            this.setStaffRank(StaffRank.getRankFromPermission(this));

            // A stored vanish flag is kept only while the user is still allowed to vanish.
            if (this.isVanished() && !this.canVanish()) {
                this.setVanished(false);
            }

            // Outside Easter, leftover eggs convert one-to-one into gems. For example, 12 eggs
            // become 12 gems and the egg count is reset to 0.
            if (!LobbyPlugin.getInstance().isEaster() && this.getEasterEggs() > 0) {
                this.addGems(this.getEasterEggs());
                this.msg("&7You received &2&l" + Utils.format(this.getEasterEggs()) + " &7Gems for your leftover Easter Eggs.");
                this.setEasterEggs(0);
            }

            // Must follow setRank, because every cosmetic is checked against the freshly computed
            // rank id.
            this.handleUserCosmetics();

            this.adjustLootboxes();
            this.adjustStats();

            // Contract resets are checked on every lobby except the main lobby.
            if (!MinigameCore.isMainLobby()) this.checkContractsReset();

            this.adjustNameTag();
            // Name tags are refreshed, then hidden for each lobby user who currently has a morph
            // active.
            for (LobbyUser user : Users.getUserList(LobbyUser.class)) {
                if (user.getActiveMorph() != null) this.hideNameTag(user);
            }

            // togglePlayers decides whom this user sees. The loop below decides who sees this
            // user: each user who has players shown gets this player shown, unless this user is
            // vanished and they cannot see vanished players, and each user who has players hidden
            // gets this player hidden.
            this.togglePlayers();

            for (LobbyUser p2 : Users.getUserList(LobbyUser.class)) {
                if (p2.canSeePlayers()) {
                    if (this.isVanished() && !p2.canSeeVanished()) {
                        continue;
                    }

                    p2.showPlayer(this.getPlayer());
                } else {
                    p2.hidePlayer(this.getPlayer());
                }
            }

            // Vanished users are hidden from everyone through the vanish handler, and handleJoin
            // then runs for every user.
            if (this.isVanished()) {
                LobbyPlugin.getLobbyType().getVanishHandler().hideToAll(this);
            }

            LobbyPlugin.getLobbyType().getVanishHandler().handleJoin(this);

            // Donators get a join broadcast unless vanished. A donator disguised as RANK_0 loses
            // flight straight away.
            if (this.isDonator()) {
                if (!this.isVanished()) this.handleJoinMsg();

                if (this.isDisguised() && this.getDisguisedRank() == Rank.RANK_0) {
                    this.msg("&c► &7Your Fly mode has been &cdisabled &7because you are disguised.");

                    this.setAllowFlight(false);
                    this.setFlying(false);
                }
            }

            // To remind players that can use /vote to buy things from the store
            Schedulers.runTaskLater(() -> {
                if (this.isOnline()) {
                    if (this.dontRemindVote() || this.isStaff() || this.isMedia()) return;

                    this.msg("&r\n&e&lVote &8▏ &7Did you know that you can buy anything from the store by &evoting&7?\n &8►&7 Vote right now using &e&l/vote&7!\n&r ");
                }
            }, 60L);

            // Give players flight
            Schedulers.runTaskLater(() -> {
                // Flight is granted 20 ticks after joining, and disguised donators only get it
                // when isDisguisedAsDonator reports true.
                if (this.isDonator()) {
                    if (this.isDisguised() && !isDisguisedAsDonator()) return;

                    this.setAllowFlight(true);
                    this.setFlying(true);
                }
            }, 20L);

            // Suggestion to turn on particles.
            if (!this.getSetting(FenvolixLobbySettings.SHOW_PARTICLES, Boolean.class, true)) {
                this.msg(MinigameCore.getWarningPrefix() + "We have noticed you disabled particle effects. We recommend to turn on particles so you can enjoy all the cosmetics.\n" +
                        "You can turn on particles in &eProfile > Settings&7.");
            }

            // Night time for the snowy lobby during Christmas
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());

            // During the Christmas event, with the snowy lobby setting on (default true), player
            // time is fixed at 13500. Passing false makes it absolute, so it does not advance with
            // the world clock.
            if (getSetting(FenvolixLobbySettings.SNOWY_LOBBY, Boolean.class, true) && SeasonalEvents.CHRISTMAS.isEnabled()) {
                this.setPlayerTime(13500, false);
            }

            // The most recent book is shown 8 ticks after joining.
            Schedulers.runTaskLater(() -> LobbyPlugin.getLobbyType().getBookManager().showMostRecent(this), 8L);

            Schedulers.runTaskLater(() -> {
                // Twenty ticks after joining, the user gets a clickable notice that runs
                // /levelrewards, with the plural "s" added unless exactly one reward is open, and
                // then every leaderboard is displayed for them.
                if (this.getUnclaimedRewards() > 0) {
                    TextComponent c = new TextComponent(TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', "&a► &7You have &e&l" + this.getUnclaimedRewards() + "&7 unclaimed Level Reward" + (this.getUnclaimedRewards() != 1 ? "s" : "") + "&7!")));
                    c.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&a&lClick &7to open rewards menu")).create()));
                    c.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/levelrewards"));
                    this.sendMessage(c);
                }

                for (ILeaderboard lb : LobbyPlugin.getLobbyType().getLeaderboardsHandler().getLeaderboards()) {
                    lb.display(this);
                }
            }, 20L);
        } catch (Exception e) {
            e.printStackTrace();

            MinigameCore.quickSentryCapture(e);
        }

        // Disable automatic missions if the rank doesn't allow them
        if (this.isAutoActivateMissions() && this.getRank().getId() < Rank.RANK_3.getId()) {
            this.setAutoActivateMissions(false);
        } else if (this.isAutoActivateMissions() && GameSetting.USING_MISSIONS.isEnabled()) {
            boolean activated = false;
            checkMissionReset();

            for (Mission mission : MinigameCore.getMissionHandler().getActiveGamemodeMissions().keySet()) {
                MissionProgress missionProgress = this.getOrCreateMissionProgress(mission);
                if (missionProgress == null) {
                    missionProgress = this.getOrCreateMissionProgress(mission);
                    if (missionProgress == null) continue;
                }

                // A mission needing a higher rank than the user has is deactivated if it was
                // active, and is skipped.
                if (mission.getNeededRank() != null && mission.getNeededRank().getId() > this.getRank().getId()) {
                    if (missionProgress.isActivated()) missionProgress.setActivated(false);
                    continue;
                }

                if (!missionProgress.isActivated()) {
                    this.msg(MinigameCore.getSuccessPrefix() + "&7Automatically activated the mission &e&l" + mission.getName() + "&7!");
                    activated = true;
                    missionProgress.setActivated(true);
                }
            }

            // The sound and the hint about disabling auto-activation play once, and only if at
            // least one mission was newly activated.
            if (activated) {
                this.playSound(Sound.LEVEL_UP);
                this.msg("&7&oYou can disable missions being accepted automatically in the Missions Menu");
            }
        }

        // Runs off the main thread 60 ticks after joining. Failures are only logged, so a broken
        // requirement check cannot interrupt the join.
        Schedulers.runTaskLaterAsynchronously(() -> {
            try {
                if (this.hasCosmeticsToUnlock()) {
                    this.playSound(Sound.VILLAGER_HAGGLE);
                    this.msg("&e&lMailman &7► I have a special delivery waiting for you!");
                }
            } catch (Exception e) {
                Logger.log("Encountered an error when checking special cosmetics.");
                e.printStackTrace();
            }
        }, 60L);

        // For RANK_4 users whose rank permission has an expiry, the expiry in epoch milliseconds
        // is written to their discord_users row. If no row exists, they are told to link an
        // account. The queries run asynchronously, so they do not block the server thread.
        if (this.getRank() == Rank.RANK_4) {
            final long expire = this.getRankExpire();

            if (expire > 0) {
                final LobbyUser user = this;
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        try(final Connection c = API.getDatabaseHandler().getConnection()) {
                            final PreparedStatement select = c.prepareStatement("SELECT * FROM discord_users WHERE user_id = ?");
                            select.setInt(1, user.getUserId());

                            final ResultSet resultSet = select.executeQuery();

                            if (resultSet.next()) {
                                final PreparedStatement statement = c.prepareStatement("UPDATE discord_users SET monthly_rank = ? WHERE user_id = ?");
                                statement.setLong(1, expire);
                                statement.setInt(2, user.getUserId());
                                statement.executeUpdate();
                            } else {
                                user.msg(MinigameCore.getErrorPrefix() + "Link your Discord Account using /linkaccount in order to receive your Crystal Role on our Discord.");
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }.runTaskAsynchronously(MinigameCore.getInstance());
            }
        }
    }

    /**
     * Brings a disguise within the real account's limits. The disguised rank may not exceed the
     * real rank, and the level is clamped into 1 to the real games level. A nickname that is
     * invalid is removed with /unnick after 10 ticks.
     */
    private void validateDisguise() {
        if (!this.isDisguised()) return;

        if (this.getDisguisedRank() != null && this.getDisguisedRank().getId() > this.getRank().getId())
            this.getNickData().setRank(this.getRank());

        if (this.getNickData().getLevel() > this.getGamesLevel() || this.getNickData().getLevel() < 1)
            this.getNickData().setLevel(this.getGamesLevel());

        // The regex removes every non-word character, keeping letters, digits and underscores. For
        // example, "Ab-c!" becomes "Abc", which differs from the stored name and so triggers the
        // unnick; "ab" passes this check but fails the three-character minimum.
        final String nick = this.getNickData().getNickName().replaceAll("[^\\w]", "");

        // Nick names with invalid characters or length get removed
        if (!nick.equals(this.getNickData().getNickName()) || nick.length() < 3 || nick.length() > 16)
            Schedulers.runTaskLater(() -> this.chat("/unnick"), 10);
    }

    /**
     * Toggles the scoreboard once when the user's setting hides it, then refreshes the name tag.
     */
    protected void completeAfterSetup() {
        if (!this.canSeeScoreboard()) {
            this.getFenvolixBoard().toggleScoreboard();
        }

        this.adjustNameTag();
    }

    /**
     * Handles/Adds votes to the player
     */
    public void handleVotes() {
        // Does nothing while no votes are pending.
        if (this.votesProcessed <= 0) {
            return;
        }

        // Each vote is worth one key and, for display only, 10 experience. For example, 3 votes
        // give 3 keys and announce 30 experience, which handleVoteQueue already granted at 10 per
        // vote.
        final int votes = this.votesProcessed;
        final int exp = this.votesProcessed * 10;
        final int keys = this.votesProcessed;

        // The counter is zeroed before keys are handed out, so a repeated call while the delayed
        // retry below is pending does not grant the same votes again.
        this.votesProcessed = 0;

        // The common member data may not be loaded yet. In that case one retry is scheduled after
        // 10 ticks, and if the member is still missing the keys are logged and dropped. Key saves
        // run asynchronously.
        final CommonDataMember member = Members.getMember(this.getPlayer(), CommonDataMember.class);

        if (member != null) {
            member.addKeys("Voting", keys);
            new BukkitRunnable() {
                @Override
                public void run() {
                    member.saveSync();
                }
            }.runTaskAsynchronously(Core.getInstance());
        } else {
            Schedulers.runTaskLater(() -> {
                final CommonDataMember dataMember = Members.getMember(this.getPlayer(), CommonDataMember.class);

                if (dataMember == null) {
                    Logger.log("[VOTING] CommonDataMember is still null for " + this.getName() + ", stopping now...");
                    return;
                }

                dataMember.addKeys("Voting", keys);
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        dataMember.saveSync();
                    }
                }.runTaskAsynchronously(Core.getInstance());
            }, 10);
        }

        // Vanished users vote silently. Everyone else's vote is broadcast with singular or plural
        // wording.
        if (!this.isVanished()) {
            Utils.broadcast("&e&lVote &8▏ " + this.getRankPrefix() + this.getDisplayName() + " &7voted " + votes + " time" + (votes != 1 ? "s" : "") + " and received &a" + keys + "x Voting Crate Key" + (keys == 1 ? "" : "s") + "&7, &9" + exp + " Experience&7. Vote using &d/vote&7!");
        }

        this.votesProcessed = 0;

        // A missing VoteData is created on first use. The streak is updated once per call,
        // whatever the number of votes.
        if (this.getVoteData() == null) {
            this.setVoteData(new VoteData());
        }

        this.getVoteData().handleStreak();
    }


    /**
     * Starts the user's active cosmetics and removes those the user's rank does not allow.
     */
    private void handleUserCosmetics() {
        // Each equipped cosmetic is compared against its required rank id. If the user's rank id
        // is lower the cosmetic is unequipped, otherwise it is started through its handler.
        final int userRankId = this.getRank().getId();

        // The cloak is the only slot started on the cosmetic object itself, after binding it to
        // this user. Particles, morphs and mounts start through CosmeticHandler, and the gadget
        // only gives its item.
        if (this.activeCloak != null) {
            if (userRankId < this.activeCloak.getLobbyCosmeticRankId()) {
                this.setActiveCloak(null);
            } else {
                this.activeCloak.setUser(this);
                this.activeCloak.start();
            }
        }

        if (this.activeParticle != null) {
            if (userRankId < this.activeParticle.getLobbyCosmeticRankId()) {
                this.activeParticle = null;
            } else {
                CosmeticHandler.getParticleHandler().start(this);
            }
        }

        // Click effects have nothing to start, so they are only cleared when the rank is too low.
        if (this.activeClickEffect != null && userRankId < this.activeClickEffect.getLobbyCosmeticRankId()) {
            this.activeClickEffect = null;
        }

        if (this.activeMorph != null) {
            if (userRankId < this.activeMorph.getLobbyCosmeticRankId()) {
                this.setActiveMorph(null);
            } else {
                CosmeticHandler.getMorphHandler().start(this);
            }
        }

        if (this.activeGadget != null) {
            if (userRankId < this.activeGadget.getLobbyCosmeticRankId()) {
                this.setActiveGadget(null);
            } else {
                this.getActiveGadget().addItem(this);
            }
        }

        if (this.activeMount != null) {
            if (userRankId < this.activeMount.getLobbyCosmeticRankId()) {
                this.setActiveMount(null);
            } else {
                CosmeticHandler.getMountHandler().start(this);
            }
        }

        // Wearables are handled last, with their own usability check instead of a rank id
        // comparison.
        this.handleWearableCosmetics();
    }

    /**
     * Handles {@link Wearable} cosmetics.
     */
    private void handleWearableCosmetics() {
        // Every armour slot is set even when nothing is equipped, writing AIR so that an item left
        // from earlier is removed. A wearable the user cannot use is treated the same way.
        if (this.activeBoots == null) {
            this.setBoots(new ItemStack(Material.AIR));
        } else if (activeBoots.canUse(this)) {
            this.setBoots(activeBoots.getWearableItem());
        } else {
            this.setBoots(new ItemStack(Material.AIR));
        }

        if (this.activeLeggings == null) {
            this.setLeggings(new ItemStack(Material.AIR));
        } else if (activeLeggings.canUse(this)) {
            this.setLeggings(activeLeggings.getWearableItem());
        } else {
            this.setLeggings(new ItemStack(Material.AIR));
        }

        if (this.activeChestplate == null) {
            this.setChestplate(new ItemStack(Material.AIR));
        } else if (activeChestplate.canUse(this)) {
            this.setChestplate(activeChestplate.getWearableItem());
        } else {
            this.setChestplate(new ItemStack(Material.AIR));
        }

        if (this.activeHead == null) {
            this.setHelmet(new ItemStack(Material.AIR));
        } else if (activeHead.canUse(this)) {
            this.setHelmet(activeHead.getWearableItem());
        } else {
            this.setHelmet(new ItemStack(Material.AIR));
        }

        // Runs after all four slots are filled, so the suit check sees the final armour pieces.
        this.checkActiveSuit();
    }

    /**
     * Returns the expiry, in epoch milliseconds, of the permission node that matches the current
     * rank's permission. It returns 0 when LuckPerms has no loaded user, the rank is RANK_0, or no
     * matching node carries an expiry.
     */
    @Override
    public long getRankExpire() {
        final User user = LuckPermsProvider.get().getUserManager().getUser(this.getUuid());

        if (user == null) return 0;
        if (this.getRank() == Rank.RANK_0) return 0;

        final String rankGroup = this.getRank().getPermission();

        // Keys are compared case-insensitively, and the first matching node with a non-null expiry
        // wins.
        for (Node node : user.getNodes()) {
            if (node.getKey().equalsIgnoreCase(rankGroup)) {
                if (node.hasExpiry()) {
                    final Instant expiry = node.getExpiry();

                    if (expiry != null) {
                        return expiry.toEpochMilli();
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Dispatches one queued item by its data type. An item is disposed only when this server
     * handled it, so items tied to another game mode remain queued for that server.
     */
    @Override
    public void processQueueData(IncomingQueueData incomingQueueData) {
        final QueueData queueData = incomingQueueData.getQueueData();

        // An item without data is neither applied nor disposed.
        if (queueData == null) return;

        // Tips and brains apply only when this server's game type matches. Otherwise the method
        // returns with the item still queued. When it does match, the item is disposed before the
        // reward is given.
        if (queueData instanceof TipQueueData) {
            final TipQueueData data = (TipQueueData) queueData;

            if (!MinigameCore.getGameType().contains(data.getGameMode())) return;

            this.disposeQueueData(incomingQueueData);

            this.addGamesExperience(data.getTipExperience(), true);
            this.addCoins(data.getTipCoins());
        } else if (queueData instanceof CoinsQueueData) {
            if (this.handleCoinsQueue((CoinsQueueData) queueData)) {
                this.disposeQueueData(incomingQueueData);
            }
        } else if (queueData instanceof VoteStatQueueData) {
            if (this.handleVoteStatQueue((VoteStatQueueData) queueData)) {
                this.disposeQueueData(incomingQueueData);
            }
        } else if (queueData instanceof VoteQueueData) {
            if (this.handleVoteQueue((VoteQueueData) queueData)) {
                this.disposeQueueData(incomingQueueData);
            }
        } else if (queueData instanceof LootBoxQueueData) {
            if (this.handleLootboxQueue((LootBoxQueueData) queueData)) {
                this.disposeQueueData(incomingQueueData);
            }
        } else if (queueData instanceof BrainsQueueData) {
            final BrainsQueueData data = (BrainsQueueData) queueData;

            if (!MinigameCore.getGameType().contains(data.getGameMode())) return;

            this.disposeQueueData(incomingQueueData);

            this.addBrains(data.getBrains());
        } else if (queueData instanceof GemsQueueData) {
            final GemsQueueData data = (GemsQueueData) queueData;

            this.disposeQueueData(incomingQueueData);

            this.addGems(data.getAmount());
        } else if (queueData instanceof ExperienceQueueData) {
            final ExperienceQueueData data = (ExperienceQueueData) queueData;

            this.disposeQueueData(incomingQueueData);

            this.addGamesExperience(data.getAmount(), data.ignoreBoost());
        } else if (queueData instanceof IngameCosmeticQueueData) {
            if (this.handleIngameCosmeticQueue((IngameCosmeticQueueData) queueData)) {
                this.disposeQueueData(incomingQueueData);
            }
        } else if (queueData instanceof CosmeticQueueData) {
            if (this.handleLobbyCosmeticQueue((CosmeticQueueData) queueData)) {
                this.disposeQueueData(incomingQueueData);
            }
        } else if (queueData instanceof BoosterQueueData) {
            final BoosterQueueData data = (BoosterQueueData) queueData;

            this.disposeQueueData(incomingQueueData);

            this.addBooster(data.getBooster(), data.getAmount());
        } else if (queueData instanceof HalloweenQueueData) {
            if (this.handleHalloweenQueue((HalloweenQueueData) queueData)) {
                this.disposeQueueData(incomingQueueData);
            }
        } else if (queueData instanceof EastergameQueueData) {
            if (this.handleEasterQueue((EastergameQueueData) queueData)) {
                this.disposeQueueData(incomingQueueData);
            }
        } else if (queueData instanceof LevelBracketColorQueueData) {
            if (this.handleLevelBracketColor((LevelBracketColorQueueData) queueData)) {
                this.disposeQueueData(incomingQueueData);
            }
        } else if (queueData instanceof LootBoxBundleQueueData) {
            // Bundles are handed to the loot box command, and its boolean result decides whether
            // the item is disposed.
            if (CmdLootbox.giveUserReward(this, ((LootBoxBundleQueueData) queueData).getBundleType())) {
                this.disposeQueueData(incomingQueueData);
            }
        } else {
            // Unknown types are logged and remain queued.
            Logger.log("Invalid queue data " + queueData);
        }
    }

    /**
     * Handles coins queues
     *
     * @param data Queue
     * @return If queue was completed
     */
    private boolean handleCoinsQueue(CoinsQueueData data) {
        // Besides adding the coins, the amount is added to coinsFromQueue. For example, two items
        // worth 100 and 250 raise that total by 350. Items for another game mode return false and
        // stay queued.
        if (QueueService.DEBUG_QUEUE) Logger.debug("Processing CoinsQueueData");

        if (!MinigameCore.getGameType().contains(data.getGameMode())) {
            if (QueueService.DEBUG_QUEUE)
                Logger.debug("Skipping CoinsQueueData because current server is not " + data.getGameMode());
            return false;
        }

        this.addCoins(data.getCoins());
        this.coinsFromQueue += data.getCoins();

        if (QueueService.DEBUG_QUEUE)
            Logger.debug("Successfully gave " + this.getName() + " " + data.getCoins() + " coins.");

        return true;
    }

    /**
     * Resolves the bracket name, then the reward tied to that bracket, and returns false, leaving
     * the item queued, if either is unknown. A reward not yet claimed is recorded and saved at
     * once. One that is already claimed is replaced by a single loot box of the item's fallback
     * rarity. Both outcomes return true.
     */
    private boolean handleLevelBracketColor(LevelBracketColorQueueData data) {
        if (QueueService.DEBUG_QUEUE) Logger.debug("Processing LevelBracketColorQueueData");

        final LevelBracketColor levelBracketColor = LevelBracketColor.fromInternalName(data.getInternalName());

        if (levelBracketColor == null) {
            Logger.debug("Skipping LevelBracketColorQueueData, the given bracket does not exist.");
            return false;
        }

        final LevelRewards levelRewards = LevelRewards.fromBracket(levelBracketColor);

        if (levelRewards == null) {
            Logger.debug("Skipping LevelBracketColorQueueData, the given bracket reward value does not exist.");
            return false;
        }

        if (!this.hasClaimedReward(levelRewards)) {
            this.getClaimedRewards().add(levelRewards);

            this.safeSave();
        } else {
            if (QueueService.DEBUG_QUEUE)
                Logger.debug("Successfully gave " + this.getName() + " a " + data.getLootBoxRarityInstead().getDisplayName() + " Loot Box instead");

            this.addLootBox(1, data.getLootBoxRarityInstead());
        }

        if (QueueService.DEBUG_QUEUE)
            Logger.debug("Successfully gave " + this.getName() + " the " + data.getInternalName() + " level bracket color.");

        return true;
    }

    /**
     * Handles lootbox queues
     *
     * @param data Queue
     * @return if queue was completed
     */
    private boolean handleLootboxQueue(LootBoxQueueData data) {
        final int amount = data.getAmount();
        Rarity rarity = data.getRarity();
        FenvolixBoxType type = null;

        // A null or empty type string means no type. A non-empty string that matches no box type
        // returns false, so the item stays queued.
        if (data.getLootboxType() != null && !data.getLootboxType().isEmpty()) {
            type = FenvolixBoxType.fromString(data.getLootboxType());
            if (type == null) {

                Logger.log("Invalid lootbox type: " + data.getLootboxType());
                return false;
            }
        }

        // With no type, the active box type is used, each box gets its own random rarity, and
        // everyone is told. With only a rarity, the boxes are of the LOBBY type. With a type, a
        // missing rarity is drawn at random once for the whole batch.
        if (type == null) {
            if (rarity == null) {
                this.addLootBox(amount);
            } else {
                this.addLootBox(amount, rarity);
            }
        } else {
            if (rarity == null) {
                this.addLootBox(amount, type);
            } else {
                this.addLootBox(amount, type, rarity);
            }
        }

        return true;
    }

    /**
     * Returns false, leaving the item queued, when in-game cosmetics are off, the game mode
     * differs, or the id resolves to nothing with a menu entry. Otherwise the cosmetic is unlocked
     * with the queue item's timestamp, or paid out as coins if it is already owned.
     */
    private boolean handleIngameCosmeticQueue(IngameCosmeticQueueData data) {
        if (!GameSetting.USING_INGAME_COSMETICS.isEnabled() || !MinigameCore.getGameType().contains(data.getGameMode())) return false;

        final IngameCosmetic cosmetic = API.getCosmeticAPI().getIngameCosmeticById(data.getCosmeticId());

        if (cosmetic == null || cosmetic.getMenuableIngameCosmetic() == null) return false;

        if (this.hasUnlockedCosmetic(cosmetic)) {
            // The payout is a random 0 to 49 plus 35 per rarity ordinal. For example, an ordinal
            // of 2 yields 70 to 119 coins.
            this.addCoins(random.nextInt(50) + 35 * cosmetic.getMenuableIngameCosmetic().getRarity().ordinal());
        } else {
            this.getUnlockedIngameCosmetics().put(cosmetic, data.getTimestamp());
        }

        return true;
    }

    /**
     * An unknown cosmetic id returns false and the item stays queued. A known id is unlocked with
     * the current time.
     */
    private boolean handleLobbyCosmeticQueue(CosmeticQueueData data) {
        final LobbyCosmetic lobbyCosmeticById = API.getCosmeticAPI().getLobbyCosmeticById(data.getCosmeticId());

        if (lobbyCosmeticById != null) {
            this.addUnlockedCosmetic(lobbyCosmeticById);
            return true;
        }

        return false;
    }

    /**
     * Handles vote queues
     *
     * @param data Queue
     * @return Always true
     */
    private boolean handleVoteQueue(VoteQueueData data) {
        // Only votes less than three days old (259,200,000 ms) count. Each adds one pending vote
        // for handleVotes and 10 unboosted experience. Older votes grant nothing but still return
        // true, so the item is removed.
        final long now = System.currentTimeMillis();
        final long then = data.getVoteTime();

        if (now - then < TimeUnit.DAYS.toMillis(3)) {
            this.votesProcessed += 1;
            this.addGamesExperience(10, true);

            // A vote stat item is created for each of the four modes. It is applied here when this
            // server's game type matches, and otherwise saved to the queue for that mode's
            // servers.
            for (GameType mode : new GameType[]{GameType.MAIN_LOBBY, GameType.BEDWARS, GameType.SKYWARS, GameType.THEBRIDGE}) {
                final VoteStatQueueData statData = new VoteStatQueueDataImpl(this.getName(), mode.name(), then);

                if (!handleVoteStatQueue(statData)) API.getQueueAPI().saveQueueData(this, statData);
            }
        }

        return true;
    }

    /**
     * Handles vote stats queues
     *
     * @param data Queue
     * @return if queue was completed
     */
    private boolean handleVoteStatQueue(VoteStatQueueData data) {
        // Items for another mode return false. A vote from a different month is consumed without
        // adding the stat or mission progress.
        if (!MinigameCore.getGameType().contains(data.getMode())) {
            return false;
        }

        if (API.getStatsHandler().isMonthSame(data.getVoteTime())) {
            this.addStat(Stats.VOTES, 1);
            this.addProgress(MissionJob.VOTE, 1);
        }

        return true;
    }

    private boolean handleHalloweenQueue(HalloweenQueueData data) {
        // The reward tier is set by the last owned cosmetic in a fixed order, and the next reward
        // in that order is given. For example, a user owning the horse and the wyvern effect gets
        // tier 2, the spider mount; owning the final trail yields loot boxes every time.
        int reward = 0;

        if (this.hasUnlockedCosmetic(LobbyCosmetics.MOUNT_SLIMEYHORSE)) {
            reward = 1;
        }

        if (this.hasUnlockedCosmetic(IngameCosmeticsRewards.WYVERN_WINEFFECTS)) {
            reward = 2;
        }

        if (this.hasUnlockedCosmetic(LobbyCosmetics.MOUNT_SPEEDYSPIDER)) {
            reward = 3;
        }

        if (this.hasUnlockedCosmetic(IngameCosmeticsRewards.WEB_TRAIL)) {
            reward = 4;
        }

        switch (reward) {
            case 0:
                this.msg("&5&lGate Keeper: &7Thank you for saving the &6Western Town&7! Here is your reward:");
                this.msg(" &8▪ &e&lSlimey Horse Mount");

                this.addUnlockedCosmetic(LobbyCosmetics.MOUNT_SLIMEYHORSE);

                break;
            case 1:
                this.msg("&5&lGate Keeper: &7Thank you for saving the &6Western Town&7! Here is your reward:");
                this.msg(" &8▪ &e&lWyvern Win Effect &7(All gamemodes)");

                // In-game cosmetics are granted for every active game type. Types other than this
                // server's are queued through addUnlockedCosmetic, and forceQueue is then called
                // for the user's name.
                for (GameType gameType : MinigameCore.getActiveGameTypes())
                    this.addUnlockedCosmetic(gameType, IngameCosmeticsRewards.WYVERN_WINEFFECTS);

                API.getPandaAPI().forceQueue(this.getName());
                break;
            case 2:
                this.msg("&5&lGate Keeper: &7Thank you for saving the &6Western Town&7! Here is your reward:");
                this.msg(" &8▪ &e&lSpeedy Spider Mount");

                this.addUnlockedCosmetic(LobbyCosmetics.MOUNT_SPEEDYSPIDER);
                break;

            case 3:
                this.msg("&5&lGate Keeper: &7Thank you for saving the &6Western Town&7! Here is your reward:");
                this.msg(" &8▪ &e&lWeb Projectile Trail &7(All gamemodes)");

                for (GameType gameType : MinigameCore.getActiveGameTypes())
                    this.addUnlockedCosmetic(gameType, IngameCosmeticsRewards.WEB_TRAIL);

                API.getPandaAPI().forceQueue(this.getName());
                break;

            case 4:
                // nextInt(3) + 1 gives one to three TIER_4 Halloween boxes. They are marked as not
                // needing a rank, and the overload used announces them to the user.
                final int amount = new Random().nextInt(3) + 1;

                this.addLootBox(amount, Rarity.TIER_4, FenvolixBoxType.HALLOWEEN, true);

                this.msg("&5&lGate Keeper: &7Thank you for saving the &6Western Town&7! Here is your reward:");
                this.msg(" &8▪ &6&l" + amount + " Legendary Loot Box" + (amount != 1 ? "es" : ""));
                break;
        }

        return true;
    }

    private boolean handleEasterQueue(EastergameQueueData data) {
        // The bunny mount is given once. Later items are consumed silently because the method
        // always returns true.
        if (!this.hasUnlockedCosmetic(LobbyCosmetics.MOUNT_BOUNCYBUNNY)) {
            this.msg("");
            this.msg("&d&lEaster &f&lBunny&7: Take this reward for winning the &e&lEggsplosion&7.");
            this.msg(" &8▪ &e&lBouncy Bunny Mount");
            this.msg("");

            this.addUnlockedCosmetic(LobbyCosmetics.MOUNT_BOUNCYBUNNY);
        }

        return true;
    }

    @Override
    public String getPrefix() {
        return this.getRankPrefix();
    }

    @Override
    public boolean hasUnlockedCosmetic(LobbyCosmetic cosmetic) {
        // A null cosmetic counts as not unlocked. Ownership is a key lookup in the unlocked map.
        if (cosmetic == null) return false;

        return this.getCosmeticsData().containsKey(cosmetic);
    }

    @Override
    public void addUnlockedCosmetic(LobbyCosmetic cosmetic) {
        // Unlocking again overwrites the stored time with the current one.
        this.getCosmeticsData().put(cosmetic, System.currentTimeMillis());
    }

    @Override
    public void addUnlockedCosmetic(IngameCosmetic cosmetic) {
        this.getUnlockedIngameCosmetics().put(cosmetic, System.currentTimeMillis());
    }

    @Override
    public void addUnlockedCosmetic(GameType mode, IngameCosmetic cosmetic) {
        // Unlocks the cosmetic here when this server runs the given mode. Otherwise it queues an
        // in-game cosmetic item for that mode with the current time.
        if (MinigameCore.getGameType() == mode) {
            this.addUnlockedCosmetic(cosmetic);
        } else {
            API.getQueueAPI().saveQueueData(this, new IngameCosmeticQueueDataImpl(mode.name(), cosmetic.getId(), System.currentTimeMillis()));
        }
    }

    @Override
    public void setNpcData(NPCType npcType, int entityID) {
        npcTypeData.put(npcType, entityID);
    }

    @Override
    public int getNpcEntityId(NPCType type) {
        // Falls back to 0 for a type with no registered NPC.
        return npcTypeData.getOrDefault(type, 0);
    }

    @Override
    public Collection<FenvolixNPC> getAllNPCs() {
        // A copy, so duplicate entries in the list collapse into one and changes to the result do
        // not reach the stored list.
        return new HashSet<>(npcs);
    }

    @Override
    public void addNPC(FenvolixNPC npc) {
        npcs.add(npc);
    }

    @Override
    public boolean canSee(FenvolixNPC npc) {
        return npc.getHolo().canSee(this);
    }

    @Override
    public void toggleNPC(FenvolixNPC npc) {
        // Visibility is read from the NPC's hologram, and the NPC is despawned or respawned for
        // this user to flip it.
        if (this.canSee(npc)) {
            npc.despawn(this);
        } else {
            npc.respawn(this);
        }
    }

    @Override
    public <T> T getSetting(LobbySetting<?> settings, Class<T> clazz, T defaultValue) {
        // The default applies only when the setting is absent. A stored value of another type
        // makes clazz.cast throw a ClassCastException.
        return clazz.cast(this.getSettings().getOrDefault(settings, defaultValue));
    }

    @Override
    public Object getSetting(LobbySetting<?> settings) {
        return this.getSettings().getOrDefault(settings, null);
    }

    @Override
    public boolean canSeePlayers() {
        // These visibility flags default to true when unset. The stored value must be a Boolean,
        // because the cast unboxes it.
        return (boolean) this.settings.getOrDefault(FenvolixLobbySettings.PLAYERS, true);
    }

    @Override
    public boolean canSeeChat() {
        return (boolean) this.settings.getOrDefault(FenvolixLobbySettings.CHAT, true);
    }

    @Override
    public boolean canSeeScoreboard() {
        return (boolean) this.settings.getOrDefault(FenvolixLobbySettings.SCOREBOARD, true);
    }

    @Override
    public boolean canBeStacked() {
        return (boolean) this.settings.getOrDefault(FenvolixLobbySettings.COWBOW_GADGET, true);
    }

    @Override
    public boolean canSeeParticles() {
        return (boolean) this.settings.getOrDefault(FenvolixLobbySettings.SHOW_PARTICLES, true);
    }

    @Override
    public boolean canHearMusic() {
        return (boolean) this.settings.getOrDefault(FenvolixLobbySettings.MUSIC_SUIT, true);
    }

    @Override
    public void addLootBox(int amount, FenvolixBoxType fenvolixBoxType) {
        // A single random rarity is drawn for the whole batch, so every box added in one call
        // shares it.
        this.addLootBox(amount, fenvolixBoxType, Rarity.getRandom());
    }

    /**
     * Each box expires seven days from now. Hologram handlers refresh afterwards so the new count
     * shows. No message is sent.
     */
    @Override
    public void addLootBox(int amount, FenvolixBoxType fenvolixBoxType, Rarity rarity) {
        for (int i = 1; i <= amount; i++) {
            AbstractLootBox gameBox = AbstractLootBox.getRandomCrate(fenvolixBoxType, rarity, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
            this.getBoxes().add(gameBox);
        }

        for (AbstractLootBoxHandler handler : LobbyPlugin.getLobbyType().getLootBoxHandlers()) {
            handler.refreshHolograms(this);
        }
    }

    @Override
    public void addLootBox(int amount) {
        // Adds boxes of the active type and announces them.
        this.addLootBox(amount, true);
    }

    @Override
    public void addLootBox(int amount, boolean message) {
        // Zero returns early, before any message that would need a drawn rarity.
        if (amount == 0) {
            return;
        }

        Rarity rarity = null;
        final FenvolixBoxType type = FenvolixBoxType.getActiveBoxType();

        for (int i = 0; i < amount; i++) {
            rarity = Rarity.getRandom();

            // Every box draws its own rarity. For any box type other than LOBBY, a DEFAULT draw is
            // raised to TIER_1.
            if(type != FenvolixBoxType.LOBBY && rarity == Rarity.DEFAULT)
                rarity = Rarity.TIER_1;

            this.getBoxes().add(AbstractLootBox.getRandomCrate(type, rarity, (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7))));
        }

        for (AbstractLootBoxHandler handler : LobbyPlugin.getLobbyType().getLootBoxHandlers()) {
            handler.refreshHolograms(this);
        }

        if (message) {
            final String messageSelf;
            final String messageAll;

            // A single box is announced with its rarity and box name, and a batch only with its
            // count. The user gets the first-person message, and every other lobby user gets the
            // version with this player's name.
            if (amount == 1) {
                messageSelf = "&e❖ &7You found a " + rarity.getColor() + "&l" + (rarity != Rarity.DEFAULT ? rarity.getDisplayName() + " " : "") + "" + type.getBoxName() + "&7!";
                messageAll = "&e❖ " + this.getRankPrefix() + this.getDisplayedName() + "&7 found a " + rarity.getColor() + "&l" + (rarity != Rarity.DEFAULT ? rarity.getDisplayName() + " " : "") + "" + type.getBoxName() + "&7!";
            } else {
                messageSelf = "&e❖ &7You found " + amount + " &a&lLoot Boxes&7!";
                messageAll = "&e❖ " + this.getRankPrefix() + this.getDisplayedName() + "&7 found " + amount + " &a&lLoot Boxes&7!";
            }

            this.msg(messageSelf);

            for (LobbyUser user : Users.getUserList(LobbyUser.class)) {
                if (user.equals(this)) continue;

                user.msg(messageAll);
            }
        }
    }

    @Override
    public void addLootBox(int amount, Rarity rarity) {
        // The (amount, rarity) overloads default to the LOBBY type and keep the rank requirement,
        // then announce through the five-argument overload.
        this.addLootBox(amount, rarity, false);
    }

    @Override
    public void addLootBox(int amount, Rarity rarity, boolean ignoreRank) {
        this.addLootBox(amount, rarity, FenvolixBoxType.LOBBY, ignoreRank);
    }

    @Override
    public void addLootBox(int amount, Rarity rarity, FenvolixBoxType type) {
        this.addLootBox(amount, rarity, type, false);
    }

    /**
     * ignoreRank clears each box's rank requirement. The message uses "a" for one box and the
     * count otherwise, and omits the rarity name for DEFAULT.
     */
    @Override
    public void addLootBox(int amount, Rarity rarity, FenvolixBoxType type, boolean ignoreRank, boolean message) {
        for (int i = 1; i <= amount; i++) {
            final AbstractLootBox gameBox = AbstractLootBox.getRandomCrate(type, rarity, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));

            if (ignoreRank) {
                gameBox.setNeedsRank(false);
            }

            this.getBoxes().add(gameBox);
        }

        for (AbstractLootBoxHandler handler : LobbyPlugin.getLobbyType().getLootBoxHandlers()) {
            handler.refreshHolograms(this);
        }

        if (message) {
            this.msg("&e❖ &7You found " + (amount == 1 ? "a " : amount + " ") + rarity.getColor() + "&l" + (rarity != Rarity.DEFAULT ? rarity.getDisplayName() + " " : "") + "" + type.getBoxName() + "&7!");
        }
    }

    @Override
    public void addLootBox(int amount, Rarity rarity, FenvolixBoxType type, boolean ignoreRank) {
        this.addLootBox(amount, rarity, type, ignoreRank, true);
    }

    @Override
    public void addLootBoxPurchase(int amount, FenvolixBoxType fenvolixBoxType, Rarity rarity) {
        // Purchased boxes never need a rank and are not announced. Holograms are refreshed the
        // same way as for other grants.
        for (int i = 1; i <= amount; i++) {
            final AbstractLootBox gameBox = AbstractLootBox.getRandomCrate(fenvolixBoxType, rarity, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
            gameBox.setNeedsRank(false);
            this.getBoxes().add(gameBox);
        }

        for (AbstractLootBoxHandler handler : LobbyPlugin.getLobbyType().getLootBoxHandlers()) {
            handler.refreshHolograms(this);
        }
    }

    @Override
    public void addLootBoxPurchase(int amount, Rarity rarity) {
        // Uses the currently active box type.
        this.addLootBoxPurchase(amount, FenvolixBoxType.getActiveBoxType(), rarity);
    }

    @Override
    public void removeLootBox(AbstractLootBox lootBox) {
        // Removes the first box equal to the given one.
        this.getBoxes().remove(lootBox);
    }

    @Override
    public void giveReward(LevelRewards reward) {
        // Applies one level reward and saves only when something local changed. The reward's type
        // string carries the parameters: game names for coins, a rarity name for loot boxes, and
        // two colon-separated numbers for boosters.
        boolean needsSaving = false;

        switch (reward.getRewardType()) {
            case COINS:
                // Coins may target several games separated by colons, such as "bedwars:skywars",
                // each upper-cased into a GameType. An unknown name throws an
                // IllegalArgumentException from valueOf.
                if (reward.getType().contains(":")) {
                    for (String game : reward.getType().split(":")) {
                        GameType gameType = GameType.valueOf(game.toUpperCase());
                        if (addCoins(gameType, reward.getAmount())) needsSaving = true;
                    }
                } else {
                    GameType gameType = GameType.valueOf(reward.getType().toUpperCase());
                    if (addCoins(gameType, reward.getAmount())) needsSaving = true;
                }
                break;

            case LOOTBOX:
                this.addLootBox(reward.getAmount(), Rarity.valueOf(reward.getType().toUpperCase()));
                needsSaving = true;
                break;

            case PERSONAL_BOOSTERS:
                // For example, "30:2.0" builds a booster lasting 30 minutes (1,800,000 ms) with
                // 2.0 as its numeric value. Boosters go through the queue service and are not
                // saved here.
                final QueueData queueData = new BoosterQueueDataImpl(new Booster(BoosterType.NORMAL, Double.parseDouble(reward.getType().split(":")[1]), TimeUnit.MINUTES.toMillis(Long.parseLong(reward.getType().split(":")[0])), "Global", true), reward.getAmount());
                MinigameCore.getQueueService().saveQueueData(this, queueData);
                API.getPandaAPI().forceQueue(this.getName());

                break;
        }

        if (needsSaving) {
            this.safeSave();
        }
    }

    @Override
    public boolean hasLevelColor(LevelColor levelColor) {
        // A color counts as owned when the reward for its level has been claimed.
        return this.claimedRewards.contains(LevelRewards.fromLevel(levelColor.getLevel()));
    }

    @Override
    public int getUnclaimedRewards() {
        // Counts the levels from 1 to the current games level whose reward is not claimed. For
        // example, at level 5 with levels 1 and 2 claimed, it returns 3.
        int amount = 0;

        for (int i = 1; i <= this.getGamesLevel(); i++) {
            final LevelRewards reward = LevelRewards.fromLevel(i);

            if (!this.claimedRewards.contains(reward)) {
                amount++;
            }
        }

        return amount;
    }

    @Override
    public int getAvailableDeliveries() {
        int amount = 0;

        // Counts the deliveries whose timing rule allows this user to pick them up now.
        for (LobbyDelivery delivery : LobbyPlugin.getLobbyType().getDeliveryManager().getDeliveries()) {
            if (delivery.getTime().canPickup(delivery.getDelivery(), this)) {
                amount++;
            }
        }

        return amount;
    }

    @Override
    public void togglePlayers() {
        // Sets what this user sees of every other lobby user. A vanished user is skipped entirely,
        // neither shown nor hidden, when this user cannot see vanished players.
        for (LobbyUser user : Users.getUserList(LobbyUser.class)) {
            if (user.equals(this)) continue;

            if (this.canSeePlayers()) {
                if (user.isVanished() && !this.canSeeVanished()) {
                    continue;
                }

                this.showPlayer(user.getPlayer());
            } else {
                this.hidePlayer(user.getPlayer());
            }
        }
    }

    /**
     * Each slot loader reads its id column, where 0 means none and sets null. Any other id is
     * passed to the cosmetic API together with the matching setter as the callback.
     */
    private void setParticleCosmetic(ResultSet rs) throws SQLException {
        final int id = rs.getInt("activeParticle");

        if (id == 0) {
            this.setActiveParticle(null);
        } else {
            API.getCosmeticAPI().getLobbyCosmeticById(id, Particle.class, this::setActiveParticle);
        }
    }

    private void setCloakCosmetic(ResultSet rs) throws SQLException {
        final int id = rs.getInt("activeCloak");

        if (id == 0) {
            this.setActiveCloak(null);
        } else {
            // A clone of the looked-up cloak is stored rather than the lookup result itself.
            // handleUserCosmetics later binds the stored cloak to this user and starts it.
            API.getCosmeticAPI().getLobbyCosmeticById(id, Cloak.class, cloak -> this.setActiveCloak(cloak.clone()));
        }
    }

    private void setGadgetCosmetic(ResultSet rs) throws SQLException {
        final int id = rs.getInt("activeGadget");

        if (id == 0) {
            this.setActiveGadget(null);
        } else {
            API.getCosmeticAPI().getLobbyCosmeticById(id, Gadget.class, this::setActiveGadget);
        }
    }

    private void setMorphCosmetic(ResultSet rs) throws SQLException {
        final int id = rs.getInt("activeMorph");

        if (id == 0) {
            this.setActiveMorph(null);
        } else {
            API.getCosmeticAPI().getLobbyCosmeticById(id, Morph.class, this::setActiveMorph);
        }
    }

    private void setMountCosmetic(ResultSet rs) throws SQLException {
        final int id = rs.getInt("activeMount");

        if (id == 0) {
            this.setActiveMount(null);
        } else {
            API.getCosmeticAPI().getLobbyCosmeticById(id, Mount.class, this::setActiveMount);
        }
    }

    private void setClickEffect(int id) {
        // Ids of 0 or below leave the current click effect in place.
        if (id > 0) {
            API.getCosmeticAPI().getLobbyCosmeticById(id, ClickEffect.class, this::setActiveClickEffect);
        }
    }

    private void setWearable(int id, Consumer<Wearable> wearable) {
        // Passes null to the consumer for id 0, otherwise resolves a Wearable through the cosmetic
        // API.
        if (id == 0) {
            wearable.accept(null);
        } else {
            API.getCosmeticAPI().getLobbyCosmeticById(id, Wearable.class, wearable);
        }
    }

    /**
     * Produces the string stored in the "settings" column by getData. serializeSettings parses
     * that same column in loadSecond.
     */
    public String deserializeSettings() {
        return FenvolixLobbySettings.deserializeSettings(this.getSettings());
    }

    public Map<LobbySetting<?>, Object> serializeSettings(String s) {
        return FenvolixLobbySettings.serializeSettings(s);
    }

    @Override
    public Map<LobbyCosmetic, Long> getCosmeticsData() {
        // Recreates the map whenever it has been set to null.
        return this.cosmeticsData == null ? this.cosmeticsData = new HashMap<>() : this.cosmeticsData;
    }

    @Override
    public boolean hideSuffix() {
        // RANK_4 users with the nicked-tag setting on (the default) always show their suffix.
        if (this.getRank() == Rank.RANK_4 && this.getSetting(FenvolixLobbySettings.NICKED_TAG, Boolean.class, true))
            return false;

        return super.hideSuffix();
    }

    @Override
    public String getTabSuffix() {
        // A clan tag takes priority over everything else. The first color code is moved in front
        // of the bracket and the last color placed before the closing one. For example, "&aABC"
        // becomes "§a[ABC" followed by the last color and "]".
        if (this.getClanTag() != null && !this.getClanTag().isEmpty()) {
            String tag = Utils.color(this.getClanTag());
            int pos = tag.indexOf('§');
            String firstColor = pos < 0 ? "" : tag.substring(pos, pos + 2);
            String lastColor = ChatUtil.getLastColor(tag);
            tag = tag.replaceFirst(firstColor, "");

            return Utils.color(firstColor + "[" + tag + lastColor + "]");
        }

        // Staff who are not disguised get the parent suffix.
        if (this.isStaff() && !this.isDisguised()) return super.getTabSuffix();

        final Member m = Members.getMember(this.getPlayer());

        // For a loaded member the suffix is a row of colored markers, each followed by a space:
        // green for a verified email, blue for a linked Discord account, pink for Discord
        // boosting. With none of these it is an empty string.
        if (m != null) {
            final StringBuilder sb = new StringBuilder();

            if (m instanceof EmailMember) {
                final EmailMember member = (EmailMember) m;

                if (member.isEmailVerified()) {
                    sb.append(Utils.color("&a◆")).append(" ");
                }
            }

            if (m instanceof DiscordMember) {
                final DiscordMember member = (DiscordMember) m;

                if (member.isDiscordLinked()) {
                    sb.append(Utils.color("&9◆")).append(" ");
                }

                if (member.isDiscordBoosting()) {
                    sb.append(Utils.color("&d◆")).append(" ");
                }
            }
            return sb.toString();
        }

        return super.getTabSuffix();
    }

    /**
     * Stores null for a cosmetic the user may not use, and the resolved value otherwise. Only
     * cosmetics with a menu entry are checked: they are rejected when the user lacks RANK_4 and
     * has not unlocked them, or when the required rank is above the user's. An id that resolves to
     * nothing also ends up as null.
     */
    private void checkAndSetCosmetic(ResultSet rs, String type, Consumer<IngameCosmetic> function) throws SQLException {
        final IngameCosmetic cosmetic = MinigameCore.getIngameCosmeticsManager().fromId(rs.getInt(type));

        if (cosmetic != null && cosmetic.getMenuableIngameCosmetic() != null &&
                ((this.getRank() != Rank.RANK_4 && !this.hasUnlockedCosmetic(cosmetic)) ||
                cosmetic.getMenuableIngameCosmetic().getNeededRank() != null && cosmetic.getMenuableIngameCosmetic().getNeededRank().getId() > this.getRank().getId())) {
            function.accept(null);
        } else {
            function.accept(cosmetic);
        }
    }

    @Override
    public void loadInGameData(ResultSet rs) throws SQLException {
        // Each column is read only when its feature flag is on, so a game server only needs the
        // columns for the features it uses.
        if (GameSetting.USING_INGAME_COSMETICS.isEnabled()) {
            this.setUnlockedIngameCosmetics(this.deserializeIngameCosmetics(rs.getString("unlocked_cosmetics")));
            if (GameSetting.USING_PROJECTILE_TRAIL.isEnabled())
                checkAndSetCosmetic(rs, "arrow_trail", this::setSelectedArrowTrail);
            if (GameSetting.USING_WIN_EFFECT.isEnabled())
                checkAndSetCosmetic(rs, "win_effect", this::setSelectedWinEffect);
            if (GameSetting.USING_KILL_MESSAGES.isEnabled())
                checkAndSetCosmetic(rs, "kill_message", this::setSelectedKillMessage);
            if (GameSetting.USING_KILL_EFFECT.isEnabled())
                checkAndSetCosmetic(rs, "death_effect", this::setSelectedKillEffect);
            if (GameSetting.USING_FIREBALL_TRAIL.isEnabled())
                checkAndSetCosmetic(rs, "fireball_trail", this::setSelectedFireballTrail);
            if (GameSetting.USING_WOOD_TYPE.isEnabled())
                checkAndSetCosmetic(rs, "wood_type", this::setSelectedWoodType);
            if (GameSetting.USING_BED_DESTROY_EFFECT.isEnabled())
                checkAndSetCosmetic(rs, "bed_destroy", this::setSelectedBedDestroyEffect);
            if (GameSetting.USING_SHOPKEEPER_SKIN.isEnabled())
                checkAndSetCosmetic(rs, "shopkeeper_skin", this::setSelectedShopKeeperSkin);
        }

        if (GameSetting.USING_BRAINS.isEnabled()) {
            this.setBrains(rs.getInt("brains"));
            this.setBrainWashCooldown(rs.getLong("brainwash_cooldown"));
            if (GameSetting.USING_MAX_BRAINS.isEnabled()) {
                this.setMaxBrains(rs.getInt("max_brains"));
                // Loaded values are clamped to the current caps. For example, a stored maximum of
                // 12 with a capacity of 10 is lowered to 10.
                if (this.getMaxBrains() > this.getMaxBrainCapacity()) this.setMaxBrains(this.getMaxBrainCapacity());
            }
            if (GameSetting.USING_BRAINS_DROP_CHANCE.isEnabled()) {
                this.setBrainDropChance(rs.getInt("brains_drop"));
                if (this.getBrainDropChance() > this.getMaxBrainDrops())
                    this.setBrainDropChance(this.getMaxBrainDrops());
            }
        }

        if (GameSetting.USING_MISSIONS.isEnabled()) {
            this.setMissionProgress(this.serializeMissionsProgress(rs.getString("missions")));

            // An SQL NULL means the user never chose. RANK_3 and above then default to
            // auto-activation, while lower ranks keep false.
            if (rs.getObject("missions_auto") == null) {
                if (this.getRank() != null && this.getRank().getId() >= Rank.RANK_3.getId()) {
                    this.setAutoActivateMissions(true);
                }
            } else {
                this.setAutoActivateMissions(rs.getBoolean("missions_auto"));
            }
        }

        if (GameSetting.USING_CONTRACTS.isEnabled()) {
            this.setContractEntityData(ContractEntityData.deserialize(rs.getString("contracts")));
        }

        if (GameSetting.USING_TALENTS.isEnabled()) {
            this.setTalents(this.serializeTalents(rs.getString("talents")));
        }

        if (GameSetting.USING_COINS.isEnabled()) {
            this.setCoins(rs.getInt("coins"));
        }

        // Stats are read regardless of any flag.
        this.setStats(this.deserializeStats(rs.getString("stats")));
    }

    /**
     * Mirrors the columns loadSecond reads. Empty cosmetic slots are written as id 0 and vanished
     * as 1 or 0, matching how they are decoded on load.
     */
    protected Map<String, Object> getData() {
        final Map<String, Object> map = Maps.newHashMap();

        map.put("gems", this.getGems());
        map.put("boosters", this.deserializeBoosters());
        map.put("settings", this.deserializeSettings());
        map.put("boxes", this.deserializeGameBoxes());
        map.put("cosmetics", this.deserializeCosmetics());
        map.put("level_rewards", this.deserializeLevelRewards());
        map.put("deliveries", this.deserializeDeliveries());
        map.put("announcements", this.deserializeBooks());
        map.put("vote_data", this.serializeVoteData()); //Save the VoteData.
        map.put("vanished", this.isVanished() ? 1 : 0);
        // skull_hunt is written only while the addon is enabled, matching the load side.
        if (SkullHuntAddon.getInstance().isEnabled())
            map.put("skull_hunt", this.deserializeSkullHunts());
        map.put("activeHead", this.getActiveHead() != null ? this.getActiveHead().getId() : 0);
        map.put("activeChestplate", this.getActiveChestplate() != null ? this.getActiveChestplate().getId() : 0);
        map.put("activeLeggings", this.getActiveLeggings() != null ? this.getActiveLeggings().getId() : 0);
        map.put("activeBoots", this.getActiveBoots() != null ? this.getActiveBoots().getId() : 0);
        map.put("activeCloak", this.getActiveCloak() != null ? this.getActiveCloak().getId() : 0);
        map.put("activeMorph", this.getActiveMorph() != null ? this.getActiveMorph().getId() : 0);
        map.put("activeParticle", this.getActiveParticle() != null ? this.getActiveParticle().getId() : 0);
        map.put("activeGadget", this.getActiveGadget() != null ? this.getActiveGadget().getId() : 0);
        map.put("activeMount", this.getActiveMount() != null ? this.getActiveMount().getId() : 0);
        map.put("activeClickEffect", this.getActiveClickEffect() != null ? this.getActiveClickEffect().getId() : 0);

        return map;
    }

    /**
     * Mirrors loadInGameData: a column is included only when its feature flag is on. A selected
     * in-game cosmetic that is null adds no key.
     */
    protected Map<String, Object> getGameData() {
        final Map<String, Object> map = Maps.newHashMap();

        if (GameSetting.USING_COINS.isEnabled()) map.put("coins", this.getCoins());
        if (GameSetting.USING_BRAINS.isEnabled()) {
            map.put("brains", this.getBrains());
            map.put("brainwash_cooldown", this.getBrainWashCooldown());
            if (GameSetting.USING_MAX_BRAINS.isEnabled()) map.put("max_brains", this.getMaxBrains());

            if (GameSetting.USING_BRAINS_DROP_CHANCE.isEnabled())
                map.put("brains_drop", this.getBrainDropChance());
        }
        if (GameSetting.USING_TALENTS.isEnabled()) map.put("talents", this.deserializeTalents());
        if (GameSetting.USING_MISSIONS.isEnabled()) {
            map.put("missions_auto", this.isAutoActivateMissions());
            map.put("missions", this.deserializeMissionsProgress());
        }

        if (GameSetting.USING_CONTRACTS.isEnabled())
            map.put("contracts", this.getContractEntityData().serialize());

        if (GameSetting.USING_INGAME_COSMETICS.isEnabled()) {
            map.put("unlocked_cosmetics", this.serializeIngameCosmetics());
            if (GameSetting.USING_PROJECTILE_TRAIL.isEnabled() && this.getSelectedArrowTrail() != null)
                map.put("arrow_trail", this.getSelectedArrowTrail().getId());
            if (GameSetting.USING_WIN_EFFECT.isEnabled() && this.getSelectedWinEffect() != null)
                map.put("win_effect", this.getSelectedWinEffect().getId());
            if (GameSetting.USING_KILL_MESSAGES.isEnabled() && this.getSelectedKillMessage() != null)
                map.put("kill_message", this.getSelectedKillMessage().getId());
            if (GameSetting.USING_KILL_EFFECT.isEnabled() && this.getSelectedKillEffect() != null)
                map.put("death_effect", this.getSelectedKillEffect().getId());
            if (GameSetting.USING_FIREBALL_TRAIL.isEnabled() && this.getSelectedFireballTrail() != null)
                map.put("fireball_trail", this.getSelectedFireballTrail().getId());
            if (GameSetting.USING_WOOD_TYPE.isEnabled() && this.getSelectedWoodType() != null)
                map.put("wood_type", this.getSelectedWoodType().getId());
            if (GameSetting.USING_BED_DESTROY_EFFECT.isEnabled() && this.getSelectedBedDestroyEffect() != null)
                map.put("bed_destroy", this.getSelectedBedDestroyEffect().getId());
            if (GameSetting.USING_BED_DESTROY_EFFECT.isEnabled() && this.getSelectedBedDestroyEffect() != null)
                map.put("bed_destroy", this.getSelectedBedDestroyEffect().getId());
            if (GameSetting.USING_SHOPKEEPER_SKIN.isEnabled() && this.getSelectedShopKeeperSkin() != null)
                map.put("shopkeeper_skin", this.getSelectedShopKeeperSkin().getId());
        }

        map.put("stats", this.serializeStats());

        return map;
    }

    @Override
    public String getChatColor() {
        // Only RANK_4 users can get pink chat. It needs the pink-chat setting stored as true and,
        // when disguised, a disguise that is also RANK_4. Every other case falls back to the
        // parent color.
        if (this.getRank() != Rank.RANK_4) return super.getChatColor();

        final Object setting = this.getSetting(FenvolixLobbySettings.CRYSTAL_PINK_CHAT);

        if (this.isDisguised()) {
            return this.getDisguisedRank() == Rank.RANK_4 ? (setting != null && (Boolean) this.getSetting(FenvolixLobbySettings.CRYSTAL_PINK_CHAT) ? "&d" : super.getChatColor()) : super.getChatColor();
        } else {
            return (setting != null && (Boolean) this.getSetting(FenvolixLobbySettings.CRYSTAL_PINK_CHAT) ? "&d" : super.getChatColor());
        }
    }

    private boolean hasCosmeticsToUnlock() {
        // Returns true at the first cosmetic that exists on this server, belongs to a special type
        // whose requirement the user meets, and is not yet unlocked. It applies the same rules as
        // getCosmeticsToUnlock but stops early.
        if (GameSetting.USING_INGAME_COSMETICS.isEnabled()) {
            for (SpecialCosmeticType type : SpecialCosmeticType.CACHE) {
                if (type.getRequirement().match(this)) {
                    for (IngameCosmeticsRewards cosmetic : type.getCosmetics()) {
                        if (cosmetic.cosmeticTypeExistsHere() && !this.hasUnlockedCosmetic(cosmetic)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public List<MenuableIngameCosmetic> getCosmeticsToUnlock() {
        final List<MenuableIngameCosmetic> list = new ArrayList<>();

        if (GameSetting.USING_INGAME_COSMETICS.isEnabled()) {
            for (SpecialCosmeticType type : SpecialCosmeticType.CACHE) {
                if (type.getRequirement().match(this)) {
                    for (IngameCosmeticsRewards cosmetic : type.getCosmetics()) {
                        if (cosmetic.cosmeticTypeExistsHere() && !this.hasUnlockedCosmetic(cosmetic)) {
                            list.add(cosmetic);
                        }
                    }
                }
            }

            return list;
        } else {
            // Returns null rather than an empty list when in-game cosmetics are off, so callers
            // must check for null.
            return null;
        }
    }

    @Override
    public void runSelectedWinEffect() {
        // The instanceof check also rejects a null selection. Exceptions from the effect are
        // printed and not propagated.
        if (this.getSelectedWinEffect() instanceof WinEffect) {
            try {
                ((WinEffect) this.getSelectedWinEffect()).run(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void runSelectedKillEffect(GameUser target) {
        if (this.getSelectedKillEffect() instanceof KillEffect) {
            try {
                ((KillEffect) this.getSelectedKillEffect()).run(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleJoinMsg() {
        // Disguised users announce their joins only as RANK_4 with the nicked join-message setting
        // on. The message then uses the disguised rank.
        if (this.isDisguised() && (this.getRank().getId() < Rank.RANK_4.getId() || !this.getSetting(FenvolixLobbySettings.NICKED_JOINMSG, Boolean.class, true)))
            return;

        final Rank r = this.isDisguised() ? this.getDisguisedRank() : this.getRank();

        if (r == Rank.RANK_4) {
            // RANK_4 broadcasts the join message chosen in settings, with id 0 as the default.
            // Ranks from RANK_1 upwards get the generic line, and lower ranks broadcast nothing.
            final LobbyJoinMessage message = LobbyJoinMessage.fromId(this.getSetting(FenvolixLobbySettings.LOBBY_JOINMESSAGE, Integer.class, 0));

            Utils.broadcast(message.getMessage(this));
        } else if (r.isAtLeast(Rank.RANK_1)) {
            Utils.broadcast(Utils.color("&8► " + this.getRankPrefix() + this.getDisplayName() + " &7joined the lobby!"));
        }
    }

    @Override
    public Map<Stat, Map<StatInterval, HoloAPI>> getLeaderboardsCache() {
        return leaderboardsCache;
    }

    @Override
    public Map<String, HoloAPI> getHolograms() {
        return holograms;
    }

    public Map<NPCType, Integer> getNpcTypeData() {
        return npcTypeData;
    }

    public List<FenvolixNPC> getNpcs() {
        return npcs;
    }

    @Override
    public List<IncomingQueueData> getDisposalQueue() {
        // Returns the live list, not a copy.
        return disposalQueue;
    }

    @Override
    public boolean isProcessingQueue() {
        return processingQueue;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public List<IncomingQueueData> getLoadedQueueData() {
        return loadedQueueData;
    }

    public int getVotesProcessed() {
        return votesProcessed;
    }

    @Override
    public int getGems() {
        return gems;
    }

    @Override
    public List<AbstractLootBox> getBoxes() {
        // Returns the live list that the addLootBox overloads append to.
        return boxes;
    }

    @Override
    public Map<LobbySetting<?>, Object> getSettings() {
        // Returns the live map that the canSee* checks and getSetting read.
        return settings;
    }

    @Override
    public Map<Booster, Integer> getBoosters() {
        return boosters;
    }

    @Override
    public List<LevelRewards> getClaimedRewards() {
        return claimedRewards;
    }

    @Override
    public Map<Integer, DeliveryTypeInfo> getDeliveries() {
        return deliveries;
    }

    @Override
    public Map<Integer, Long> getReadBooks() {
        return readBooks;
    }

    @Override
    public StatInterval getDisplayedLeaderboardInterval() {
        return displayedLeaderboardInterval;
    }

    @Override
    public boolean isVanished() {
        return vanished;
    }

    @Override
    public boolean isMoved() {
        return moved;
    }

    @Override
    public List<String> getPlayersMessaged() {
        return playersMessaged;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    @Override
    public int getVoteCrystals() {
        return voteCrystals;
    }

    @Override
    public VoteData getVoteData() {
        return voteData;
    }

    @Override
    public Particle getActiveParticle() {
        return activeParticle;
    }

    @Override
    public Cloak getActiveCloak() {
        return activeCloak;
    }

    @Override
    public Gadget getActiveGadget() {
        return activeGadget;
    }

    @Override
    public Morph getActiveMorph() {
        return activeMorph;
    }

    @Override
    public Wearable getActiveHead() {
        return activeHead;
    }

    @Override
    public Wearable getActiveChestplate() {
        return activeChestplate;
    }

    @Override
    public Wearable getActiveLeggings() {
        return activeLeggings;
    }

    @Override
    public Wearable getActiveBoots() {
        return activeBoots;
    }

    @Override
    public Suit getActiveSuit() {
        return activeSuit;
    }

    @Override
    public Mount<?> getActiveMount() {
        return activeMount;
    }

    @Override
    public ClickEffect getActiveClickEffect() {
        return activeClickEffect;
    }

    @Override
    public int getNextStatisticColor() {
        return nextStatisticColor;
    }

    public ParkourData getParkourStats() {
        return parkourStats;
    }

    @Override
    public Parkour getParkour() {
        return parkour;
    }

    @Override
    public LazyLocation getCheckpoint() {
        return checkpoint;
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public BukkitTask getParkourTask() {
        return parkourTask;
    }

    @Override
    public boolean isParkouring() {
        return parkouring;
    }

    @Override
    public FenvolixBoard getFenvolixBoard() {
        return fenvolixBoard;
    }

    @Override
    public boolean isPvping() {
        return pvping;
    }

    @Override
    public Map<String, SkullHuntInfo> getSkullHunts() {
        return skullHunts;
    }

    @Override
    public long getBrainWashCooldown() {
        return brainWashCooldown;
    }

    @Override
    public int getBrains() {
        return brains;
    }

    @Override
    public int getMaxBrains() {
        return maxBrains;
    }

    @Override
    public int getCoins() {
        return coins;
    }

    @Override
    public BrainWasherInformation getBrainWasherInformation() {
        return brainWasherInformation;
    }

    @Override
    public Map<Mission, MissionProgress> getMissionProgress() {
        return missionProgress;
    }

    @Override
    public boolean isAutoActivateMissions() {
        return autoActivateMissions;
    }

    @Override
    public Map<Talent, TalentData> getTalents() {
        return talents;
    }

    @Override
    public ContractEntityData getContractEntityData() {
        return contractEntityData;
    }

    @Override
    public Map<IngameCosmetic, Long> getUnlockedIngameCosmetics() {
        return unlockedIngameCosmetics;
    }

    @Override
    public IngameCosmetic getSelectedArrowTrail() {
        return selectedArrowTrail;
    }

    @Override
    public IngameCosmetic getSelectedWinEffect() {
        return selectedWinEffect;
    }

    @Override
    public IngameCosmetic getSelectedKillMessage() {
        return selectedKillMessage;
    }

    @Override
    public IngameCosmetic getSelectedKillEffect() {
        return selectedKillEffect;
    }

    @Override
    public IngameCosmetic getSelectedFireballTrail() {
        return selectedFireballTrail;
    }

    @Override
    public IngameCosmetic getSelectedWoodType() {
        return selectedWoodType;
    }

    @Override
    public IngameCosmetic getSelectedBedDestroyEffect() {
        return selectedBedDestroyEffect;
    }

    @Override
    public IngameCosmetic getSelectedShopKeeperSkin() {
        return selectedShopKeeperSkin;
    }

    /**
     * Total coins granted through coin queue items, as accumulated by handleCoinsQueue.
     */
    public int getCoinsFromQueue() {
        return coinsFromQueue;
    }

    @Override
    public void setProcessingQueue(boolean processingQueue) {
        this.processingQueue = processingQueue;
    }

    @Override
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void setLoadedQueueData(List<IncomingQueueData> loadedQueueData) {
        this.loadedQueueData = loadedQueueData;
    }

    /**
     * Overwrites the pending vote count that handleVotes consumes. A positive value is turned into
     * keys on the next processQueue call.
     */
    public void setVotesProcessed(int votesProcessed) {
        this.votesProcessed = votesProcessed;
    }

    @Override
    public void setGems(int gems) {
        this.gems = gems;
    }

    @Override
    public void setBoxes(List<AbstractLootBox> boxes) {
        // Replaces the list that every loot box grant appends to and removeLootBox removes from.
        this.boxes = boxes;
    }

    /**
     * Replaces the map behind every setting lookup. A null map would make those lookups throw.
     */
    public void setSettings(Map<LobbySetting<?>, Object> settings) {
        this.settings = settings;
    }

    public void setBoosters(Map<Booster, Integer> boosters) {
        this.boosters = boosters;
    }

    public void setClaimedRewards(List<LevelRewards> claimedRewards) {
        this.claimedRewards = claimedRewards;
    }

    @Override
    public void setDeliveries(Map<Integer, DeliveryTypeInfo> deliveries) {
        this.deliveries = deliveries;
    }

    @Override
    public void setReadBooks(Map<Integer, Long> readBooks) {
        this.readBooks = readBooks;
    }

    @Override
    public void setDisplayedLeaderboardInterval(StatInterval displayedLeaderboardInterval) {
        this.displayedLeaderboardInterval = displayedLeaderboardInterval;
    }

    @Override
    public void setVanished(boolean vanished) {
        this.vanished = vanished;
    }

    @Override
    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    @Override
    public void setPlayersMessaged(List<String> playersMessaged) {
        this.playersMessaged = playersMessaged;
    }

    public void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    @Override
    public void setVoteCrystals(int voteCrystals) {
        this.voteCrystals = voteCrystals;
    }

    @Override
    public void setVoteData(VoteData voteData) {
        this.voteData = voteData;
    }

    /**
     * Null is accepted here, because getCosmeticsData recreates an empty map on the next read.
     */
    public void setCosmeticsData(Map<LobbyCosmetic, Long> cosmeticsData) {
        this.cosmeticsData = cosmeticsData;
    }

    @Override
    public void setActiveParticle(Particle activeParticle) {
        this.activeParticle = activeParticle;
    }

    /**
     * Only stores the cloak. Binding it to the user and starting it happen in handleUserCosmetics.
     */
    @Override
    public void setActiveCloak(Cloak activeCloak) {
        this.activeCloak = activeCloak;
    }

    @Override
    public void setActiveGadget(Gadget activeGadget) {
        this.activeGadget = activeGadget;
    }

    @Override
    public void setActiveMorph(Morph activeMorph) {
        this.activeMorph = activeMorph;
    }

    @Override
    public void setActiveHead(Wearable activeHead) {
        this.activeHead = activeHead;
    }

    @Override
    public void setActiveChestplate(Wearable activeChestplate) {
        this.activeChestplate = activeChestplate;
    }

    @Override
    public void setActiveLeggings(Wearable activeLeggings) {
        this.activeLeggings = activeLeggings;
    }

    @Override
    public void setActiveBoots(Wearable activeBoots) {
        this.activeBoots = activeBoots;
    }

    @Override
    public void setActiveSuit(Suit activeSuit) {
        this.activeSuit = activeSuit;
    }

    @Override
    public void setActiveMount(Mount<?> activeMount) {
        this.activeMount = activeMount;
    }

    @Override
    public void setActiveClickEffect(ClickEffect activeClickEffect) {
        this.activeClickEffect = activeClickEffect;
    }

    @Override
    public void setNextStatisticColor(int nextStatisticColor) {
        this.nextStatisticColor = nextStatisticColor;
    }

    public void setParkourStats(ParkourData parkourStats) {
        this.parkourStats = parkourStats;
    }

    @Override
    public void setParkour(Parkour parkour) {
        this.parkour = parkour;
    }

    @Override
    public void setCheckpoint(LazyLocation checkpoint) {
        this.checkpoint = checkpoint;
    }

    @Override
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setParkourTask(BukkitTask parkourTask) {
        this.parkourTask = parkourTask;
    }

    @Override
    public void setParkouring(boolean parkouring) {
        this.parkouring = parkouring;
    }

    @Override
    public void setFenvolixBoard(FenvolixBoard fenvolixBoard) {
        this.fenvolixBoard = fenvolixBoard;
    }

    @Override
    public void setPvping(boolean pvping) {
        this.pvping = pvping;
    }

    @Override
    public void setSkullHunts(Map<String, SkullHuntInfo> skullHunts) {
        this.skullHunts = skullHunts;
    }

    @Override
    public void setBrainWashCooldown(long brainWashCooldown) {
        this.brainWashCooldown = brainWashCooldown;
    }

    @Override
    public void setBrains(int brains) {
        this.brains = brains;
    }

    @Override
    public void setMaxBrains(int maxBrains) {
        this.maxBrains = maxBrains;
    }

    @Override
    public void setCoins(int coins) {
        this.coins = coins;
    }

    @Override
    public void setBrainWasherInformation(BrainWasherInformation brainWasherInformation) {
        this.brainWasherInformation = brainWasherInformation;
    }

    @Override
    public void setMissionProgress(Map<Mission, MissionProgress> missionProgress) {
        this.missionProgress = missionProgress;
    }

    @Override
    public void setAutoActivateMissions(boolean autoActivateMissions) {
        this.autoActivateMissions = autoActivateMissions;
    }

    @Override
    public void setTalents(Map<Talent, TalentData> talents) {
        this.talents = talents;
    }

    @Override
    public void setContractEntityData(ContractEntityData contractEntityData) {
        this.contractEntityData = contractEntityData;
    }

    @Override
    public void setUnlockedIngameCosmetics(Map<IngameCosmetic, Long> unlockedIngameCosmetics) {
        this.unlockedIngameCosmetics = unlockedIngameCosmetics;
    }

    @Override
    public void setSelectedArrowTrail(IngameCosmetic selectedArrowTrail) {
        this.selectedArrowTrail = selectedArrowTrail;
    }

    @Override
    public void setSelectedWinEffect(IngameCosmetic selectedWinEffect) {
        this.selectedWinEffect = selectedWinEffect;
    }

    @Override
    public void setSelectedKillMessage(IngameCosmetic selectedKillMessage) {
        this.selectedKillMessage = selectedKillMessage;
    }

    @Override
    public void setSelectedKillEffect(IngameCosmetic selectedKillEffect) {
        this.selectedKillEffect = selectedKillEffect;
    }

    @Override
    public void setSelectedFireballTrail(IngameCosmetic selectedFireballTrail) {
        this.selectedFireballTrail = selectedFireballTrail;
    }

    @Override
    public void setSelectedWoodType(IngameCosmetic selectedWoodType) {
        this.selectedWoodType = selectedWoodType;
    }

    @Override
    public void setSelectedBedDestroyEffect(IngameCosmetic selectedBedDestroyEffect) {
        this.selectedBedDestroyEffect = selectedBedDestroyEffect;
    }

    @Override
    public void setSelectedShopKeeperSkin(IngameCosmetic selectedShopKeeperSkin) {
        this.selectedShopKeeperSkin = selectedShopKeeperSkin;
    }

    /**
     * Overwrites the running total that handleCoinsQueue adds to.
     */
    public void setCoinsFromQueue(int coinsFromQueue) {
        this.coinsFromQueue = coinsFromQueue;
    }
}
