package net.fenvolix.minigames.core.vote;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * A player's voting streak: the number of days in a row with a vote, and when the last vote was
 * counted. Stored as JSON in the vote_data column.
 */
public class VoteData {

    private int streak;
    private long lastVote;

    /**
     * When the last vote was counted, in epoch milliseconds; 0 before the first.
     */
    public long getLastVote() {
        return lastVote;
    }

    /**
     * Counts today's votes: a vote the day after the last one extends the streak, a vote on the
     * same day keeps it, and a later one starts a new streak of 1.
     */
    public void handleStreak() {
        LocalDate today = LocalDate.now();
        // Read in the server's default zone, so the day boundary follows the server clock.
        LocalDate last = lastVote > 0 ? Instant.ofEpochMilli(lastVote).atZone(ZoneId.systemDefault()).toLocalDate() : null;

        // Two or more days back restarts the streak at 1. A last vote dated after today keeps the
        // streak as it is.
        if (last == null || last.isBefore(today.minusDays(1))) {
            streak = 1;
        } else if (last.equals(today.minusDays(1))) {
            streak++;
        }

        // Set on every call, including a same-day vote that leaves the streak unchanged.
        lastVote = System.currentTimeMillis();
    }
}
