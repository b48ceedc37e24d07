/*
 * Reward rarity tiers, each with an id, a color code passed through Utils.color, a display name
 * and a chance value. Getters read these values, and setters change color, plainColor and name at
 * runtime.
 */
package net.fenvolix.minigames.api.game;

import net.fenvolix.minigames.util.Utils;

public enum RewardTier {
    NONE(0, "&7", "", -1),
    TIER_1(1, "&a", "Common", 50),
    TIER_2(2, "&b", "Rare", 34),
    TIER_3(3, "&d", "Epic", 10),
    TIER_4(4, "&6", "Legendary", 5),
    TIER_5(5, "&c", "Mythical", 1),
    EVENT(6, "&e", "Event", 0);

    /**
     * Ordered by id, so CACHE[i] has id i for 0 through 6.
     */
    public static RewardTier[] CACHE = {NONE, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, EVENT};

    private final int id;
    private final double chance;
    private String color;
    private String plainColor;
    private String name;

    /**
     * color and plainColor start as the same converted string and differ only after a setter call;
     * the tier chances sum to 100 (50+34+10+5+1), with NONE at -1 and EVENT at 0.
     */
    RewardTier(int id, String color, String name, double chance) {
        this.id = id;
        this.color = Utils.color(color);
        this.plainColor = Utils.color(color);
        this.name = name;
        this.chance = chance;
    }

    public int getId() {
        return id;
    }

    public double getChance() {
        return chance;
    }

    public String getColor() {
        return color;
    }

    public String getPlainColor() {
        return plainColor;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are shared singletons, so this change is seen by every user of the tier.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public void setPlainColor(String plainColor) {
        this.plainColor = plainColor;
    }

    public void setName(String name) {
        this.name = name;
    }
}
