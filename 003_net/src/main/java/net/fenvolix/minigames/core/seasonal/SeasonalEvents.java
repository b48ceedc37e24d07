/*
 * Seasonal events, each active only in its listed months. loadConfig must run first to read each
 * event's on/off flag from the core config. isEnabled then requires both that flag and a matching
 * current month, so NONE, which lists no months, is never enabled.
 */
package net.fenvolix.minigames.core.seasonal;

import java.util.Calendar;

import net.fenvolix.minigames.core.MinigameCore;

public enum SeasonalEvents {

    NONE,
    HALLOWEEN(9),
    CHRISTMAS(11);

    private final int[] availableMonths;
    private boolean isConfigEnabled;

    public boolean isEnabled() {
        // Calendar.MONTH is zero-based, so 9 is October and 11 is December.
        final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        for (int month : availableMonths) {
            if (month == currentMonth) {
                return isConfigEnabled;
            }
        }
        return false;
    }

    public static void loadConfig() {
        for (SeasonalEvents event : SeasonalEvents.values()) {
            event.isConfigEnabled = MinigameCore.getConfig().getBoolean(event.name(), false);
        }
    }

    SeasonalEvents(int... availableMonths) {
        this.availableMonths = availableMonths;
    }

    public int[] getAvailableMonths() {
        return availableMonths;
    }

}
