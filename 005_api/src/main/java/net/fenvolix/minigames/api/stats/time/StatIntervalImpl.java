/*
 * Fixed set of statistics time windows, each with a numeric id and a display name. getById
 * resolves an id to a constant through a lazily filled map. next and previous step between windows
 * by adding or subtracting one from the id and calling getById, with hand-written exceptions for
 * YEARLY and MONTHLY. checkTimeInterval treats TOTAL as always matching and DAILY as never
 * matching, and hands the calendar windows to the stats handler obtained from API.
 */
package net.fenvolix.minigames.api.stats.time;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.API;

public enum StatIntervalImpl implements StatInterval {
    YEARLY(0, "Yearly"),
    TOTAL(1, "Lifetime"),
    WEEKLY(2, "Weekly"),
    MONTHLY(3, "Monthly"),
    @Deprecated
    DAILY(4, "Daily");

    /**
     * Taken once from values() in declaration order, so scans don't copy the array on each call.
     */
    public static final StatIntervalImpl[] CACHE = values();
    /**
     * Lists four windows from widest to narrowest and leaves out DAILY.
     */
    public static final StatIntervalImpl[] CACHE_ORDERED = new StatIntervalImpl[]{
            TOTAL,
            YEARLY,
            MONTHLY,
            WEEKLY
    };
    /**
     * Filled by getById with each id it has resolved; unknown ids are never stored.
     */
    public static final Map<Integer, StatInterval> intervals = new HashMap<>();

    private final int id;
    private final String name;

    StatIntervalImpl(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Checks the map first, then scans CACHE and records the match. getById(3) returns MONTHLY and
     * caches it, while getById(9) returns null and repeats the scan on every call.
     */
    @Nullable
    public static StatInterval getById(int id) {
        StatInterval interval = intervals.get(id);
        if (interval != null) {
            return interval;
        }
        for (StatIntervalImpl statType : CACHE) {
            if (statType.getId() == id) {
                intervals.put(id, statType);
                return statType;
            }
        }
        return null;
    }

    /**
     * Ids drop by one except from YEARLY. This gives the cycle YEARLY, MONTHLY, WEEKLY, TOTAL,
     * then YEARLY again through id 0, while DAILY (id 4) goes to MONTHLY.
     */
    public StatIntervalImpl next() {
        if (this == YEARLY) {
            return MONTHLY;
        }
        return (StatIntervalImpl) StatIntervalImpl.getById(this.getId() - 1);
    }

    /**
     * Ids rise by one except from MONTHLY. YEARLY goes to TOTAL, TOTAL to WEEKLY, WEEKLY to
     * MONTHLY and MONTHLY back to YEARLY, while DAILY asks for id 5 and gets null.
     */
    public StatIntervalImpl previous() {
        if (this == MONTHLY) {
            return YEARLY;
        }
        return (StatIntervalImpl) StatIntervalImpl.getById(this.getId() + 1);
    }

    @Override
    public String toString() {
        return "StatIntervalImpl{" +
               "id=" + id +
               ", name='" + name + '\'' +
               '}';
    }

    @Override
    public boolean checkTimeInterval(long time) {
        // TOTAL and DAILY are settled before the zero check, so TOTAL accepts even time 0. Every
        // other window rejects 0 and otherwise returns the handler's isYearSame, isMonthSame or
        // isWeekSame result for the time.
        if (this == StatIntervalImpl.TOTAL) {
            return true;
        } else if (this == StatIntervalImpl.DAILY) {
            return false;
        } else if (time == 0) {
            return false;
        } else {
            switch (this) {
                case MONTHLY -> {
                    return API.getStatsHandler().isMonthSame(time);
                }
                case WEEKLY -> {
                    return API.getStatsHandler().isWeekSame(time);
                }
                case YEARLY -> {
                    return API.getStatsHandler().isYearSame(time);
                }
            }
        }
        // Reached only if no case matched, which the earlier branches make impossible; it is still
        // needed because the switch has no default.
        return false;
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
