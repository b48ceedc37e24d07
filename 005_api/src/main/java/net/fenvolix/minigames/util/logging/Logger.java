package net.fenvolix.minigames.util.logging;

/**
 * Console log lines of the minigame plug-ins.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        System.out.println("[Minigames] " + message);
    }

    /**
     * Logs the line in the type's console colour.
     */
    public static void log(String message, LoggerType type) {
        log(type.getAnsiColor() + message + LoggerType.RESET);
    }

    public static void info(String message) {
        log(message);
    }

    public static void debug(String message) {
        System.out.println("[Minigames] [DEBUG] " + message);
    }

    /**
     * Milliseconds passed since a System.nanoTime() start.
     */
    public static long ms(long nanoStart) {
        return (System.nanoTime() - nanoStart) / 1_000_000;
    }
}
