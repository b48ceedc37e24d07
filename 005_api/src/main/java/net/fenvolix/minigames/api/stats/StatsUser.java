package net.fenvolix.minigames.api.stats;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import javax.annotation.Nonnull;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.time.StatIntervalImpl;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.stats.value.StatValue;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.logging.Logger;

/**
 * Provides getters and setters for the stats of a user, stored per {@link Mode}
 * in {@link StatsData}.
 *
 * Stats aka {@link Stat} are grouped in {@link StatValue}
 * Stat value itself contains data contained by these stats, as well as the last time of update.
 * This stat value is applied to a {@link StatInterval}
 *
 * Values of intervals other than TOTAL are reset by {@link #adjustStats()}
 * once the time of their last update is outside of their interval.
 *
 * Stats are changed for the mode from {@link API#getCoreAPI()} and the whole
 * map is serialized to and from json with {@link StatsHandler#GSON}.
 *
 * @see User
 * @see StatsHandler
 * @see StatsData
 * @see StatInterval
 * @see StatValue
 * @see Stat
 */
public interface StatsUser extends User {

  /**
   * Fetching the entire stat map for all modes
   *
   * @return stat map
   */
  Map<Mode, StatsData> getStats();

  /**
   * Setting the stat map for all modes
   *
   * @param stats stat map
   */
  void setStats(Map<Mode, StatsData> stats);

  /**
   * Fetching all stats updated this session
   *
   * @return session stat map
   */
  Map<Stat, Integer> getSessionStats();

  /**
   * Setting the session stat map
   *
   * @param sessionStats session stats
   */
  void setSessionStats(Map<Stat, Integer> sessionStats);

  /**
   * Absent session stats read as 0.
   */
  default Integer getSessionStat(Stat stat) {
    return getSessionStats().getOrDefault(stat, 0);
  }

  /**
   * Copies the map for serialization; ImmutableMap.copyOf throws on null keys or values.
   */
  default ImmutableMap<Mode, StatsData> getImmutableStats() {
    return ImmutableMap.copyOf(getStats());
  }

  @Nonnull
  default StatsData getStatsFor(Mode mode) {
    StatsData statsData = getStats().get(mode);
    if (statsData == null) {
      statsData = new StatsData();
      getStats().put(mode, statsData);
    }
    return statsData;
  }

  /**
   * Applies to the core API's current mode, in every interval and the session map.
   */
  default void setStat(Stat stat, Integer value) {
    Mode currentMode = API.getCoreAPI().getMode();
    StatsData statsData = getStatsFor(currentMode);

    statsData.setValueForAllIntervals(stat, value);
    setSessionStat(stat, value);

    // After a win streak changes, each interval's highest streak is raised to match if it is now
    // lower; it is never lowered.
    if (stat == Stats.WIN_STREAK) {
      for (StatIntervalImpl interval : StatIntervalImpl.CACHE_ORDERED) {
        if (getValue(Stats.WIN_STREAK, currentMode, interval) > getValue(Stats.HIGHEST_WIN_STREAK, currentMode, interval)) {
          statsData
              .getStatValue(interval)
              .set(Stats.HIGHEST_WIN_STREAK, getValue(Stats.WIN_STREAK, currentMode, interval));
        }
      }
    }

    if (StatsHandler.DEBUG_STATS)
      Logger.debug("Setting stat " + stat.getName() + "(" + stat.getId() + ") for user " + getName() + " to value " + value);
  }

  /**
   * Adds to the current mode in every interval and the session; a negative value subtracts.
   */
  default void addStat(Stat stat, Integer value) {
    Mode currentMode = API.getCoreAPI().getMode();
    StatsData statsData = getStatsFor(currentMode);

    statsData.addValueForAllIntervals(stat, value);
    addSessionStat(stat, value);

    if (stat == Stats.WIN_STREAK) {
      for (StatIntervalImpl interval : StatIntervalImpl.CACHE_ORDERED) {
        if (getValue(Stats.WIN_STREAK, currentMode, interval) > getValue(Stats.HIGHEST_WIN_STREAK, currentMode, interval)) {
          statsData
              .getStatValue(interval)
              .set(Stats.HIGHEST_WIN_STREAK, getValue(Stats.WIN_STREAK, currentMode, interval));
        }
      }
    }

    if (StatsHandler.DEBUG_STATS)
      Logger.debug("Adding stat " + stat.getName() + "(" + stat.getId() + ") for user " + getName() + " with value " + value);
  }

  default void setSessionStat(Stat stat, Integer value) {
    getSessionStats().put(stat, value);
  }

  default void addSessionStat(Stat stat, Integer value) {
    // Unboxes value, so a null value throws a NullPointerException.
    setSessionStat(stat, value + getSessionStats().getOrDefault(stat, 0));
  }

  default Integer getTotalValue(Stat stat) {
    return getTotalValue(stat, API.getCoreAPI().getMode());
  }

  default Integer getTotalValue(Stat stat, Mode mode) {
    return getValue(stat, mode, StatIntervalImpl.TOTAL);
  }

  default Integer getWeeklyValue(Stat stat, Mode mode) {
    return getValue(stat, mode, StatIntervalImpl.WEEKLY);
  }

  default Integer getMonthlyValue(Stat stat, Mode mode) {
    return getValue(stat, mode, StatIntervalImpl.MONTHLY);
  }

  /**
   * Missing mode or stat reads as 0 and does not create the mode entry, though a missing interval
   * is created within an existing mode.
   */
  default Integer getValue(Stat stat, Mode mode, StatInterval interval) {
    StatsData statsData = getStats().get(mode);
    if (statsData == null)
      return 0;

    StatValue statValues = statsData.getStatValue(interval);
    Integer value = statValues.get(stat);
    if (value == null)
      return 0;

    return value;
  }

  /**
   * Empty, null, malformed or JSON null input yields a fresh empty map; other parse errors still
   * propagate.
   */
  default Map<Mode, StatsData> deserializeStats(String json) {
    if (json == null || json.isEmpty())
      return new HashMap<>();
    try {
      Map<Mode, StatsData> stats = StatsHandler.GSON.fromJson(json, StatsHandler.STATS_TYPE);
      if (stats != null)
        return stats;
    } catch (JsonSyntaxException ignored) {}
    return new HashMap<>();
  }

  default String serializeStats() {
    return StatsHandler.GSON.toJson(getImmutableStats(), StatsHandler.STATS_TYPE);
  }

  /**
   * Sums TOTAL over every mode in GType.CACHE; int addition can overflow.
   */
  default int getTotalStatValue(Stat stats) {
    int total = 0;
    for (Mode mode : GType.CACHE) {
      total += getTotalValue(stats, mode);
    }
    return total;
  }

  /**
   * TOTAL is never reset; other intervals are zeroed when lastUpdate is 0 or outside the interval,
   * and onUpdate then records the reset.
   */
  default void adjustStats() {
    getStats().forEach((mode, statsData) -> {
      statsData.getStatValues().forEach((interval, statValue) -> {
        if (interval.getId() == StatIntervalImpl.TOTAL.getId())
          return;

        long lastUpdate = statValue.getLastUpdate();
        if (lastUpdate == 0 || !interval.checkTimeInterval(lastUpdate)) {
          // Values are zeroed in place and keys stay, so stats already seen remain present as 0.
          for (Entry<Stat, Integer> statsEntry : statValue.getValues().entrySet()) {
            statsEntry.setValue(0);
          }
          statValue.onUpdate();
        }
      });
    });
  }
}
