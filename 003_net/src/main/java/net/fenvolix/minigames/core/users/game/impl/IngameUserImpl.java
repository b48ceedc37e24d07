/*
 * Keeps a game player's stored game-table values and the live state of the current match on one
 * object. loadInGameData and getData check the same GameSetting switches and use the same column
 * names, so a column is read and written only while its feature is on; stats is the one column
 * both handle unconditionally. Coin and brain changes update the field and a stat together.
 * Selected cosmetics are checked against the unlocked map, so that map must be loaded before any
 * selection is read.
 */
package net.fenvolix.minigames.core.users.game.impl;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.talent.Talent;
import net.fenvolix.minigames.api.talent.TalentData;
import net.fenvolix.minigames.api.talent.TalentUser;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.ContractEntityData;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.missions.MissionUser;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionProgress;
import net.fenvolix.minigames.core.queue.type.impl.IngameCosmeticQueueDataImpl;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.logging.Logger;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/**
 * The user of a player on a game server. It holds the player's data of the game's table (coins,
 * brains, talents, missions, contracts, in-game cosmetics and stats), read by
 * {@link #loadInGameData} and written through {@link #getData}, and the state of the running game.
 * The game's user class reads and writes the row itself and keeps the team.
 */
public abstract class IngameUserImpl extends GameUserImpl implements IngameUser, MissionUser, TalentUser {

    /**
     * Spawn protection is stored as a cooldown under this key.
     */
    public static final String SPAWN_PROTECTION = "spawn-protection";

    /**
     * The element types of a stored map would be lost to erasure, so this token lets Gson parse
     * the JSON object's keys as Integer ids and its values as Long times, in both directions.
     */
    private static final Type INGAME_COSMETICS_TYPE = new TypeToken<Map<Integer, Long>>() {}.getType();
    /**
     * One shared instance serves every user; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    @Getter
    @Setter
    private boolean spectating;
    /**
     * Boxed, so it is null until something sets it.
     */
    @Getter
    @Setter
    private Long lastMoved;
    @Getter
    @Setter
    private Location lastCheckedLocation;
    @Getter
    @Setter
    private FenvolixBoard fenvolixBoard;
    /**
     * Only read by giveRandomLootBoxAtEndOfTheGame; it starts true, and setting it false stops the
     * end-of-game box without consulting the superclass.
     */
    @Setter
    private boolean randomLootBoxAtEndOfTheGame = true;
    @Setter
    private boolean fromSpectateCommand;
    /**
     * Starts true for every new user.
     */
    @Getter
    @Setter
    private boolean playingRanked = true;
    @Getter
    @Setter
    private int previousWinStreak;

    @Getter
    @Setter
    private int coins;
    /**
     * There is no plain getter; getBrains(false) returns this field directly.
     */
    @Setter
    private int brains;
    @Getter
    @Setter
    private int maxBrains;

    /**
     * Replaced as a whole by loadInGameData when talents are enabled, not merged.
     */
    @Getter
    @Setter
    private Map<Talent, TalentData> talents = new HashMap<>();
    @Getter
    @Setter
    private Map<Mission, MissionProgress> missionProgress = new HashMap<>();
    @Getter
    @Setter
    private boolean autoActivateMissions;
    @Getter
    @Setter
    private ContractEntityData contractEntityData;

    /**
     * The value is the unlock time in epoch milliseconds; addUnlockedCosmetic changes this map in
     * place.
     */
    @Getter
    @Setter
    private Map<IngameCosmetic, Long> unlockedIngameCosmetics = new HashMap<>();
    @Getter
    @Setter
    private IngameCosmetic selectedArrowTrail;
    @Getter
    @Setter
    private IngameCosmetic selectedWinEffect;
    @Getter
    @Setter
    private IngameCosmetic selectedKillMessage;
    @Getter
    @Setter
    private IngameCosmetic selectedKillEffect;
    @Getter
    @Setter
    private IngameCosmetic selectedFireballTrail;
    @Getter
    @Setter
    private IngameCosmetic selectedWoodType;
    @Getter
    @Setter
    private IngameCosmetic selectedBedDestroyEffect;
    @Getter
    @Setter
    private IngameCosmetic selectedShopKeeperSkin;

