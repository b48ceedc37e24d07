package net.fenvolix.minigames.skywars.mode.lucky.drops;

import java.util.Random;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The rarity of a drop, with its label and its weight in the rarity roll (weights out of 100).
 */
@Getter
@AllArgsConstructor
public enum LootDropType {

    // inferred weights: 60 / 30 / 10
    COMMON("&a&lCOMMON", 60),
    RARE("&9&lRARE", 30),
    LEGENDARY("&6&lLEGENDARY", 10),
    /**
     * Never rolled: only Mythical gifts hold Mythical drops, and LootManager picks those without a
     * roll.
     */
    MYTHICAL("&c&lMYTHICAL", 0);

    private static final Random random = new Random();

    private final String name;
    private final int chance;

    public static LootDropType getRandomDropType() {
        // roll is 0 to 99, and weights are subtracted in declaration order. Example: 75 minus 60
        // leaves 15, and 15 minus 30 drops below 0, so the result is RARE.
        int roll = random.nextInt(100);
        for (LootDropType type : values()) {
            roll -= type.chance;
            if (roll < 0) return type;
        }
        // Reached only if the weights add up to less than 100. MYTHICAL's weight of 0 can never
        // end the loop.
        return COMMON;
    }
}
