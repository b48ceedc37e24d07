package net.fenvolix.minigames.api.stats.value;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.type.Stat;

/**
 * The stats of one interval, with the time of their last update in epoch milliseconds.
 */
public class StatValue {

    @Getter
    private final Map<Stat, Integer> values = new HashMap<>();
    @Getter
    @Setter
    private long lastUpdate;

    /**
     * Null for a stat that was never set or added, not 0.
     */
    public Integer get(Stat stat) {
        return values.get(stat);
    }

    public void set(Stat stat, Integer value) {
        values.put(stat, value);
        onUpdate();
    }

    public void addValue(Stat stat, Integer value) {
        addValueNoUpdate(stat, value);
        onUpdate();
    }

    /**
     * Adds without stamping the update time, as loading does.
     */
    public void addValueNoUpdate(Stat stat, Integer value) {
        // A stat not present yet starts at the given value; otherwise the two are summed, e.g. 3
        // and 2 give 5.
        values.merge(stat, value, Integer::sum);
    }

    /**
     * Zeroes the values when the last update lies outside the interval, so a change starts the
     * new week, month or year from nothing.
     */
    public StatValue beforeUpdateFor(StatInterval interval) {
        // The time is not stamped here; the set or add that follows does it.
        if (!interval.checkTimeInterval(lastUpdate)) {
            // Keys are kept, so reset stats read as 0 rather than null.
            values.replaceAll((stat, value) -> 0);
        }
        return this;
    }

    public void onUpdate() {
        lastUpdate = System.currentTimeMillis();
    }
}
