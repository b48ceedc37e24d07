/*
 * A Stat built from a bare id, equal to any other FakeStat with the same id and hashed by that id
 * alone, so sets and maps treat same-id instances as one key.
 */
package net.fenvolix.minigames.api.stats.type;

import java.util.Objects;
import java.util.UUID;

public class FakeStat implements Stat {

    private final int id;
    private final String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FakeStat)) return false;
        FakeStat fakeStat = (FakeStat) o;
        return getId() == fakeStat.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public FakeStat(int id) {
        this.id = id;
        // The random UUID gives each instance a distinct name even when ids match, so names cannot
        // be used to compare instances.
        this.name = id + "_" + UUID.randomUUID();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
