/*
 * Shared stats settings and helpers: a Gson instance with StatsTypeAdapter registered for the
 * mode-to-StatsData map, a debug flag, and checks for whether a timestamp falls in the current
 * day, week, month or year. Each long overload turns epoch milliseconds into a Calendar in the
 * default zone and locale, then compares its fields with a fresh Calendar for now.
 */
package net.fenvolix.minigames.api.stats;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Map;

import net.fenvolix.minigames.api.game.Mode;

public class StatsHandler {

  /**
   * The anonymous TypeToken subclass keeps the generic map type at runtime; GSON uses the custom
   * adapter only when this exact type is passed to toJson or fromJson.
   */
  public static final Type STATS_TYPE = new TypeToken<Map<Mode, StatsData>>() {}.getType();
  public static final Gson GSON = new GsonBuilder()
      .disableHtmlEscaping()
      .registerTypeAdapter(STATS_TYPE, new StatsTypeAdapter())
      .create();

  public static boolean DEBUG_STATS = false;

  public boolean isDaySame(long l) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(l);
    return isDaySame(calendar);
  }

  public boolean isWeekSame(long l) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(l);
    return isWeekSame(calendar);
  }

  public boolean isMonthSame(long l) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(l);
    return isMonthSame(calendar);
  }

  public boolean isYearSame(long l) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(l);
    return isYearSame(calendar);
  }

  public boolean isDaySame(Calendar prev) {
    // The year is compared as well, since day 45 of two different years would otherwise match.
    Calendar now = Calendar.getInstance();
    return now.get(Calendar.YEAR) == prev.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == prev.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Week 1 can begin in late December, so the week-based year is compared rather than YEAR, and a
   * week spanning New Year counts as one week.
   */
  public boolean isWeekSame(Calendar prev) {
    Calendar now = Calendar.getInstance();
    return now.getWeekYear() == prev.getWeekYear() && now.get(Calendar.WEEK_OF_YEAR) == prev.get(Calendar.WEEK_OF_YEAR);
  }

  public boolean isMonthSame(Calendar prev) {
    Calendar now = Calendar.getInstance();
    return now.get(Calendar.YEAR) == prev.get(Calendar.YEAR) && now.get(Calendar.MONTH) == prev.get(Calendar.MONTH);
  }

  public boolean isYearSame(Calendar prev) {
    Calendar now = Calendar.getInstance();
    return now.get(Calendar.YEAR) == prev.get(Calendar.YEAR);
  }

  /**
   * Both bounds are inclusive: 1000 and 1200 return true, while 999 and 1201 return false.
   */
  public boolean isParkourStat(int id) {
    return id >= 1000 && id <= 1200;
  }
}