    public IngameUserImpl(String name, UUID uuid) {
        super(name, uuid);
    }

    // ------------------------------------------------------------------ game table

    /**
     * Fills the user from the row of the game's table; which columns are read depends on the
     * game's settings.
     */
    @Override
    public void loadInGameData(ResultSet rs) throws SQLException {
        // The unlocked map is set first because checkAndSetCosmetic calls hasUnlockedCosmetic,
        // which reads it; reversing the order would test selections against the previous map.
        if (GameSetting.USING_INGAME_COSMETICS.isEnabled()) {
            setUnlockedIngameCosmetics(deserializeIngameCosmetics(rs.getString("unlocked_cosmetics")));
            // A selection column is read only while its feature is on; otherwise the field keeps
            // whatever it held before.
            if (GameSetting.USING_PROJECTILE_TRAIL.isEnabled())
                checkAndSetCosmetic(rs, "arrow_trail", this::setSelectedArrowTrail);
            if (GameSetting.USING_WIN_EFFECT.isEnabled())
                checkAndSetCosmetic(rs, "win_effect", this::setSelectedWinEffect);
            if (GameSetting.USING_KILL_MESSAGES.isEnabled())
                checkAndSetCosmetic(rs, "kill_message", this::setSelectedKillMessage);
            // The kill effect is kept in the column named death_effect, and getData writes it
            // under that same name.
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
            // This value is not capped by max_brains; only addBrains applies the cap, so a stored
            // amount above the maximum stays as it is.
            setBrains(rs.getInt("brains"));
            if (GameSetting.USING_MAX_BRAINS.isEnabled())
                setMaxBrains(rs.getInt("max_brains"));
            if (GameSetting.USING_BRAINS_DROP_CHANCE.isEnabled())
                setBrainDropChance(rs.getInt("brains_drop"));
        }

        if (GameSetting.USING_MISSIONS.isEnabled()) {
            // The parsed missions replace the whole progress map, and the auto-activate flag comes
            // from its own column.
            setMissionProgress(serializeMissionsProgress(rs.getString("missions")));
            setAutoActivateMissions(rs.getBoolean("missions_auto"));
        }

        if (GameSetting.USING_CONTRACTS.isEnabled()) {
            setContractEntityData(ContractEntityData.deserialize(rs.getString("contracts")));
        }

        if (GameSetting.USING_TALENTS.isEnabled()) {
            setTalents(serializeTalents(rs.getString("talents")));
        }

        if (GameSetting.USING_COINS.isEnabled()) {
            setCoins(rs.getInt("coins"));
        }

        // Stats are read regardless of settings, so every game table needs a stats column; per
        // JDBC, a missing column makes getString throw SQLException.
        setStats(deserializeStats(rs.getString("stats")));
    }

    /**
     * Selects the stored cosmetic. One with a menu entry is dropped when it is not unlocked (RANK_4
     * may use every cosmetic) or its needed rank is above the player's.
     */
    private void checkAndSetCosmetic(ResultSet rs, String column, Consumer<IngameCosmetic> setter) throws SQLException {
        // Per JDBC, a NULL column reads as 0 here. When fromId yields null, the else branch
        // selects null.
        IngameCosmetic cosmetic = MinigameCore.getIngameCosmeticsManager().fromId(rs.getInt(column));

        // Since && binds tighter than ||, this is (menu entry and not RANK_4 and not unlocked) or
        // (needed rank above the player's). Example: a cosmetic needing rank id 3, for a player of
        // rank id 2, is dropped even if unlocked. A cosmetic with no menu entry is always kept.
        if (cosmetic != null && cosmetic.getMenuableIngameCosmetic() != null
                && ((getRank() != Rank.RANK_4 && !hasUnlockedCosmetic(cosmetic))
                || cosmetic.getMenuableIngameCosmetic().getNeededRank() != null
                && cosmetic.getMenuableIngameCosmetic().getNeededRank().getId() > getRank().getId())) {
            setter.accept(null);
        } else {
            setter.accept(cosmetic);
        }
    }

