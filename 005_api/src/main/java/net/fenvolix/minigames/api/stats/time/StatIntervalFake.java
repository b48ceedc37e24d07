/*
 * A StatInterval that accepts every time value. Its equality and hash depend only on the id, and
 * its name gets a random suffix each time one is constructed.
 */
package net.fenvolix.minigames.api.stats.time;

import java.util.Objects;
import java.util.UUID;

public class StatIntervalFake implements StatInterval {

    private final int id;
    private final String name;
    private final long resetInterval;
    private long nextReset;

    public StatIntervalFake(int id) {
        this.id = id;
        // The random suffix makes names differ between instances, so two objects built with the
        // same id are equal yet report different names.
        this.name = id + "_" + UUID.randomUUID();
        // Fixed at -1 for every instance. Only nextReset can change after construction, and it
        // stays 0 until setNextReset is called.
        this.resetInterval = -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatIntervalFake)) return false;
        StatIntervalFake that = (StatIntervalFake) o;
        return getId() == that.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public boolean checkTimeInterval(long timeSeconds) {
        // Every time counts, including 0, unlike the enum windows, which reject 0.
        return true;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public long getResetInterval() {
        return resetInterval;
    }

    public long getNextReset() {
        return nextReset;
    }

    public void setNextReset(long nextReset) {
        this.nextReset = nextReset;
    }
}
