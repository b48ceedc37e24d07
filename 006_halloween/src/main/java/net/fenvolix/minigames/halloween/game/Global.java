/*
 * Holds one shared Random, seeded from the current time when the class loads.
 */
package net.fenvolix.minigames.halloween.game;

import java.util.Random;

public class Global {

    public static Random RANDOM = new Random(System.currentTimeMillis());

}
