/*
 * Ranks armor tiers by numeric id, from LEATHER at 0 to DIAMOND at 3.
 */
package net.fenvolix.minigames.bedwars.shop;

public enum ArmorTier {

    LEATHER(0), CHAIN(1), IRON(2), DIAMOND(3);

    public static final ArmorTier[] CACHE = values();

    public static ArmorTier fromId(int id) {
        for (ArmorTier tier : CACHE) {
            if (tier.getId() == id) {
                return tier;
            }
        }

        // An unknown id falls back to the lowest tier, so fromId(7) returns LEATHER.
        return LEATHER;
    }

    private final int id;

    ArmorTier(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

}
