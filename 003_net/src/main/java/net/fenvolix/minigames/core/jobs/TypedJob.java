/*
 * Enumerates the job types, each pairing a numeric id with a description template. The id, not the
 * constant's position, is what Job.serialize writes, and getById maps a stored id back to a
 * constant by scanning CACHE. An id that no constant holds returns null, which Job.deserialize
 * turns into a FakeJob. Ids follow neither declaration order nor a gapless range, so ordinal() is
 * not the id, and reordering constants changes ordinal() and CACHE order but not what is
 * serialized.
 */
package net.fenvolix.minigames.core.jobs;

public enum TypedJob implements Job
{
    /**
     * Each description holds one {} placeholder for the target count. The first argument is the
     * persisted id and must stay unique, because getById returns the first constant whose id
     * matches and a duplicate would hide the later one.
     */
    KILL_PLAYER(1, "Kill {} players"),
    KILL_PLAYER_VOID(2, "Hit {} players into the void"),
    KILL_PLAYER_BOW(3, "Kill {} players with a bow"),
    /**
     * Id 100 sits among the general kill jobs while ids 4 to 8 follow it, so grouping in this list
     * says nothing about id ranges.
     */
    KILL_PLAYER_FIST(100, "Kill {} players with your fist"),
    KILL_PLAYER_SINGLEGAME(4, "Kill {} players in a single game"),
    KILL_PLAYER_BOW_SINGLEGAME(5, "Kill {} players with a bow in a single game"),
    KILL_PLAYER_SWORD_SINGLEGAME(6, "Kill {} players with a sword in a single game"),
    KILL_PLAYER_FIST_SINGLEGAME(101, "Kill {} players with your fist in a single game"),
    PROJECTILE_HIT(7, "Hit {} projectiles on players"),
    GAMES_WIN(8, "Win {} games"),

    /**
     * Skywars loot and rumble jobs use ids 20 to 27. Ids 17 to 19 belong to no constant, so stored
     * values in that range deserialize as FakeJob.
     */
    SKYWARS_LOOT_CHEST(20, "Loot {} chests"),
    SKYWARS_LOOT_CHEST_GAME(21, "Loot {} chests in 1 game"),
    SKYWARS_LOOT_MID_CHEST(22, "Loot {} mid chests"),
    SKYWARS_LOOT_MID_CHEST_GAME(23, "Loot {} mid chests in 1 game"),

    SKYWARS_RUMBLE_GAMECHANGE(24, "Use {} game changers"),
    SKYWARS_RUMBLE_BOOMBALL(25, "Throw {} boomballs"),
    SKYWARS_RUMBLE_DOUBLEJUMP(26, "Use {} double jumps"),
    SKYWARS_RUMBLE_OPENBOX(27, "Open {} rumble boxes"),

    /**
     * Bedwars ids 9 to 16 come before the skywars block numerically but are declared after it.
     */
    BEDWARS_BED_DESTROY(9, "Destroy {} beds"),
    BEDWARS_USE_FIREBALL_GAME(10, "Launch {} fireballs in a single game"),
    BEDWARS_USE_FIREBALL(11, "Launch {} fireballs"),
    BEDWARS_USE_SILVERFISH_GAME(12, "Spawn {} silverfish in a single game"),
    BEDWARS_FINAL_KILL_1_GAME(13, "Eliminate {} players in a single game"),
    BEDWARS_PICKUP_DIAMOND(14, "Pickup {} diamonds"),
    BEDWARS_PICKUP_EMERALD(15, "Pickup {} emeralds"),
    BEDWARS_USE_GOLEMS(16, "Spawn {} iron golems"),

