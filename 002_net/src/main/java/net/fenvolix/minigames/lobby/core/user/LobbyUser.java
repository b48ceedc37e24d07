package net.fenvolix.minigames.lobby.core.user;

import com.google.common.base.Enums;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.Cosmetic;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.ingame.MenuableIngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Suit;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Wearable;
import net.fenvolix.minigames.api.database.queries.GameQueueQuery;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.rewards.LevelRewards;
import net.fenvolix.minigames.api.game.rewards.color.LevelBracketColor;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.api.setting.SettingsUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.talent.TalentUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.ContractUser;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.boosters.BoosterUser;
import net.fenvolix.minigames.core.lobby.parkour.ParkourUser;
import net.fenvolix.minigames.core.missions.MissionUser;
import net.fenvolix.minigames.core.nickname.NickData;
import net.fenvolix.minigames.core.queue.IncomingQueueData;
import net.fenvolix.minigames.core.queue.type.impl.CoinsQueueDataImpl;
import net.fenvolix.minigames.core.scoreboard.BoardBuilder;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.core.vote.VoteData;
import net.fenvolix.minigames.corelobby.addons.leaderboard.user.LeaderboardUser;
import net.fenvolix.minigames.corelobby.skullhunt.SkullHunt;
import net.fenvolix.minigames.corelobby.skullhunt.SkullHuntAddon;
import net.fenvolix.minigames.corelobby.skullhunt.SkullHuntInfo;
import net.fenvolix.minigames.lobby.addons.brainwasher.data.BrainWasherInformation;
import net.fenvolix.minigames.lobby.addons.mailman.DeliveryTypeInfo;
import net.fenvolix.minigames.lobby.commands.message.Conversation;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.ingame.IngameCosmeticsRewards;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.AbstractLootBox;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.lobby.npc.FenvolixNPC;
import net.fenvolix.minigames.lobby.npc.NPCType;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Team;

/**
 * A player in a lobby: gems, loot boxes, lobby and in-game cosmetics, settings, level rewards,
 * the cross-server queue, personal holograms and NPCs, parkour, and the games' coins, brains,
 * missions and talents kept for the lobby's game. The columns are read by the serialize methods
 * and written by the deserialize ones (the vote data and in-game cosmetics the other way round),
 * all as JSON.
 */