    /**
     * The columns of the game's table, by column name, as {@link #loadInGameData} reads them.
     */
    protected Map<String, Object> getData() {
        // A new map on each call; only enabled features add keys, mirroring the checks in
        // loadInGameData.
        Map<String, Object> map = new HashMap<>();

        if (GameSetting.USING_COINS.isEnabled()) map.put("coins", getCoins());
        if (GameSetting.USING_BRAINS.isEnabled()) {
            // The carried amount, not this session's gathered count.
            map.put("brains", getBrains(false));
            if (GameSetting.USING_MAX_BRAINS.isEnabled()) map.put("max_brains", getMaxBrains());
            if (GameSetting.USING_BRAINS_DROP_CHANCE.isEnabled()) map.put("brains_drop", getBrainDropChance());
        }
        if (GameSetting.USING_TALENTS.isEnabled()) map.put("talents", deserializeTalents());
        if (GameSetting.USING_MISSIONS.isEnabled()) {
            map.put("missions_auto", isAutoActivateMissions());
            map.put("missions", deserializeMissionsProgress());
        }
        // Without contract data, no key is written for that column.
        if (GameSetting.USING_CONTRACTS.isEnabled() && getContractEntityData() != null)
            map.put("contracts", getContractEntityData().serialize());

        if (GameSetting.USING_INGAME_COSMETICS.isEnabled()) {
            // Written even when nothing is unlocked, as the text of an empty JSON object.
            map.put("unlocked_cosmetics", serializeIngameCosmetics());
            if (GameSetting.USING_PROJECTILE_TRAIL.isEnabled()) putCosmetic(map, "arrow_trail", getSelectedArrowTrail());
            if (GameSetting.USING_WIN_EFFECT.isEnabled()) putCosmetic(map, "win_effect", getSelectedWinEffect());
            if (GameSetting.USING_KILL_MESSAGES.isEnabled()) putCosmetic(map, "kill_message", getSelectedKillMessage());
            if (GameSetting.USING_KILL_EFFECT.isEnabled()) putCosmetic(map, "death_effect", getSelectedKillEffect());
            if (GameSetting.USING_FIREBALL_TRAIL.isEnabled()) putCosmetic(map, "fireball_trail", getSelectedFireballTrail());
            if (GameSetting.USING_WOOD_TYPE.isEnabled()) putCosmetic(map, "wood_type", getSelectedWoodType());
            if (GameSetting.USING_BED_DESTROY_EFFECT.isEnabled()) putCosmetic(map, "bed_destroy", getSelectedBedDestroyEffect());
            if (GameSetting.USING_SHOPKEEPER_SKIN.isEnabled()) putCosmetic(map, "shopkeeper_skin", getSelectedShopKeeperSkin());
        }

        // Always written, matching the unconditional read of stats in loadInGameData.
        map.put("stats", serializeStats());

        return map;
    }

    /**
     * A selection is stored by the cosmetic's id; nothing selected leaves the column as it is.
     */
    private static void putCosmetic(Map<String, Object> map, String column, IngameCosmetic cosmetic) {
        // A selection that checkAndSetCosmetic dropped on load therefore keeps its stored id, and
        // that id is checked again at the next load.
        if (cosmetic != null) map.put(column, cosmetic.getId());
    }

    // ------------------------------------------------------------------ coins, brains, kills

    @Override
    public int getCoins(boolean session) {
        // The session value is this session's COINS_EARNED, which counts boosted amounts;
        // otherwise it is the current balance.
        return session ? getSessionStat(Stats.COINS_EARNED) : getCoins();
    }

    @Override
    public void addCoinsGame(int amount) {
        // Coins earned in a game are boosted unless the caller says otherwise.
        addCoinsGame(amount, true);
    }

    @Override
    public void addCoinsGame(int amount, boolean boosted) {
        // If boost turned 10 into 15, the balance and COINS_EARNED each rise by 15, and
        // COINS_EARNED_NOBOOST by the raw 10.
        int earned = boosted ? boost(amount, BoosterCurrencyType.COIN) : amount;
        setCoins(getCoins() + earned);
        addStat(Stats.COINS_EARNED, earned);
        addStat(Stats.COINS_EARNED_NOBOOST, amount);
    }

