package net.fenvolix.minigames.api.game.rewards;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fenvolix.minigames.api.game.rewards.color.LevelBracketColor;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;

/**
 * A reward a player claims once: one for every games level, and one for every level bracket
 * colour. There is one instance per level and per bracket colour, so claimed rewards compare by
 * identity.
 *
 * <p>Per level: the level of a {@link LevelColor} unlocks that colour; every 25th level gives a
 * one-hour 2x personal booster; every 5th level a rare loot box; every other level 100 coins in
 * BedWars and SkyWars.
 */
public final class LevelRewards {

    /**
     * What claiming gives. The level and bracket colours are owned by claiming alone.
     */
    public enum RewardType {
        COINS, LOOTBOX, PERSONAL_BOOSTERS, LEVEL_COLOR, BRACKET_COLOR
    }

    /**
     * One cached instance per level and per colour gives the identity comparison of claimed
     * rewards. computeIfAbsent on ConcurrentHashMap keeps that true under concurrent calls.
     */
    private static final Map<Integer, LevelRewards> LEVELS = new ConcurrentHashMap<>();
    private static final Map<LevelBracketColor, LevelRewards> BRACKETS = new ConcurrentHashMap<>();

    private final RewardType rewardType;
    private final String type;
    private final int amount;

    private LevelRewards(RewardType rewardType, String type, int amount) {
        this.rewardType = rewardType;
        this.type = type;
        this.amount = amount;
    }

    /**
     * The reward of a games level; null below level 1.
     */
    public static LevelRewards fromLevel(int level) {
        // Without this check, level 0 and negative multiples of 25 would pass the 25th-level rule
        // and get a booster.
        if (level < 1) return null;
        return LEVELS.computeIfAbsent(level, LevelRewards::forLevel);
    }

    /**
     * The reward that unlocks a bracket colour; null for null.
     */
    public static LevelRewards fromBracket(LevelBracketColor bracketColor) {
        if (bracketColor == null) return null;
        return BRACKETS.computeIfAbsent(bracketColor,
                color -> new LevelRewards(RewardType.BRACKET_COLOR, color.name(), 1));
    }

    private static LevelRewards forLevel(int level) {
        // A colour's level wins over the other rules: level 50 gives AQUA rather than a booster,
        // and level 10 gives WHITE rather than a loot box.
        for (LevelColor color : LevelColor.CACHE) {
            if (color.getLevel() == level) return new LevelRewards(RewardType.LEVEL_COLOR, color.name(), 1);
        }
        // So boosters land on 25, 75, 100 and so on, and loot boxes on 5, 15, 35 and so on, since
        // the colours take every 10th level from 10 to 90.
        if (level % 25 == 0) return new LevelRewards(RewardType.PERSONAL_BOOSTERS, "60:2.0", 1);
        if (level % 5 == 0) return new LevelRewards(RewardType.LOOTBOX, "TIER_2", 1);
        return new LevelRewards(RewardType.COINS, "bedwars:skywars", 100);
    }

    public RewardType getRewardType() {
        return rewardType;
    }

    /**
     * Details of the reward: the games for coins ("bedwars:skywars"), the rarity for a loot box
     * ("TIER_2"), "minutes:multiplier" for a booster ("60:2.0"), the colour's constant name for
     * the colours.
     */
    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
