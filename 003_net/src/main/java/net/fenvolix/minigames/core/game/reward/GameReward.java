/*
 * Holds the fixed set of per-event reward amounts (kills, wins, assists, final kills, bed
 * destroys) as enum constants with built-in defaults. load() replaces defaults from rewards.yml,
 * and since each constant is a single shared instance, the new amounts apply server-wide from then
 * on. Each constant's currency is found from its name prefix by getRewardType(). onGiveReward()
 * does not pay anything itself: it fires a GamePlayerReceiveRewardEvent carrying the user, the
 * constant and its amount.
 */
package net.fenvolix.minigames.core.game.reward;

import java.io.File;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GamePlayerReceiveRewardEvent;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public enum GameReward implements Rewardable {
    /*
        KILLS AND WINS
     */
    COINS_PER_KILL(3),
    COINS_PER_WIN(20),

    EXP_PER_KILL(1),
    EXP_PER_WIN(25),

    BRAINS_PER_KILL(1),
    /**
     * With the default of 0, onGiveReward fires no event unless rewards.yml raises this value.
     */
    BRAINS_PER_WIN(0),

    /*
        ASSISTS
     */
    EXP_PER_ASSIST(1),
    COINS_PER_ASSIST(1),

    /*
        FINAL KILLS
     */
    COINS_PER_FINAL_KILL(3),
    EXP_PER_FINAL_KILL(0),

    /*
        BEDS
     */
    EXP_PER_BED_DESTROY(3),
    COINS_PER_BED_DESTROY(2);

    private int reward;

    GameReward(int reward) {
        this.reward = reward;
    }

    private GameRewardType rewardType = null;

    /**
     * A missing file keeps every current amount; otherwise each key must match a constant name
     * exactly, e.g. "COINS_PER_KILL: 5" sets 5, and absent keys are left unchanged.
     */
    public static void load() {
        File file = new File(MinigameCore.getPlugin().getDataFolder(), "rewards.yml");
        if (!file.exists())
            return;

        FileConfiguration configuration = YamlConfiguration.loadConfiguration(file);
        for (GameReward setting : CACHE) {
            if (configuration.contains(setting.name())) {
                setting.setReward(configuration.getInt(setting.name()));
            }
        }
    }

    public GameRewardType getRewardType() {
        // Resolved once and cached by prefix, e.g. EXP_PER_ASSIST starts with "EXP" and maps to
        // EXP.
        if (rewardType == null)
            for (GameRewardType rewardType : GameRewardType.CACHE)
                if (this.name().startsWith(rewardType.name()))
                    this.rewardType = rewardType;

        if (rewardType == null)
            throw new UnsupportedOperationException("Can not have a reward like that");

        return rewardType;
    }

    @Override
    public void onGiveReward(IngameUser user) {
        // Zero or negative amounts fire no event.
        if (reward <= 0)
            return;

        Bukkit.getServer().getPluginManager().callEvent(new GamePlayerReceiveRewardEvent(user, this, reward));
    }

    public int getReward() { return reward; }
    public void setReward(int reward) { this.reward = reward; }

    /**
     * Caches values() so that load() does not copy the array on every call.
     */
    private static final GameReward[] CACHE = values();
}