    @Override
    public int getBrains(boolean session) {
        return session ? getSessionStat(Stats.BRAINS_GATHERED) : brains;
    }

    /**
     * Adds brains; with max brains in use, the player carries no more than their maximum.
     */
    @Override
    public void addBrains(int amount) {
        // Example: 8 carried, 5 added, maximum 10, gives a total of 13, which is cut to 10. A
        // negative amount lowers the count with no floor at zero.
        int total = brains + amount;
        if (GameSetting.USING_MAX_BRAINS.isEnabled()) {
            total = Math.min(total, getMaxBrains());
        }
        setBrains(total);
        // The stat counts the full amount, including brains lost to the cap, so it may exceed what
        // the player carries.
        addStat(Stats.BRAINS_GATHERED, amount);
    }

    @Override
    public int getKills() {
        return getKills(false);
    }

    @Override
    public int getKills(boolean session) {
        // Outside the session, the value comes from the stat's total rather than a separate field.
        return session ? getSessionStat(Stats.KILLS) : getTotalValue(Stats.KILLS);
    }

    @Override
    public int getDeaths(boolean session) {
        return session ? getSessionStat(Stats.DEATHS) : getTotalValue(Stats.DEATHS);
    }

    // ------------------------------------------------------------------ running game

    @Override
    public void sendAfkKick(long time) {
        Logger.log(getName() + " was idle at " + time + " and is sent to the lobby.");
        msg(MinigameCore.getErrorPrefix() + "You have been sent to the lobby for being AFK.");
        // The target is named by the running game type in lower case, with the lobby connection
        // type.
        sendToServer(MinigameCore.getGameType().getName().toLowerCase(), ConnectionType.LOBBY);
    }

    /**
     * Nothing is found once the player may no longer find a box in this game.
     */
    @Override
    public boolean giveRandomLootBoxAtEndOfTheGame() {
        // With the flag off, the && short-circuits and the superclass check is never called.
        return randomLootBoxAtEndOfTheGame && super.giveRandomLootBoxAtEndOfTheGame();
    }

    @Override
    public void giveSpectatorTools() {
        MinigameCore.getGameEngine().giveSpectatorTools(this);
    }

    /**
     * Protects the player for the given milliseconds from now, under {@link #SPAWN_PROTECTION}.
     */
    public void setSpawnProtection(long millis) {
        // The key holds the end time, not the length: 3000 ms asked at time T stores T + 3000.
        setLastTicked(SPAWN_PROTECTION, System.currentTimeMillis() + millis);
    }

    /**
     * Turns the player to look at the location.
     */
    public void faceDirection(Location target) {
        // The clone keeps the Location returned by getLocation unchanged; only yaw and pitch
        // change, since the position is kept.
        Location location = getLocation().clone();
        location.setDirection(target.toVector().subtract(location.toVector()));
        teleport(location);
    }

    @Override
    public void clearArmor() {
        // Four empty slots, boots through helmet, clear all armour.
        getInventory().setArmorContents(new ItemStack[4]);
    }

    @Override
    public List<User> getNearbyUser(double x, double y, double z) {
        return getNearbyUser(x, y, z, User.class);
    }

    @Override
    public <T> List<T> getNearbyUser(double x, double y, double z, Class<T> type) {
        List<T> users = new ArrayList<>();
        // Per Bukkit, x, y and z are half-sizes of a box around the player.
        for (Entity entity : getNearbyEntities(x, y, z)) {
            T user = Users.getUser(entity, type);
            // Entities with no user of the requested type are skipped, and the player is left out
            // by identity.
            if (user != null && user != this) {
                users.add(user);
            }
        }
        return users;
    }

    @Override
    public void addHalloweenQueue() {
        API.getQueueAPI().saveQueueData(this, API.getQueueAPI().getHalloweenQueueImpl());
    }

    // ------------------------------------------------------------------ in-game cosmetics