    THEBRIDGE_NEXUS_BREAK(28, "Destroy the nexus {} times"),
    THEBRIDGE_GATHER_REDSTONE(29, "Mine {} redstone ore"),
    THEBRIDGE_GATHER_LAPIS(30, "Mine {} lapis lazuli ore"),
    THEBRIDGE_GATHER_SMELT_GOLD(31, "Smelt {} gold ore"),
    THEBRIDGE_GATHER_SMELT_IRON(32, "Smelt {} iron ore"),
    THEBRIDGE_MINE_DIAMOND(33, "Mine {} diamonds"),
    THEBRIDGE_OBTAIN_EXP(34, "Obtain {} enchantment levels"),
    THEBRIDGE_ENCHANT_ARMOR(35, "Enchant any {} pieces of armor"),
    THEBRIDGE_ENCHANT_TOOLS(36, "Enchant any {} tools"),
    /**
     * Id 37 is skipped here, so getById(37) returns null.
     */
    THEBRIDGE_GATHER_MELON(38, "Mine {} melon blocks"),
    THEBRIDGE_NEXUS_BREAK_GAME(39, "Damage the nexus {} times in a single game"),
    THEBRIDGE_CRAFT_GOLD_PICKAXE(40, "Craft {} gold pickaxe"),
    THEBRIDGE_OBTAIN_IRON_ARMOR(41, "Obtain {} set of iron armor"),
    THEBRIDGE_OBTAIN_DIAMOND_ARMOR(42, "Obtain {} set of diamond armor"),
    THEBRIDGE_OBTAIN_POTION(43, "Pick up {} potions"),
    THEBRIDGE_OBTAIN_DIAMOND_SWORD(44, "Obtain {} diamond swords"),
    THEBRIDGE_OBTAIN_DIAMOND_TOOLS(45, "Obtain {} set of diamond tools"),
    THEBRIDGE_NEXUS_DEFEND_KILL(46, "Kill {} players in your nexus"),
    THEBRIDGE_KILL_POTTED(47, "Kill {} players that have the strength potion effect"),
    THEBRIDGE_KILL_INVIS(48, "Kill {} players that have the invisibility potion effect"),
    THEBRIDGE_NEXUS_DEFEND_KILL_INVIS(49, "Kill {} players at your nexus while having the invisibility effect"),

    SKYWARS_LOOT_SKYCRATES(51, "Open {} skycrates"),
    SKYWARS_HAVE_PEARLS(52, "Have atleast {} ender pearls in your inventory"),
    SKYWARS_FIRSTBLOOD(53, "Be the first to kill a player in {} games"),
    SKYWARS_LOOT_FIRST(54, "Be the first to open the middle island chest in {} games"),
    SKYWARS_WIN_KILLS(55, "Win a game with {} kills"),
    SKYWARS_HAVE_DIAMONDS(56, "Have {} diamonds in your inventory"),
    /**
     * BUILD and BEDWARS_BUILD share the description Place {} blocks under ids 57 and 81, so a
     * description cannot identify a constant.
     */
    BUILD(57, "Place {} blocks"),
    SKYWARS_PACIFIST(90, "Win {} game with no kills"),
    SKYWARS_WIN_2MIN(91, "Win {} game within 2 minutes"),
    SKYWARS_GAPPLE(92, "Eat {} golden apples"),

