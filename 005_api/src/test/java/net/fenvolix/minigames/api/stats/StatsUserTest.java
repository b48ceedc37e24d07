/*
 * Checks the default stat methods of StatsUser: adding and setting stats per mode and interval,
 * session counts, JSON round trips and the reset of stale intervals. The @BeforeAll stub makes the
 * server report SKYWARS and SOLO, and the tests expect stats added without a mode to land under
 * SOLO. Each user() call builds a proxy with its own empty maps, so users share no state.
 */
package net.fenvolix.minigames.api.stats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.data.CoreAPI;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.stats.time.StatIntervalImpl;
import net.fenvolix.minigames.api.stats.type.FakeStat;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.types.GlobalUser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StatsUserTest {

    @BeforeAll
    static void serverPlaysSolo() {
        API.setCoreAPI(new CoreAPI() {
            public GameType getGamemode() {
                return GameType.SKYWARS;
            }

            public Mode getMode() {
                return GType.SOLO;
            }

            public GlobalUser getGlobalUserImpl(int id, String name) {
                return null;
            }
        });
    }

    /**
     * A user holding only its stat maps; every other member is the interface's own default.
     */
    static StatsUser user() {
        Map<Mode, StatsData> stats = new HashMap<>();
        Map<Stat, Integer> session = new HashMap<>();
        // The lambda captures the two maps, so every getStats call returns the same map and
        // changes stay. invokeDefault throws IllegalArgumentException for any abstract method not
        // named here.
        InvocationHandler handler = (proxy, method, args) -> switch (method.getName()) {
            case "getStats" -> stats;
            case "getSessionStats" -> session;
            case "getName" -> "Steve";
            default -> InvocationHandler.invokeDefault(proxy, method, args);
        };
        return (StatsUser) Proxy.newProxyInstance(StatsUser.class.getClassLoader(), new Class[]{StatsUser.class}, handler);
    }

    @Test
    void statsAddUpPerModeAndIntervalAndSurviveTheirJson() {
        StatsUser user = user();
        // Adds 2 and then 3 kills, expected as 5 in every interval, and sets a win streak of 4,
        // which is expected to show up as the highest win streak as well.
        user.addStat(Stats.KILLS, 2);
        user.addStat(Stats.KILLS, 3);
        user.setStat(Stats.WIN_STREAK, 4);
        // Puts 7 under an unregistered stat id in TOTAL only, to check that the JSON keeps it.
        user.getStatsFor(GType.SOLO).getStatValue(StatIntervalImpl.TOTAL).addValueNoUpdate(new FakeStat(9999), 7);

        for (StatIntervalImpl interval : StatIntervalImpl.CACHE_ORDERED) {
            assertEquals(5, user.getValue(Stats.KILLS, GType.SOLO, interval));
            assertEquals(4, user.getValue(Stats.HIGHEST_WIN_STREAK, GType.SOLO, interval));
        }
        assertEquals(5, user.getSessionStat(Stats.KILLS));
        assertEquals(0, user.getTotalValue(Stats.KILLS, GType.DOUBLES));

        String json = user.serializeStats();
        // The JSON is expected to open an array whose first object is keyed by the mode id 1.
        assertTrue(json.startsWith("[{\"1\":{"), json);
        StatsUser loaded = user();
        loaded.getStats().putAll(loaded.deserializeStats(json));
        assertEquals(5, loaded.getWeeklyValue(Stats.KILLS, GType.SOLO));
        assertEquals(7, loaded.getValue(new FakeStat(9999), GType.SOLO, StatIntervalImpl.TOTAL));
        assertEquals(5, loaded.getTotalStatValue(Stats.KILLS));
        // Unreadable input is expected to give an empty map rather than an exception.
        assertEquals(0, loaded.deserializeStats("not json").size());
    }

    @Test
    void staleIntervalsStartAgainButTotalKeepsCounting() {
        StatsUser user = user();
        user.addStat(Stats.WINS, 3);
        // 400 days in milliseconds is 34,560,000,000, which is beyond the int range, so the long
        // literal 400L keeps the product from overflowing.
        long lastYear = System.currentTimeMillis() - 400L * 24 * 60 * 60 * 1000;
        user.getStatsFor(GType.SOLO).getStatValues().values().forEach(value -> value.setLastUpdate(lastYear));

        user.adjustStats();
        assertEquals(0, user.getValue(Stats.WINS, GType.SOLO, StatIntervalImpl.MONTHLY));
        assertEquals(3, user.getTotalValue(Stats.WINS, GType.SOLO));

        // A stale weekly value of 3 is expected to restart at 1 when 1 is added, while the total
        // goes from 3 to 4.
        user.getStatsFor(GType.SOLO).getStatValue(StatIntervalImpl.WEEKLY).set(Stats.WINS, 3);
        user.getStatsFor(GType.SOLO).getStatValue(StatIntervalImpl.WEEKLY).setLastUpdate(lastYear);
        user.addStat(Stats.WINS, 1);
        assertEquals(1, user.getWeeklyValue(Stats.WINS, GType.SOLO));
        assertEquals(4, user.getTotalValue(Stats.WINS, GType.SOLO));
    }
}
