package net.fenvolix.minigames.api.talent;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

/**
 * A talent a player levels up; each level has its own value and proc chance. Talents are known by
 * id once registered, which is how stored talent data is read back.
 */
public interface Talent extends Identifiable, Nameable {

    /**
     * getTalentLevel caps a stored level at this value, so lowering it keeps stored data readable.
     */
    int getMaxLevel();

    /**
     * The values of one level, from 1 to getMaxLevel().
     */
    TalentLevel getLevel(int level);

    /**
     * Makes the talents known by id; a later talent with the same id replaces the earlier one.
     */
    static void register(Talent... talents) {
        for (Talent talent : talents) {
            TalentRegistry.TALENTS.put(talent.getId(), talent);
        }
    }

    /**
     * Null when no registered talent has the id.
     */
    static Talent getById(int id) {
        return TalentRegistry.TALENTS.get(id);
    }
}

/**
 * Registered talents by id.
 */
final class TalentRegistry {

    /**
     * Keyed by getId(), the same id the talents column stores, which is how serializeTalents finds
     * talents again.
     */
    static final Map<Integer, Talent> TALENTS = new HashMap<>();

    private TalentRegistry() {
    }
}