    /**
     * Cosmetics every player may use count as unlocked.
     */
    @Override
    public boolean hasUnlockedCosmetic(IngameCosmetic cosmetic) {
        // A null cosmetic is never unlocked, rather than causing an error.
        if (cosmetic == null) return false;
        return cosmetic.alwaysUnlocked() || getUnlockedIngameCosmetics().containsKey(cosmetic);
    }

    @Override
    public void addUnlockedCosmetic(IngameCosmetic cosmetic) {
        // Unlocking again overwrites the stored time with the current time.
        getUnlockedIngameCosmetics().put(cosmetic, System.currentTimeMillis());
    }

    @Override
    public void addUnlockedCosmetic(GameType mode, IngameCosmetic cosmetic) {
        // Only the running game's cosmetics are added here; any other mode's unlock is queued
        // instead, with the mode's name, the id and the current time.
        if (MinigameCore.getGameType() == mode) {
            addUnlockedCosmetic(cosmetic);
        } else {
            API.getQueueAPI().saveQueueData(this, new IngameCosmeticQueueDataImpl(mode.name(), cosmetic.getId(), System.currentTimeMillis()));
        }
    }

    /**
     * Another game's cosmetics need not be known on this server: the queue carries only the id.
     */
    @Override
    public void addUnlockedCosmetic(GameType mode, int cosmeticId) {
        if (MinigameCore.getGameType() == mode) {
            // An id unknown to the cosmetic API is ignored without error.
            IngameCosmetic cosmetic = API.getCosmeticAPI().getIngameCosmeticById(cosmeticId);
            if (cosmetic != null) addUnlockedCosmetic(cosmetic);
        } else {
            API.getQueueAPI().saveQueueData(this, new IngameCosmeticQueueDataImpl(mode.name(), cosmeticId, System.currentTimeMillis()));
        }
    }

    /**
     * Errors of the effect are printed, so that a faulty cosmetic does not break the game's end.
     */
    @Override
    public void runSelectedWinEffect() {
        // instanceof is false for null, so with nothing selected this does nothing; the effect is
        // run for this user.
        if (getSelectedWinEffect() instanceof WinEffect) {
            try {
                ((WinEffect) getSelectedWinEffect()).run(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors of the effect are printed, so that a faulty cosmetic does not break the kill.
     */
    @Override
    public void runSelectedKillEffect(GameUser target) {
        // The effect is run for the target, not for the killer.
        if (getSelectedKillEffect() instanceof KillEffect) {
            try {
                ((KillEffect) getSelectedKillEffect()).run(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the unlocked_cosmetics column, a JSON object from cosmetic id to the time it was
     * unlocked. Null, empty or malformed text gives an empty map, and unknown ids are dropped.
     */
    public Map<IngameCosmetic, Long> deserializeIngameCosmetics(String json) {
        Map<IngameCosmetic, Long> cosmetics = new HashMap<>();
        if (json == null || json.isEmpty()) return cosmetics;

        Map<Integer, Long> stored;
        try {
            // A malformed value is caught here; the type token turns the object's string keys into
            // Integer ids.
            stored = GSON.fromJson(json, INGAME_COSMETICS_TYPE);
        } catch (JsonSyntaxException e) {
            return cosmetics;
        }
        // Gson returns null for input such as the JSON literal null.
        if (stored == null) return cosmetics;

        // Example: {"12":1000,"99":2000}, where 99 is unknown, yields only cosmetic 12 with time
        // 1000. An entry whose time is JSON null is dropped as well.
        stored.forEach((id, time) -> {
            IngameCosmetic cosmetic = API.getCosmeticAPI().getIngameCosmeticById(id);
            if (cosmetic != null && time != null) cosmetics.put(cosmetic, time);
        });
        return cosmetics;
    }

    /**
     * Writes the unlocked cosmetics as the column text that deserializeIngameCosmetics reads.
     */
    public String serializeIngameCosmetics() {
        Map<Integer, Long> stored = new HashMap<>();
        // Cosmetic 12 unlocked at 1000 becomes {"12":1000}, the same shape
        // deserializeIngameCosmetics reads.
        getUnlockedIngameCosmetics().forEach((cosmetic, time) -> stored.put(cosmetic.getId(), time));
        return GSON.toJson(stored, INGAME_COSMETICS_TYPE);
    }
}
