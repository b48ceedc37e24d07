package net.fenvolix.minigames.core.items.kit.skywars;

import net.fenvolix.minigames.api.game.RewardTier;

import org.bukkit.Material;

/**
 * The SkyWars kits.
 */
public final class SkyWarsKits {

    /**
     * Has no items of its own: choosing it gives one of the player's other kits, picked at random.
     */
    public static final SkyWarsKitReward RANDOM_KIT = new SkyWarsKitReward(0, "Random", Material.ENDER_CHEST,
            new RandomSkyWarsKit(), RewardTier.NONE, null);

    /**
     * This class holds constants only, and the private constructor keeps it from being
     * instantiated.
     */
    private SkyWarsKits() {
    }
}