    /**
     * Ids 58 to 69 belong to no constant; this block starts at 70.
     */
    BEDWARS_SOLO_STREAK(70, "Win {} solo games in a row"),
    BEDWARS_WIN_NO_EXPLOSIVES(71, "Win {} games without purchasing TNT or fireballs"),
    BEDWARS_WIN_GAME_6(72, "Win {} game within 6 minutes"),
    BEDWARS_STICK(73, "Kill {} players with a knockback stick"),
    BEDWARS_WIN_GAME_2(74, "Win {} game within 2 minutes"),
    BEDWARS_NO_DEATH(75, "Win {} game without dying"),
    BEDWARS_FINAL_KILL_HIGH_LVL(76, "Eliminate {} players higher than your current level"),
    BEDWARS_PERFECT_GAME_SOLO_DUO(77, "Get {} perfect games"),
    BEDWARS_WIN_GAME_8(78, "Win {} game within 8 minutes"),
    BEDWARS_PLACE_TNT(79, "Place {} TNT"),
    BEDWARS_BUY_ALL(80, "Win {} game while buying every single item in the item shop!"),
    BEDWARS_BUILD(81, "Place {} blocks"),
    BEDWARS_ONLY_IRON(82, "Win {} game with only items that you can buy with iron"),
    BEDWARS_WIN_NO_DIAMONDS_SOLO(83, "Win {} solo games with no diamond upgrades"),
    BEDWARS_BREAK_ALL_QUAD(84, "Win {} games of quads while breaking all beds"),
    BEDWARS_BED_DESTROY_FIRST(85, "Win {} games where you are the first to break a bed"),
    BEDWARS_WIN_NO_BED(86, "Win {} games without a bed"),
    BEDWARS_KILL_LEATHERS(87, "Kill {} players in a game with only leather armour"),
    BEDWARS_BUY_ALL_TEAMUPS(88, "Win {} games where you buy all team upgrades"),
    BEDWARS_REACH_HEIGHT(89, "Win {} games where you reach height limit"),
    BEDWARS_WIN_STREAK(93, "Win {} games in a row"),

    THEBRIDGE_KILL_FLINT_STEEL(94, "Kill {} players while they are on fire"),
    THEBRIDGE_STEAL_DIAMONDS(95, "Steal {} diamonds from the enemy"),
    THEBRIDGE_STEAL_GOLD(96, "Steal {} gold from the enemy"),
    THEBRIDGE_STEAL_IRON(97, "Steal {} iron from the enemy"),
    THEBRIDGE_END_8(98, "End {} game within 8 minutes"),
    THEBRIDGE_KILL_FULL_DIAMOND(99, "Kill {} players with full diamond"),
    THEBRIDGE_NEXUS_BREAK_7_MIN(108, "Break the nexus {} times before in 7 minutes"),
    THEBRIDGE_WEAKNESS_KILL(109, "Kill {} players while having the weakness effect"),
    /**
     * Some descriptions embed &-prefixed codes, as here, and getDescription returns them unchanged
     * along with the {} placeholder.
     */
    THEBRIDGE_HEALER(102, "Heal {} players using the &aMedic Kit&7"),
    THEBRIDGE_TRAITOR_IRON(110, "Kill {} person equipped with iron armor using &aTraitor Kit&7"),
    THEBRIDGE_FULL_GOLD_NEXUS(103, "Break the nexus {} times while having a golden pickaxe,axe and shovel in your inventory"),
    THEBRIDGE_MVP(104, "Be the top killer and top nexus damager in {} game"),
    THEBRIDGE_NEXUS_BREAK_NO_KILL(105, "Break the nexus {} times with no kills"),
    KILL_PLAYER_STONE(106, "Kill {} players with any sword while having all stone tools"),
    THEBRIDGE_SWAP_VOID(107, "Swap {} players into the void"),

    /**
     * PLAY_GAME, id 50, is declared last, so getById(50) walks the whole array before it matches.
     */
    PLAY_GAME(50, "Play {} games");

    /**
     * values() returns a fresh array on each call, so the array is made once here and reused by
     * getById. The constants are created before this initializer runs, so every constant is
     * present in it.
     */
    public static final TypedJob[] CACHE = values();

    private final int id;
    private final String description;

    /**
     * Scans CACHE in declaration order and returns the first constant whose id equals the
     * argument, or null if none does; for example getById(9) returns BEDWARS_BED_DESTROY and
     * getById(17) returns null.
     */
    public static final TypedJob getById(int id)
    {
        for (TypedJob typedJob : CACHE)
        {
            if (typedJob.getId() == id)
            {
                return typedJob;
            }
        }

        return null;
    }

    @Override
    public int getId()
    {
        return id;
    }

    /**
     * Returns the template as declared, with the {} placeholder left unfilled.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Runs once per constant during class initialization, storing the id and template from that
     * constant's declaration.
     */
    TypedJob(int id, String description)
    {
        this.id = id;
        this.description = description;
    }
}
