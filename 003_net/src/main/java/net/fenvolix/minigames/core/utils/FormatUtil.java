package net.fenvolix.minigames.core.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FormatUtil {

    /**
     * English symbols keep ',' for thousands and '.' for decimals, whatever the server's locale.
     */
    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.ENGLISH);

    private FormatUtil() {
    }

    /**
     * Groups thousands and keeps up to two decimals, e.g. 12345 gives "12,345" and 4.5 gives
     * "4.5".
     */
    public static String format(double number) {
        return new DecimalFormat("#,##0.##", SYMBOLS).format(number);
    }
}
