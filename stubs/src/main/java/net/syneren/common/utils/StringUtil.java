// Stand-in for the common plug-in's net.syneren.common.utils.StringUtil: text helpers.
package net.syneren.common.utils;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The text with its first letter upper case and the rest lower case, e.g. "FIREWORK SHOW" to "Firework show"
     * (inferred from the callers, which pass enum names).
     */
    public static String capitalizeFirstLetter(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1).toLowerCase();
    }
}
