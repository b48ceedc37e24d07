package net.fenvolix.minigames.core.utils.time;

import java.util.concurrent.TimeUnit;

/**
 * Writes the time from now until a moment as days, hours, minutes and seconds, leaving out the
 * units that are zero: LONG gives "2 days 1 hour 5 seconds", CONCISE gives "2d 1h 5s".
 */
public enum DurationFormatter {

    LONG {
        @Override
        protected String unit(long amount, String name) {
            // Plural for every amount but exactly 1, so zero reads "0 seconds".
            return amount + " " + name + (amount == 1 ? "" : "s");
        }
    },
    CONCISE {
        @Override
        protected String unit(long amount, String name) {
            // Keeps only the first letter and never adds a plural: 3 minutes gives "3m".
            return amount + name.substring(0, 1);
        }
    };

    protected abstract String unit(long amount, String name);

    /**
     * @param date a moment in epoch milliseconds; a moment already past reads as 0 seconds
     */
    public String formatDateDiff(long date) {
        // toSeconds truncates, so a moment 1999 ms ahead reads 1 second.
        long seconds = Math.max(0L, TimeUnit.MILLISECONDS.toSeconds(date - System.currentTimeMillis()));
        // Example: 176405 seconds give 2 days, 49 % 24 = 1 hour, 2940 % 60 = 0 minutes and 5
        // seconds.
        long days = seconds / 86400;
        long hours = seconds / 3600 % 24;
        long minutes = seconds / 60 % 60;
        seconds %= 60;

        StringBuilder builder = new StringBuilder();
        append(builder, days, "day");
        append(builder, hours, "hour");
        append(builder, minutes, "minute");
        // Seconds are written when nonzero or when nothing came before them, so the result is
        // never empty.
        if (seconds > 0 || builder.length() == 0) {
            append(builder, seconds, "second");
        }
        return builder.toString();
    }

    private void append(StringBuilder builder, long amount, String name) {
        // Zero amounts are skipped, except seconds, which the caller has already filtered.
        if (amount <= 0 && !name.equals("second")) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(' ');
        }
        builder.append(unit(amount, name));
    }
}
