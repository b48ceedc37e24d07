package net.fenvolix.minigames.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * Text helpers shared by every part: colour codes, number formats and broadcasts; and the
 * entities near a place.
 */
public final class Utils {

    /**
     * English symbols: a comma groups thousands and a dot marks decimals whatever the server's
     * locale.
     */
    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.ENGLISH);

    private Utils() {
    }

    /**
     * Translates '&' colour codes, e.g. "&aHi" becomes "§aHi".
     */
    public static String color(String text) {
        // Null passes through as null.
        return text == null ? null : ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Removes colour codes, both translated and '&' ones.
     */
    public static String strip(String text) {
        // Colouring first turns '&' codes into real ones, which stripColor then removes.
        return ChatColor.stripColor(color(text));
    }

    public static void broadcast(String message) {
        Bukkit.broadcastMessage(color(message));
    }

    /**
     * Runs the command line as the console.
     */
    public static void console(String command) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }

    /**
     * Rounds half up to the given number of decimals, e.g. round(4.25, 1) gives 4.3.
     */
    public static double round(double value, int places) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so round(1.005, 2) gives
        // 1.01 rather than 1.0.
        return java.math.BigDecimal.valueOf(value).setScale(places, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Groups thousands, e.g. 12345 gives "12,345".
     */
    public static String format(double number) {
        // Decimals are rounded away half to even, e.g. 2.5 gives "2".
        return new DecimalFormat("#,###", SYMBOLS).format(number);
    }

    /**
     * Two decimals at most, e.g. 3.14159 gives "3.14".
     */
    public static String formatDouble(double number) {
        return new DecimalFormat("#,##0.##", SYMBOLS).format(number);
    }

    /**
     * Milliseconds as minutes, seconds and milliseconds, e.g. 83456 gives "01:23.456".
     */
    public static String formatMinuteSecondMillis(long millis) {
        // Minutes are not capped at 59: 3723000 gives "62:03.000".
        return String.format("%02d:%02d.%03d", millis / 60000, (millis / 1000) % 60, millis % 1000);
    }

    /**
     * Milliseconds as minutes and seconds, e.g. 83456 gives "01:23".
     */
    public static String formatMinuteSecond(long millis) {
        return String.format("%02d:%02d", millis / 60000, (millis / 1000) % 60);
    }

    /**
     * Seconds as hours, minutes and seconds, e.g. 3725 gives "01:02:05".
     */
    public static String convertSecondsToHMmSs(long seconds) {
        // Hours are not capped at 23: 90000 gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /**
     * True when the text holds a character that is neither printable ASCII nor a letter, such as
     * a control character or a symbol from another script's block.
     */
    public static boolean containsInvalidChars(String text) {
        for (char c : text.toCharArray()) {
            // Letters of any script pass, e.g. 'é', while '€' does not.
            if ((c < 0x20 || c > 0x7E) && !Character.isLetter(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The entities of the location's world within the radius of it.
     */
    public static List<Entity> getNearbyEntities(Location location, int radius) {
        List<Entity> entities = new ArrayList<>();
        // Only this world's entities are walked, since distanceSquared needs both locations in one
        // world.
        for (Entity entity : location.getWorld().getEntities()) {
            // Compared squared to skip the square root: radius 5 takes entities up to 25 squared
            // blocks away.
            if (entity.getLocation().distanceSquared(location) <= radius * radius) {
                entities.add(entity);
            }
        }
        return entities;
    }
}
