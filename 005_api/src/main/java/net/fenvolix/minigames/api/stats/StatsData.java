/*
 * Holds the stat values for one mode, with one StatValue per StatInterval, each created when first
 * asked for. The bulk methods walk every cached StatIntervalImpl, so a single change reaches each
 * of those intervals. Identity comes from a random UUID, not from the map contents.
 */
package net.fenvolix.minigames.api.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.time.StatIntervalImpl;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.value.StatValue;

import org.jetbrains.annotations.NotNull;

public class StatsData {

  /**
   * Random per instance, so two StatsData objects with identical values are never equal, and each
   * keeps its own hash.
   */
  private final UUID uuid = UUID.randomUUID();
  private Map<StatInterval, StatValue> statValues = new HashMap<>();

  public void put(StatInterval interval, StatValue statValue) {
    getStatValues().put(interval, statValue);
  }

  /**
   * Gets Stat Values
   * If there's no {@link StatValue} for the given interval, creates an empty one.
   *
   * @param interval stat interval
   * @return stat value for the interval
   */
  @NotNull
  public StatValue getStatValue(StatInterval interval) {
    StatValue statValue = getStatValues().get(interval);
    // A missing interval gets an empty StatValue that is stored in the map, so the result is never
    // null and later writes to it land in the map.
    if (statValue == null) {
      statValue = new StatValue();
      put(interval, statValue);
    }
    return statValue;
  }

  public void addValueForAllIntervals(Stat stat, Integer addedValue) {
    for (StatIntervalImpl interval : StatIntervalImpl.CACHE_ORDERED) {
      // beforeUpdateFor is called on each interval's value before the stat changes; intervals that
      // are not in CACHE_ORDERED are left untouched.
      getStatValue(interval)
          .beforeUpdateFor(interval)
          .addValue(stat, addedValue);
    }
  }

  public void setValueForAllIntervals(Stat stat, Integer addedValue) {
    for (StatIntervalImpl interval : StatIntervalImpl.CACHE_ORDERED) {
      getStatValue(interval)
          .beforeUpdateFor(interval)
          .set(stat, addedValue);
    }
  }

  @Override
  public int hashCode() {
    return uuid.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof StatsData))
      return false;
    return ((StatsData) obj).uuid.equals(uuid);
  }

  public UUID getUuid() {
    return this.uuid;
  }

  public Map<StatInterval, StatValue> getStatValues() {
    return this.statValues;
  }

  public void setStatValues(Map<StatInterval, StatValue> statValues) {
    this.statValues = statValues;
  }
}
