package net.fenvolix.minigames.api.cosmetic;

import java.util.concurrent.ThreadLocalRandom;

/**
 * How rare a cosmetic or loot box is. TIER_1 to TIER_5 are the loot tiers (Common to Mythical):
 * their cosmetics come from loot boxes, are bought with gems, and boxes of them can be crafted.
 * The id indexes per-rarity arrays such as the box textures.
 *
 * <p>Colours and names follow {@link net.fenvolix.minigames.api.game.RewardTier}; chances,
 * prices, box prices and box contents are inferred.
 */
public enum Rarity {
    /**
     * Fields: id, colour, name, chance in percent, gem price, box price, box contents. The ids run
     * 0 to 8 in declaration order and index per-rarity arrays, so they must stay consecutive.
     */
    DEFAULT(0, "&7", "Default", 40, 0, 0, new RarityAmount(1, 0, 0, 0, 0)),
    TIER_1(1, "&a", "Common", 30, 250, 100, new RarityAmount(2, 0, 0, 0, 0)),
    TIER_2(2, "&b", "Rare", 17, 500, 250, new RarityAmount(1, 1, 0, 0, 0)),
    TIER_3(3, "&d", "Epic", 8, 1000, 500, new RarityAmount(1, 1, 1, 0, 0)),
    TIER_4(4, "&6", "Legendary", 4, 2500, 1000, new RarityAmount(0, 1, 1, 1, 0)),
    TIER_5(5, "&c", "Mythical", 1, 5000, 2500, new RarityAmount(0, 0, 1, 1, 1)),
    RANKED(6, "&d", "Ranked", 0, 0, 0, new RarityAmount(0, 0, 0, 0, 0)),
    EVENT(7, "&e", "Event", 0, 0, 0, new RarityAmount(0, 0, 0, 0, 0)),
    NOT_AVAILABLE(8, "&8", "Not Available", 0, 0, 0, new RarityAmount(0, 0, 0, 0, 0));

    private final int id;
    private final String color;
    private final String displayName;
    private final double chance;
    private final int price;
    private final int boxPrice;
    private final RarityAmount rarityAmount;

    Rarity(int id, String color, String displayName, double chance, int price, int boxPrice, RarityAmount rarityAmount) {
        this.id = id;
        this.color = color;
        this.displayName = displayName;
        this.chance = chance;
        this.price = price;
        this.boxPrice = boxPrice;
        this.rarityAmount = rarityAmount;
    }

    /**
     * A rarity drawn by the chances, which add up to 100: the rarity of a found loot box.
     */
    public static Rarity getRandom() {
        // The roll is in [0, 100), since nextDouble is below 1.
        double roll = ThreadLocalRandom.current().nextDouble() * 100;
        for (Rarity rarity : values()) {
            // Example: a roll of 75 passes DEFAULT (75 - 40 = 35) and TIER_1 (35 - 30 = 5), and
            // then 5 < 17 picks TIER_2. Zero-chance rarities are never picked.
            if (roll < rarity.chance) return rarity;
            roll -= rarity.chance;
        }
        // Reached only when the chances add up to less than 100; at 100 the TIER_5 step always
        // returns.
        return DEFAULT;
    }

    public int getId() {
        return id;
    }

    /**
     * The '&' colour code, e.g. "&6".
     */
    public String getColor() {
        return color;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The chance in percent that a found loot box is of this rarity.
     */
    public double getChance() {
        return chance;
    }

    /**
     * Gems a cosmetic of this rarity costs.
     */
    public int getPrice() {
        return price;
    }

    /**
     * Gems a loot box of this rarity costs to craft.
     */
    public int getBoxPrice() {
        return boxPrice;
    }

    /**
     * Whether loot boxes of this rarity can be crafted with gems.
     */
    public boolean isCraftable() {
        // DEFAULT, RANKED, EVENT and NOT_AVAILABLE have a box price of 0, so they are not
        // craftable.
        return boxPrice > 0;
    }

    /**
     * Whether cosmetics of this rarity are given from loot boxes.
     */
    public boolean isInLootBox() {
        // Compares ids, so TIER_1 to TIER_5 must keep the ids 1 to 5 in a row.
        return id >= TIER_1.id && id <= TIER_5.id;
    }

    /**
     * How many items of each loot tier a loot box of this rarity holds.
     */
    public RarityAmount getRarityAmount() {
        return rarityAmount;
    }

    /**
     * The number of items of each loot tier, Common (TIER_1) to Mythical (TIER_5), in one box.
     */
    public static final class RarityAmount {

        /**
         * Example: a TIER_4 box holds one rare, one epic and one legendary item.
         */
        private final int common, rare, epic, legendary, mythical;

        RarityAmount(int common, int rare, int epic, int legendary, int mythical) {
            this.common = common;
            this.rare = rare;
            this.epic = epic;
            this.legendary = legendary;
            this.mythical = mythical;
        }

        public int getCommon() {
            return common;
        }

        public int getRare() {
            return rare;
        }

        public int getEpic() {
            return epic;
        }

        public int getLegendary() {
            return legendary;
        }

        public int getMythical() {
            return mythical;
        }
    }
}
