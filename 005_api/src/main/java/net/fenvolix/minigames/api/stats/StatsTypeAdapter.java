/*
 * Converts the per-mode stats map to and from JSON shaped as an array of objects. Each object maps
 * a mode id string to an object of interval id strings, and each interval holds a stats object of
 * stat id to int plus a lastUpdate long. Serializing writes one array element per mode;
 * deserializing reads every key of every element. For example, mode 3 with interval 0 holding stat
 * 12 at 5 becomes [{"3":{"0":{"stats":{"12":5},"lastUpdate":...}}}].
 */
package net.fenvolix.minigames.api.stats;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.time.StatIntervalFake;
import net.fenvolix.minigames.api.stats.time.StatIntervalImpl;
import net.fenvolix.minigames.api.stats.type.FakeStat;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.stats.value.StatValue;

public class StatsTypeAdapter implements JsonSerializer<Map<Mode, StatsData>>, JsonDeserializer<Map<Mode, StatsData>> {

  @Override
  public Map<Mode, StatsData> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
    Map<Mode, StatsData> map = new HashMap<>();
    for (JsonElement element : jsonElement.getAsJsonArray()) {
      JsonObject object;
      Set<Entry<String, JsonElement>> entries = (object = element.getAsJsonObject()).entrySet();
      for (Entry<String, JsonElement> entry : entries) {
        String key = entry.getKey();
        // A non-numeric mode key makes Integer.parseInt throw NumberFormatException, which ends
        // the whole deserialization instead of skipping the entry; if two elements hold the same
        // mode id, the later one replaces the earlier in the map.
        Mode mode = GType.getById(Integer.parseInt(key));
        StatsData statsData = new StatsData();
        JsonObject intervalObject = entry.getValue().getAsJsonObject();
        for (Entry<String, JsonElement> intervalsEntry : intervalObject.entrySet()) {
          String intervalsEntryKey = intervalsEntry.getKey();
          JsonElement parentElement = intervalsEntry.getValue();
          StatValue statValue = new StatValue();
          // Each interval value must be an object with a stats object; lastUpdate is optional and
          // is stored as 0 when absent.
          statValue.setLastUpdate(parentElement.getAsJsonObject().get("lastUpdate") != null ? parentElement.getAsJsonObject().get("lastUpdate").getAsLong() : 0);
          int statIntervalId = Integer.parseInt(intervalsEntryKey);
          StatInterval statInterval = StatIntervalImpl.getById(statIntervalId);

          // Unknown interval ids are kept as a StatIntervalFake carrying the id rather than
          // dropped.
          if (statInterval == null) {
            statInterval = new StatIntervalFake(statIntervalId);
          }

          JsonObject statObject = parentElement.getAsJsonObject().get("stats").getAsJsonObject();
          for (Entry<String, JsonElement> statEntry : statObject.entrySet()) {
            String statEntrykey = statEntry.getKey();
            Integer value = statEntry.getValue().getAsInt();
            int statId;

            // Unlike mode and interval keys, a non-numeric stat key is skipped; its value was
            // already read by getAsInt above, so a non-number value still throws.
            try {
              statId = Integer.parseInt(statEntrykey);
            } catch (NumberFormatException exc) {
              continue;
            }

            Stat stat = Stats.getById(statId);
            // Unknown stat ids become a FakeStat with the same id instead of being dropped.
            if (stat == null) {
              stat = new FakeStat(statId);
            }
            statValue.addValueNoUpdate(stat, value);

          }
          statsData.put(statInterval, statValue);
        }
        map.put(mode, statsData);
      }
    }
    return map;
  }

  @Override
  public JsonElement serialize(Map<Mode, StatsData> map, Type type, JsonSerializationContext context) {
    JsonArray array = new JsonArray();
    for (Entry<Mode, StatsData> modesEntry : map.entrySet()) {
      JsonObject modeObject = new JsonObject();

      Mode mode = modesEntry.getKey();
      // Null modes, StatsData, intervals, values and stat entries are skipped rather than written;
      // an interval with no stats is still written with an empty stats object.
      if (mode == null) {
        continue;
      }
      StatsData statsData = modesEntry.getValue();
      if (statsData == null) {
        continue;
      }
      Map<StatInterval, StatValue> statValues = statsData.getStatValues();

      JsonObject intervalParent = new JsonObject();
      for (Entry<StatInterval, StatValue> intervalEntry : statValues.entrySet()) {
        StatInterval internal = intervalEntry.getKey();
        if(internal == null) {
          continue;
        }
        StatValue value = intervalEntry.getValue();
        if(value == null) {
          continue;
        }
        JsonObject intervalObject = new JsonObject();
        Map<Stat, Integer> values = value.getValues();
        JsonObject stats = new JsonObject();
        for (Entry<Stat, Integer> statsEntry : values.entrySet()) {
          Stat stat = statsEntry.getKey();
          if(stat == null) {
            continue;
          }
          Integer statValue = statsEntry.getValue();
          if(statValue == null) {
            continue;
          }
          stats.addProperty(stat.getIdAsString(), statValue);
        }
        intervalObject.add("stats", stats);
        // Written next to stats so deserialize can restore it; a value that was never updated is
        // written as whatever getLastUpdate holds.
        intervalObject.addProperty("lastUpdate", value.getLastUpdate());
        intervalParent.add(internal.getIdAsString(), intervalObject);
      }

      modeObject.add(mode.getIdAsString(), intervalParent);
      array.add(modeObject);
    }
    return array;
  }
}
