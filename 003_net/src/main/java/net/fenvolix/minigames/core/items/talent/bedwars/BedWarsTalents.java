package net.fenvolix.minigames.core.items.talent.bedwars;

import net.fenvolix.minigames.api.talent.Talent;
import net.fenvolix.minigames.api.talent.TalentLevel;

/**
 * The BedWars talents. Each level gives a value and a chance in percent:
 * <ul>
 *     <li>RUSHER: seconds of Speed II after breaking a bed, at the chance;</li>
 *     <li>SECOND_BREATH: seconds of Regeneration II after a final kill, at the chance;</li>
 *     <li>RESPAWN_TIMER: seconds until respawning, instead of 5.5;</li>
 *     <li>GUARDIAN_ANGEL: seconds of spawn protection after respawning, instead of 3;</li>
 *     <li>FIREBALL_DELAY: seconds between fireballs, less 0.15, instead of 1.05 in total;</li>
 *     <li>DIAMOND_HOARDER / EMERALD_HOARDER: chance of an extra diamond or emerald on pickup.</li>
 * </ul>
 */
public enum BedWarsTalents implements Talent {

    /**
     * Each TalentLevel is the value, then the chance in percent, and the first entry is level 1.
     * For example, RUSHER at level 2 gives 7 seconds at 35%.
     */
    RUSHER(1, "Rusher",
            new TalentLevel(5, 25), new TalentLevel(7, 35), new TalentLevel(10, 50)),
    SECOND_BREATH(2, "Second Breath",
            new TalentLevel(3, 30), new TalentLevel(4, 40), new TalentLevel(5, 50)),
    /**
     * Lower is better here: level 3 respawns after 4 seconds, 1.5 less than the default 5.5.
     */
    RESPAWN_TIMER(3, "Respawn Timer",
            new TalentLevel(5, 100), new TalentLevel(4.5, 100), new TalentLevel(4, 100)),
    GUARDIAN_ANGEL(4, "Guardian Angel",
            new TalentLevel(4, 100), new TalentLevel(5, 100), new TalentLevel(6, 100)),
    FIREBALL_DELAY(5, "Fireball Delay",
            new TalentLevel(1.1, 100), new TalentLevel(1, 100), new TalentLevel(0.9, 100)),
    /**
     * The value is 0 and unused here. Only the chance matters, rising by 5% per level.
     */
    DIAMOND_HOARDER(6, "Diamond Hoarder",
            new TalentLevel(0, 5), new TalentLevel(0, 10), new TalentLevel(0, 15)),
    EMERALD_HOARDER(7, "Emerald Hoarder",
            new TalentLevel(0, 5), new TalentLevel(0, 10), new TalentLevel(0, 15));

    private final int id;
    private final String name;
    private final TalentLevel[] levels;

    BedWarsTalents(int id, String name, TalentLevel... levels) {
        this.id = id;
        this.name = name;
        this.levels = levels;
    }

    /**
     * Makes the BedWars talents known by id, so stored talent data can be read back.
     */
    public static void registerAll() {
        // Talents are registered by id, so ids must stay unique and unchanged once talent data has
        // been stored with them.
        Talent.register(values());
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getMaxLevel() {
        // Every talent here has three levels, so this returns 3.
        return levels.length;
    }

    /**
     * Level 1 is the first entry.
     */
    @Override
    public TalentLevel getLevel(int level) {
        // Valid levels are 1 to getMaxLevel(). 0 or anything above throws
        // ArrayIndexOutOfBoundsException.
        return levels[level - 1];
    }
}
