/*
 * Built-in statistics, each pairing a numeric id with a display name. Ids follow no declaration
 * order and leave gaps. getById therefore resolves an id by scanning the constants and remembers
 * each hit in a shared static map, so later lookups of the same id skip the scan.
 */
package net.fenvolix.minigames.api.stats.type;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public enum Stats implements Stat {
    /**
     * Ids are independent of ordinal(): WINS is declared first but has id 3. Ids 1 to 35 are all
     * taken, and the rest sit in blocks such as 101 to 103, 201 to 231, 301 to 317, 401 to 402,
     * 501 to 507 and 2000 to 2004.
     */
    WINS(3, "Wins"),
    KILLS(1, "Kills"),
    DEATHS(2, "Deaths"),
    ASSISTS(7, "Assists"),
    LOSSES(4, "Losses"),
    WIN_STREAK(5, "Winstreak"),
    HIGHEST_WIN_STREAK(16, "Highest winstreak reached"),
    PLAYED(6, "Games played"),
    MELEE_KILLS(8, "Melee kills"),
    BOW_KILLS(9, "Bow kills"),
    VOID_KILLS(10, "Void kills"),
    FIST_KILLS(17, "Fist Kills"),
    IRON_GOLEM_KILLS(31, "Iron Golem Kills"),
    SILVERFISH_KILLS(32, "Silverfish Kills"),
    WOLF_KILLS(33, "Wolf Kills"),
    TNT_KILLS(34, "TNT Kills"),
    FIREBALL_KILLS(35, "Fireball Kills"),
    ARROWS_SHOT(11, "Arrows shot"),
    ARROWS_HIT(12, "Arrows hit"),
    BRAINS_GATHERED(13, "Brains gathered"),
    COINS_SPEND(101, "Coins spent"),
    COINS_EARNED(501, "Coins earned"),
    COINS_EARNED_NOBOOST(502, "Coins earned (No booster)"),
    COINS_EARNED_MISSION(507, "Coins earned (Missions)"),
    ENDER_PEARLS_THROWN(14, "Enderpearls thrown"),
    PROJECTILE_THROWN(15, "Projectiles thrown"),
    EXP_BOTTLE_THROWN(24, "Experience bottles thrown"),
    FISHING_ROD_REELED(28, "Fishing rod used"),
    DEBUFFS_THROWN(18, "Debuff potions thrown"),
    BUFFS_THROWN(19, "Buff potions thrown"),
    POTIONS_DRUNK(20, "Potions drunk"),
    FOOD_EATEN(21, "Food eaten"),
    GOLDEN_APPLES_EATEN(22, "Golden apples eaten"),
    ENCHANTED_GOLDEN_APPLES_EATEN(23, "Enchanted golden apples eaten"),
    BLOCKS_MINED(29, "Blocks mined"),
    BLOCKS_PLACED(30, "Blocks placed"),
    LEVELS_GAINED(25, "Levels gained"),
    ITEMS_ENCHANTED(26, "Items enchanted"),
    ANVIL_USED(27, "Anvil used"),
    FENVOLIX_LEVEL(50, "Fenvolix Level"),
    PIKA_LEVEL(51, "Pika Level"),
    DUCKS_CAUGHT(102, "Ducks caught"),
    VOTES(103, "Votes"),
    BED_DESTROYED(201, "Beds destroyed"),
    BED_LOST(202, "Beds lost"),
    FINAL_KILLS(204, "Final kills"),
    /**
     * Declared after FINAL_KILLS although its id is lower; lookups go by id, so declaration order
     * has no effect on them.
     */
    FINAL_DEATHS(203, "Final deaths"),
    ITEMS_BOUGHT(205, "Items bought"),
    ARMOR_BOUGHT(215, "Armor bought"),
    BLOCKS_BOUGHT(216, "Blocks bought"),
    MELEE_BOUGHT(217, "Melee bought"),
    RANGED_BOUGHT(218, "Ranged bought"),
    TOOLS_BOUGHT(219, "Tools bought"),
    UTILITY_BOUGHT(220, "Utility bought"),
    POTIONS_BOUGHT(221, "Potions bought"),
    FORGE_UPGRADED(226, "Forge upgraded"),
    HASTE_BOUGHT(227, "Maniac miner upgraded"),
    SHARPNESS_BOUGHT(228, "Sharpness upgraded"),
    PROTECTION_UPGRADED(229, "Protection upgraded"),
    TRAP_BOUGHT(230, "Traps bought"),
    HEAL_POOL_BOUGHT(231, "Heal pool bought"),
    RESOURCES_COLLECTED(206, "Resources collected"),
    IRON_COLLECTED(211, "Iron ingots collected"),
    GOLD_COLLECTED(212, "Gold ingots collected"),
    DIAMOND_COLLECTED(213, "Diamonds collected"),
    EMERALD_COLLECTED(214, "Emeralds collected"),
    IRON_SPENT(222, "Iron ingots spent"),
    GOLD_SPENT(223, "Gold ingots spent"),
    DIAMOND_SPENT(224, "Diamonds spent"),
    EMERALD_SPENT(225, "Emeralds spent"),
    SILVERFISH_SPAWNED(207, "Silverfish spawned"),
    GOLEM_SPAWNED(208, "Iron Golems spawned"),
    TNT_PLACED(209, "TNT placed"),
    FIREBALL_USED(210, "Fireballs used"),
    OPEN_CHEST(301, "Chests opened"),
    OPEN_CHEST_MID(302, "Middle chests opened"),
    OPEN_DIVINE_DROP(303, "Divine Drop opened"),
    VOTED_NORMAL(314, "Voted Normal mode"),
    VOTED_LUNATIC(315, "Voted Lunatic mode"),
    VOTED_EXTREME(316, "Voted Extreme mode"),
    VOTED_RUMBLE(317, "Voted Rumble mode"),
    SHARD_USED(304, "Shard of Fortune used"),
    STINKY_BOMB_USED(305, "Stinky Bomb used"),
    DOUBLE_JUMP_USED(306, "Double jump used"),
    PEGASUS_FEATHER_USED(307, "Pegasus Feather used"),
    COIN_BOMB_USED(308, "Coin Bomb used"),
    VULCAN_WRATH_USED(309, "Vulcans Wrath used"),
    ENDER_BOW_USED(310, "Ender Bow used"),
    POISON_BOW_USED(311, "Medusa Bow used"),
    LIGHTNING_BOW_USED(312, "Thor Bow used"),
    EXPLOSIVE_BOW_USED(313, "Vulcan Bow used"),
    NEXUS_BROKEN(402, "Nexus broken"),
    ORES_MINED(401, "Ores mined"),
    CONTRACTS_ACCEPTED(2000, "Contracts accepted"),
    CONTRACTS_FAILED(2001, "Contracts failed"),
    SPENT_ON_CONTRACTS(2002, "Coins spent on contracts"),
    CONTRACTS_COMPLETED(2003, "Contracts completed"),
    MISSIONS_COMPLETED(2004, "Missions completed"),
    EXPERIENCE_EARNED(503, "Experience earned"),
    EXPERIENCE_EARNED_NOBOOST(504, "Experience earned (No booster)"),
    EXPERIENCE_EARNED_MISSION(506, "Experience earned (Missions)"),
    BLOCKS_MOVED(505, "Blocks moved"),
    RECAP_TIME_OF_DEATH(3001, "Time of death"),
    RECAP_TIME_OF_DEATH_MS(3002, "Time of death (ms)"),
    HALLOWEEN_GEMS_COLLECTED(2100, "Ghost Gems Collected"),
    HALLOWEEN_PUMPKINS_COLLECTED(2101, "Spooky Pumpkins Collected"),
    HALLOWEEN_FRAGMENTS_REDEEMED(2021, "Key Fragments redeemed"),

    /**
     * No two constants here share an id. getById returns the first match in declaration order, so
     * a repeated id would leave the later constant unreachable by lookup.
     */
    CHAMPION_WINS(901, "Champion wins");

    /**
     * A single copy of values() reused by every scan, since values() builds a new array on each
     * call.
     */
    public static final Stats[] CACHE = values();
    /**
     * Id-to-constant cache written only by getById; it holds just the ids that have been resolved,
     * never misses.
     */
    public static final Map<Integer, Stat> stats = new HashMap<>();

    private final int id;
    private final String name;

    Stats(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns a cached hit when present, otherwise scans CACHE in declaration order and stores the
     * match. getById(204) yields FINAL_KILLS and caches it, while getById(0) yields null and
     * rescans on every call because misses are not cached.
     */
    @Nullable
    public static Stat getById(int id) {
        Stat stat = stats.get(id);
        if (stat != null) {
            return stat;
        }
        for (Stats statType : CACHE) {
            if (statType.getId() == id) {
                stats.put(id, statType);
                return statType;
            }
        }
        return null;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
