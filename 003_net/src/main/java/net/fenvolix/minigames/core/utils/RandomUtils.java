/*
 * Builds random strings from a fixed alphabet of 62 upper-case letters, lower-case letters and
 * digits.
 */
package net.fenvolix.minigames.core.utils;

import java.util.concurrent.ThreadLocalRandom;

public final class RandomUtils {

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private RandomUtils() {
    }

    /**
     * Random letters and digits of the given length.
     */
    public static String randomString(int length) {
        // A length of 0 gives an empty string, and a negative length makes this constructor throw.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn on its own, uniformly from the alphabet, using the calling
            // thread's ThreadLocalRandom.
            builder.append(CHARACTERS.charAt(ThreadLocalRandom.current().nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }
}
