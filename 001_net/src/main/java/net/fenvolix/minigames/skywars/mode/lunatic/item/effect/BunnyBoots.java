package net.fenvolix.minigames.skywars.mode.lunatic.item.effect;

import net.fenvolix.minigames.util.Utils;

/**
 * Boots whose wearer the lunatic mode gives Jump Boost IV and Weakness.
 */
public class BunnyBoots {

    public static final String name = Utils.color("&a&lBunny Boots");
}
