// Stand-in for Bukkit 1.8.8's org.bukkit.ChatColor: the colour codes and the members the project calls.
package org.bukkit;

import java.util.regex.Pattern;

/**
 * Only the codes, toString and the three static helpers below exist here; Bukkit's getByChar,
 * getChar, isColor and isFormat are absent.
 */
public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'),
    UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    private static final Pattern STRIP_COLOR_PATTERN = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]");
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[]{COLOR_CHAR, code});
    }

    public static String stripColor(String input) {
        return input == null ? null : STRIP_COLOR_PATTERN.matcher(input).replaceAll("");
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] b = textToTranslate.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == altColorChar && CODES.indexOf(b[i + 1]) > -1) {
                b[i] = COLOR_CHAR;
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }

    /**
     * The colour and format codes in effect at the end of the input, e.g. "§a§lHi" gives "§a§l".
     */
    public static String getLastColors(String input) {
        String result = "";
        int length = input.length();
        for (int index = length - 1; index > -1; index--) {
            if (input.charAt(index) == COLOR_CHAR && index < length - 1) {
                // Lower-casing here lets an upper-case code such as §A count. Bukkit 1.8.8 looks
                // the character up unchanged, so there only lower-case codes are taken and §A adds
                // nothing to the result.
                char c = Character.toLowerCase(input.charAt(index + 1));
                for (ChatColor color : values()) {
                    if (color.code == c) {
                        result = color + result;
                        // A colour or reset clears the formats before it, so the scan stops.
                        if (color.ordinal() <= WHITE.ordinal() || color == RESET) {
                            return result;
                        }
                        break;
                    }
                }
            }
        }
        return result;
    }
}
