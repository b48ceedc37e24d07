package net.fenvolix.minigames.api.cosmetic;

/**
 * How rare a cosmetic or loot box is.
 */
public enum Rarity {
    DEFAULT, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, RANKED, EVENT, NOT_AVAILABLE
}
