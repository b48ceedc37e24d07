package net.fenvolix.minigames.core.utils;

public final class Roman {

    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    private Roman() {
    }

    /**
     * The number in Roman numerals, e.g. 4 gives "IV" and 14 gives "XIV"; 0 gives an empty text.
     */
    public static String numeralOf(int number) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            // Largest value first, with the subtractive pairs listed. So 1994 gives M, CM, XC, IV:
            // "MCMXCIV". Negative numbers also give an empty text.
            while (number >= VALUES[i]) {
                builder.append(NUMERALS[i]);
                number -= VALUES[i];
            }
        }
        return builder.toString();
    }
}
