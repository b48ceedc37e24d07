package net.fenvolix.minigames.core.game.countdowns.announce;

/**
 * What a countdown counts down to: the chat announcement, with the seconds and a plural "s", and
 * the seconds left at which it is made.
 */
public enum CountdownType {
    /**
     * Announced only at these seconds. 0 and the seconds in between stay silent.
     */
    STARTING("&7The game starts in &e%s &7second%s!", 60, 30, 15, 10, 5, 4, 3, 2, 1);

    private final String message;
    private final int[] announceAt;

    CountdownType(String message, int... announceAt) {
        this.message = message;
        this.announceAt = announceAt;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only on an exact match with one of the announce seconds.
     */
    public boolean isAnnounced(int seconds) {
        for (int at : announceAt) {
            if (at == seconds)
                return true;
        }
        return false;
    }
}