public interface LobbyUser extends LobbyCosmeticUser, IngameCosmeticUser, ParkourUser, LeaderboardUser, MissionUser,
        TalentUser, ContractUser, BoosterUser, SettingsUser, ScoreboardUser {

    /**
     * Rolls the coins a duplicate in-game cosmetic turns into.
     */
    Random random = new Random();

    /**
     * One Gson shared by all users; Gson is thread-safe.
     */
    Gson GSON = new Gson();

    /**
     * The TypeToken keeps the key and value types. Without it, Gson would read the keys as strings
     * and the times as doubles. JSON keys such as "12" become Integer 12.
     */
    Type ID_TIMES_TYPE = new TypeToken<Map<Integer, Long>>() {}.getType();

    Type DELIVERIES_TYPE = new TypeToken<Map<Integer, DeliveryTypeInfo>>() {}.getType();

    Type SKULL_HUNTS_TYPE = new TypeToken<Map<String, Set<Integer>>>() {}.getType();

    /**
     * The lowest donator rank that may vanish; staff may as well (inferred).
     */
    Rank VANISH_RANK = Rank.RANK_4;

    /**
     * The most brains a player can be given room for, and the highest brain drop chance in
     * percent (inferred).
     */
    int MAX_BRAIN_CAPACITY = 1000;
    int MAX_BRAIN_DROPS = 100;

    /**
     * The prefix in front of the user's name.
     */
    String getPrefix();

    /**
     * When the user's rank ends, in epoch milliseconds; 0 for a rank without an end.
     */
    long getRankExpire();

    /**
     * Media (content creators) get the special cosmetics for media.
     */
    boolean isMedia();

    /**
     * What the user shows while nicked; null when not nicked.
     */
    NickData getNickData();

    /**
     * The rank shown while nicked; null when not nicked.
     */
    Rank getDisguisedRank();

    /**
     * Whether the user is nicked with a donator rank.
     */
    default boolean isDisguisedAsDonator() {
        // Checks for null before isAtLeast, since a user who is not nicked has no disguised rank.
        return isDisguised() && getDisguisedRank() != null && getDisguisedRank().isAtLeast(Rank.RANK_1);
    }

    // ------------------------------------------------------------------ queue

    List<IncomingQueueData> getLoadedQueueData();

    void setLoadedQueueData(List<IncomingQueueData> loadedQueueData);

    /**
     * The handled entries, marked deleted in games_queue once the queue is processed.
     */
    List<IncomingQueueData> getDisposalQueue();

    boolean isProcessingQueue();

    void setProcessingQueue(boolean processingQueue);

    /**
     * Gives one queued entry, disposing it when it was handled here.
     */
    void processQueueData(IncomingQueueData incomingQueueData);

    /**
     * Reads the user's queued entries (not yet disposed) into the loaded queue data.
     */
    default void processQueueUser(Connection c) throws SQLException {
        PreparedStatement select = c.prepareStatement(GameQueueQuery.SELECT_QUEUE_DATA);
        select.setInt(1, getUserId());
        // Closing the connection ends this result set, so read it before the caller closes c.
        ResultSet rs = select.executeQuery();

        List<IncomingQueueData> queue = new ArrayList<>();
        while (rs.next()) {
            // Each row needs the queue_id and content columns.
            queue.add(new IncomingQueueData(rs.getInt("queue_id"), rs.getString("content")));
        }
        setLoadedQueueData(queue);
    }

    /**
     * Gives the entries, then marks those handled as deleted off the main thread. A queue given
     * while another is being given is left for later.
     */
    default void processQueue(List<IncomingQueueData> queue) {
        // A call made while entries are being given returns at once without giving its queue.
        if (isProcessingQueue()) return;

        setProcessingQueue(true);
        try {
            for (IncomingQueueData data : queue) {
                processQueueData(data);
            }
        } finally {
            // Reset in finally, so an entry that throws cannot leave the flag set and block every
            // later queue. When that happens, the lines below are skipped, and the disposal queue
            // keeps its entries for the next call.
            setProcessingQueue(false);
        }

        // Copied before clearing, so the async task has its own list while the disposal queue is
        // reused.
        List<IncomingQueueData> disposed = new ArrayList<>(getDisposalQueue());
        getDisposalQueue().clear();
        // No database call when nothing was handled.
        if (disposed.isEmpty()) return;

        // Runs off the main thread with no delay. The batch marks every entry in one round trip.
        Schedulers.runTaskLaterAsynchronously(() -> {
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                PreparedStatement dispose = c.prepareStatement(GameQueueQuery.DISPOSE_QUEUE_DATA);
                for (IncomingQueueData data : disposed) {
                    dispose.setInt(1, data.getQueueId());
                    dispose.addBatch();
                }
                dispose.executeBatch();
            } catch (SQLException e) {
                e.printStackTrace();
                MinigameCore.quickSentryCapture(e);
            }
        }, 0L);
    }

    default void disposeQueueData(IncomingQueueData incomingQueueData) {
        // Only queued here; the entry is marked deleted at the end of processQueue.
        getDisposalQueue().add(incomingQueueData);
    }

    // ------------------------------------------------------------------ gems, coins, brains

    int getGems();

    void setGems(int gems);

    default void addGems(int amount) {
        // No bound is applied, and a negative amount takes gems away.
        setGems(getGems() + amount);
    }

    default void addCoins(int amount) {
        setCoins(getCoins() + amount);
        // The session stat counts the amount as given, as unboosted coins.
        addSessionStat(Stats.COINS_EARNED_NOBOOST, amount);
    }

    /**
     * Gives coins of the game: here when this lobby is that game's, through the queue otherwise.
     *
     * @return whether the coins were given here, so the user needs saving
     */
    default boolean addCoins(GameType gameType, int amount) {
        if (MinigameCore.getGameType() == gameType) {
            addCoins(amount);
            return true;
        }
        // Kept on the network queue for that game's server to give, so nothing here changed and no
        // save is needed.
        API.getQueueAPI().saveQueueData(this, new CoinsQueueDataImpl(gameType.name(), amount));
        return false;
    }

    int getBrains();

    void setBrains(int brains);

    int getMaxBrains();

    void setMaxBrains(int maxBrains);

    /**
     * Adds brains; with max brains in use, the player carries no more than their maximum.
     */
    default void addBrains(int amount) {
        int total = getBrains() + amount;
        // The cap applies only with max brains in use. 95 brains plus 10, with a maximum of 100,
        // gives 100. A total already over the maximum is brought down to it.
        setBrains(GameSetting.USING_MAX_BRAINS.isEnabled() ? Math.min(total, getMaxBrains()) : total);
    }

    default int getMaxBrainCapacity() {
        return MAX_BRAIN_CAPACITY;
    }

    default int getMaxBrainDrops() {
        return MAX_BRAIN_DROPS;
    }

    long getBrainWashCooldown();

    void setBrainWashCooldown(long brainWashCooldown);

    BrainWasherInformation getBrainWasherInformation();

    void setBrainWasherInformation(BrainWasherInformation brainWasherInformation);

    // ------------------------------------------------------------------ loot boxes

    List<AbstractLootBox> getBoxes();

    void setBoxes(List<AbstractLootBox> boxes);

    void addLootBox(int amount);

    void addLootBox(int amount, boolean message);

    void addLootBox(int amount, Rarity rarity);

    void addLootBox(int amount, Rarity rarity, boolean ignoreRank);

    void addLootBox(int amount, FenvolixBoxType fenvolixBoxType);

    void addLootBox(int amount, FenvolixBoxType fenvolixBoxType, Rarity rarity);

    void addLootBox(int amount, Rarity rarity, FenvolixBoxType type);

    void addLootBox(int amount, Rarity rarity, FenvolixBoxType type, boolean ignoreRank);

    void addLootBox(int amount, Rarity rarity, FenvolixBoxType type, boolean ignoreRank, boolean message);

    /**
     * Boxes bought in the store: they need no rank to open.
     */
    void addLootBoxPurchase(int amount, FenvolixBoxType fenvolixBoxType, Rarity rarity);

    void addLootBoxPurchase(int amount, Rarity rarity);

    void removeLootBox(AbstractLootBox lootBox);

    /**
     * Drops the boxes past their expiry.
     */
    default void adjustLootboxes() {
        long now = System.currentTimeMillis();
        // A null, zero or negative expiry never expires. This includes the -1 that
        // deserializeGameBoxes writes for no expiry.
        getBoxes().removeIf(box -> box.getExpire() != null && box.getExpire() > 0 && box.getExpire() < now);
    }

    /**
     * Reads the boxes column, a JSON array of {type, rarity, expire, needsRank}. The cosmetics in
     * each box are drawn again.
     */
    default List<AbstractLootBox> serializeGameBoxes(String json) {
        List<AbstractLootBox> boxes = new ArrayList<>();
        for (JsonElement element : parseArray(json)) {
            JsonObject object = element.getAsJsonObject();
            // An unknown type or rarity gives null, and the box is skipped rather than failing the
            // whole load.
            FenvolixBoxType type = FenvolixBoxType.fromString(object.get("type").getAsString());
            Rarity rarity = Enums.getIfPresent(Rarity.class, object.get("rarity").getAsString()).orNull();
            if (type == null || rarity == null) continue;

            // Only the type, rarity, expiry and rank flag are stored, so the contents are rolled
            // again on each load.
            AbstractLootBox box = AbstractLootBox.getRandomCrate(type, rarity, object.get("expire").getAsLong());
            box.setNeedsRank(object.get("needsRank").getAsBoolean());
            boxes.add(box);
        }
        return boxes;
    }

    default String deserializeGameBoxes() {
        JsonArray array = new JsonArray();
        for (AbstractLootBox box : getBoxes()) {
            JsonObject object = new JsonObject();
            object.addProperty("type", box.getFenvolixBoxType().name());
            object.addProperty("rarity", box.getRarity().name());
            // -1 stands for no expiry and reads back as never expiring.
            object.addProperty("expire", box.getExpire() != null ? box.getExpire() : -1L);
            object.addProperty("needsRank", box.isNeedsRank());
            array.add(object);
        }
        return array.toString();
    }

    // ------------------------------------------------------------------ cosmetics

    /**
     * Reads the cosmetics column, a JSON object from cosmetic id to the time it was unlocked.
     */
    default Map<LobbyCosmetic, Long> serializeCosmetics(String json) {
        // Ids with no cosmetic are dropped, so they are gone after the next save.
        return readIdTimes(json, API.getCosmeticAPI()::getLobbyCosmeticById);
    }

    default String deserializeCosmetics() {
        return writeIdTimes(getCosmeticsData());
    }

    /**
     * Reads the unlocked_cosmetics column, a JSON object from cosmetic id to the time it was
     * unlocked.
     */
    default Map<IngameCosmetic, Long> deserializeIngameCosmetics(String json) {
        return readIdTimes(json, API.getCosmeticAPI()::getIngameCosmeticById);
    }

    default String serializeIngameCosmetics() {
        return writeIdTimes(getUnlockedIngameCosmetics());
    }

    /**
     * Cosmetics every player may use count as unlocked.
     */
    @Override
    default boolean hasUnlockedCosmetic(IngameCosmetic cosmetic) {
        // A null cosmetic counts as locked.
        return cosmetic != null && (cosmetic.alwaysUnlocked() || getUnlockedIngameCosmetics().containsKey(cosmetic));
    }

    /**
     * Owned cosmetics, and for the Crystal rank every cosmetic of the lobby box that can be had;
     * operators may select any (inferred from the menu's "admin permission" line).
     */
    default boolean canSelectIngameCosmetic(IngameCosmeticsRewards cosmetic) {
        // The lobby-box rule applies to exactly RANK_4 (== rather than isAtLeast), and never to
        // cosmetics that are NOT_AVAILABLE.
        return hasUnlockedCosmetic(cosmetic) || isOp() || (getRank() == Rank.RANK_4
                && cosmetic.getBoxType() == FenvolixBoxType.LOBBY && cosmetic.getRarity() != Rarity.NOT_AVAILABLE);
    }

    List<MenuableIngameCosmetic> getCosmeticsToUnlock();

    /**
     * Finds the suit worn in full, if any.
     */
    default void checkActiveSuit() {
        // Cleared first, so a removed piece leaves no suit active. With several full suits, the
        // last one found wins.
        setActiveSuit(null);
        for (LobbyCosmetics cosmetic : LobbyCosmetics.getAllAbstractSuits()) {
            Suit suit = cosmetic.getLobbyCosmetic(Suit.class);
            if (suit != null && suit.hasFullSuit(this)) setActiveSuit(suit);
        }
    }

    /**
     * Gives back the active gadget's item and the worn wearables, e.g. after a lobby game took the
     * inventory.
     */
    default void setCosmetics() {
        if (getActiveGadget() != null) getActiveGadget().addItem(this);

        // Boots first and head last, the order setArmorContents takes.
        Wearable[] worn = {getActiveBoots(), getActiveLeggings(), getActiveChestplate(), getActiveHead()};
        ItemStack[] armor = new ItemStack[worn.length];
        for (int i = 0; i < worn.length; i++) {
            // Air in place of a missing or unusable piece, so that slot is emptied.
            armor[i] = worn[i] != null && worn[i].canUse(this) ? worn[i].getWearableItem() : new ItemStack(Material.AIR);
        }
        getInventory().setArmorContents(armor);
        checkActiveSuit();
    }

    /**
     * Hides the name tag of the user (e.g. one morphed into a mob) from this player.
     */
    default void hideNameTag(LobbyUser user) {
        // The team lives on this player's scoreboard and is made on first use, so the tag is
        // hidden only from this player.
        Team team = getScoreboard().getTeam("hidden_tags");
        if (team == null) {
            team = getScoreboard().registerNewTeam("hidden_tags");
            team.setNameTagVisibility(NameTagVisibility.NEVER);
        }
        // Entries are player names, so a renamed player shows its tag again.
        team.addEntry(user.getName());
    }

    // ------------------------------------------------------------------ settings and players

    boolean isVanished();

    void setVanished(boolean vanished);

    /**
     * Whether the user's rank lets them vanish.
     */
    default boolean canVanish() {
        // Staff may vanish whatever their rank.
        return isStaff() || getRank().isAtLeast(VANISH_RANK);
    }

    /**
     * Staff see vanished players (inferred).
     */
    default boolean canSeeVanished() {
        return isStaff();
    }

    /**
     * Shows or hides the other players as the visibility setting says.
     */
    void togglePlayers();

    boolean isMoved();

    void setMoved(boolean moved);

    boolean isPvping();

    void setPvping(boolean pvping);

    /**
     * Chat colour the user chose, e.g. "&d", or null for their rank's.
     */
    default void setSelectedChatColor(String color) {
        // Removing the key, rather than storing null, brings back the rank's colour.
        if (color == null) removeObject("selectedChatColor");
        else setObject("selectedChatColor", color);
    }

    /**
     * Lays out the lobby's sidebar: level, gems and the online count.
     */
    default void setDefaultScoreboard() {
        new BoardBuilder(this) {
            @Override
            public String getHeader() {
                return "&e&lLobby";
            }

            @Override
            public List<String> getLines() {
                // List.of takes no null elements, so each line must be non-null.
                return List.of(FenvolixBoard.getDateFormatted(), "",
                        "&fLevel: &a" + getGamesLevel(),
                        "&fGems: &2" + getGems(),
                        "&a",
                        FenvolixBoard.getOnlineFormatted(MinigameCore.getRedis().getTotal()),
                        "");
            }

            @Override
            public String getFooter() {
                return "&6play.minigames.example";
            }
        }.apply();
    }

    // ------------------------------------------------------------------ level rewards and colours

    List<LevelRewards> getClaimedRewards();

    default boolean hasClaimedReward(LevelRewards reward) {
        return getClaimedRewards().contains(reward);
    }

    void giveReward(LevelRewards reward);

    int getUnclaimedRewards();

    boolean hasLevelColor(LevelColor levelColor);

    /**
     * The default bracket colour is everyone's; the others are claimed rewards.
     */
    default boolean hasBracketColor(LevelBracketColor color) {
        // DEFAULT needs no claim; every other colour needs its reward claimed.
        return color == LevelBracketColor.DEFAULT || hasClaimedReward(LevelRewards.fromBracket(color));
    }

    /**
     * The chosen level colour, kept for the session (no column holds it); gray until one is
     * chosen (inferred).
     */
    default LevelColor getLevelColor() {
        LevelColor color = getObject("levelColor", LevelColor.class);
        // Gray when nothing is set.
        return color != null ? color : LevelColor.GRAY;
    }

    default void setLevelColor(LevelColor color) {
        setObject("levelColor", color);
    }

    default LevelBracketColor getLevelBracketColor() {
        LevelBracketColor color = getObject("levelBracketColor", LevelBracketColor.class);
        return color != null ? color : LevelBracketColor.DEFAULT;
    }

    default void setLevelBracketColor(LevelBracketColor color) {
        setObject("levelBracketColor", color);
    }

    /**
     * Reads the level_rewards column, a JSON array of the claimed levels and the names of the
     * claimed bracket colours.
     */
    default List<LevelRewards> serializeLevelRewards(String json) {
        List<LevelRewards> rewards = new ArrayList<>();
        for (JsonElement element : parseArray(json)) {
            // A number is read as a level and a string as a bracket name. A reward that comes out
            // null is skipped.
            LevelRewards reward = element.getAsJsonPrimitive().isNumber() ? LevelRewards.fromLevel(element.getAsInt())
                    : LevelRewards.fromBracket(Enums.getIfPresent(LevelBracketColor.class, element.getAsString()).orNull());
            if (reward != null) rewards.add(reward);
        }
        return rewards;
    }

    /**
     * Writes the claimed rewards; a level reward can only be claimed up to the user's level.
     */
    default String deserializeLevelRewards() {
        JsonArray array = new JsonArray();
        // Only levels 1 to the current level are written, so a claim above the user's level is
        // lost on save.
        for (int level = 1; level <= getGamesLevel(); level++) {
            if (hasClaimedReward(LevelRewards.fromLevel(level))) array.add(level);
        }
        for (LevelBracketColor color : LevelBracketColor.CACHE) {
            if (hasClaimedReward(LevelRewards.fromBracket(color))) array.add(color.name());
        }
        return array.toString();
    }

    // ------------------------------------------------------------------ deliveries, books, votes

    Map<Integer, DeliveryTypeInfo> getDeliveries();

    void setDeliveries(Map<Integer, DeliveryTypeInfo> deliveries);

    int getAvailableDeliveries();

    default Map<Integer, DeliveryTypeInfo> serializeDeliveries(String json) {
        return readJson(json, DELIVERIES_TYPE);
    }

    default String deserializeDeliveries() {
        // A null map is written as "{}", which reads back as an empty map, not null.
        return getDeliveries() == null ? "{}" : GSON.toJson(getDeliveries(), DELIVERIES_TYPE);
    }

    /**
     * Read books by number, with the time each was read.
     */
    Map<Integer, Long> getReadBooks();

    void setReadBooks(Map<Integer, Long> readBooks);

    default Map<Integer, Long> serializeBooks(String json) {
        return readJson(json, ID_TIMES_TYPE);
    }

    default String deserializeBooks() {
        // A null map is written as "{}". After a reload the user has an empty map, not null.
        return getReadBooks() == null ? "{}" : GSON.toJson(getReadBooks(), ID_TIMES_TYPE);
    }

    VoteData getVoteData();

    void setVoteData(VoteData voteData);

    int getVoteCrystals();

    void setVoteCrystals(int voteCrystals);

    /**
     * Reads the vote_data column; null when there is none or it is malformed.
     */
    default VoteData deserializeVoteData(String json) {
        try {
            // Empty, missing or malformed text gives null.
            return json == null || json.isEmpty() ? null : GSON.fromJson(json, VoteData.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    default String serializeVoteData() {
        // No vote data is stored as null.
        return getVoteData() == null ? null : GSON.toJson(getVoteData());
    }

    /**
     * No vote reminder for a player who voted within the last day.
     */
    default boolean dontRemindVote() {
        // Within 24 hours. A vote 10 hours ago means no reminder; one 25 hours ago means a
        // reminder.
        return getVoteData() != null && System.currentTimeMillis() - getVoteData().getLastVote() < TimeUnit.DAYS.toMillis(1);
    }

    List<String> getPlayersMessaged();

    void setPlayersMessaged(List<String> playersMessaged);

    Conversation getConversation();

    void setConversation(Conversation conversation);

    int getNextStatisticColor();

    void setNextStatisticColor(int nextStatisticColor);

    // ------------------------------------------------------------------ skull hunts

    /**
     * Progress by skull hunt id.
     */
    Map<String, SkullHuntInfo> getSkullHunts();

    void setSkullHunts(Map<String, SkullHuntInfo> skullHunts);

    /**
     * The progress in the hunt; null for no hunt or none found yet.
     */
    default SkullHuntInfo getSkullHuntInfo(SkullHunt hunt) {
        // Safe for a null hunt or a user with no hunts loaded.
        return hunt == null || getSkullHunts() == null ? null : getSkullHunts().get(hunt.getId());
    }

    /**
     * Reads the skull_hunt column, a JSON object from hunt id to the numbers of the skulls found.
     */
    default Map<String, SkullHuntInfo> serializeSkullHunts(String json) {
        Map<String, SkullHuntInfo> hunts = new HashMap<>();
        Map<String, Set<Integer>> stored = readJson(json, SKULL_HUNTS_TYPE);
        stored.forEach((id, found) -> {
            SkullHunt hunt = SkullHuntAddon.getInstance().fromId(id);
            // Ids of hunts that no longer exist are dropped. The found numbers are copied into a
            // new set, so the info can be changed.
            if (hunt != null) hunts.put(id, new SkullHuntInfo(hunt, new HashSet<>(found)));
        });
        return hunts;
    }

    default String deserializeSkullHunts() {
        Map<String, Set<Integer>> stored = new HashMap<>();
        if (getSkullHunts() != null) getSkullHunts().forEach((id, info) -> stored.put(id, info.getFound()));
        // A null map is written as "{}".
        return GSON.toJson(stored, SKULL_HUNTS_TYPE);
    }

    // ------------------------------------------------------------------ NPCs

    void setNpcData(NPCType npcType, int entityID);

    int getNpcEntityId(NPCType type);

    Collection<FenvolixNPC> getAllNPCs();

    void addNPC(FenvolixNPC npc);

    boolean canSee(FenvolixNPC npc);

    /**
     * Despawns the NPC for this player when shown, respawns it otherwise.
     */
    void toggleNPC(FenvolixNPC npc);

    // ------------------------------------------------------------------ JSON helpers

    private static JsonArray parseArray(String json) {
        try {
            // Null, empty, malformed or non-array text all give an empty array. getAsJsonArray
            // throws for a non-array, and that exception is caught here.
            return json == null || json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /**
     * The map the JSON holds; an empty one for null, empty or malformed text.
     */
    private static <K, V> Map<K, V> readJson(String json, Type type) {
        try {
            // The text "null" parses to null and also gives an empty map.
            Map<K, V> map = json == null || json.isEmpty() ? null : GSON.fromJson(json, type);
            return map != null ? map : new HashMap<>();
        } catch (JsonSyntaxException e) {
            return new HashMap<>();
        }
    }

    private static <T extends Cosmetic> Map<T, Long> readIdTimes(String json, IntFunction<T> byId) {
        Map<T, Long> cosmetics = new HashMap<>();
        Map<Integer, Long> stored = readJson(json, ID_TIMES_TYPE);
        stored.forEach((id, time) -> {
            T cosmetic = byId.apply(id);
            // Unknown ids and null times are dropped.
            if (cosmetic != null && time != null) cosmetics.put(cosmetic, time);
        });
        return cosmetics;
    }

    private static String writeIdTimes(Map<? extends Cosmetic, Long> cosmetics) {
        Map<Integer, Long> stored = new HashMap<>();
        cosmetics.forEach((cosmetic, time) -> stored.put(cosmetic.getId(), time));
        // Keyed by cosmetic id, which is what readIdTimes looks up on load.
        return GSON.toJson(stored, ID_TIMES_TYPE);
    }
}
