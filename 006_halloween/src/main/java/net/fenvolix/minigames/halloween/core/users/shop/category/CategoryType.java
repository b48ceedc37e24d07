package net.fenvolix.minigames.halloween.core.users.shop.category;

import net.fenvolix.minigames.halloween.core.users.shop.category.type.CategoryArmor;
import net.fenvolix.minigames.halloween.core.users.shop.category.type.CategoryBow;
import net.fenvolix.minigames.halloween.core.users.shop.category.type.CategoryGoldenApple;
import net.fenvolix.minigames.halloween.core.users.shop.category.type.CategorySword;

/**
 * The shop categories, each with one shared Category (the golden apple one keeps every user's
 * timer), in the order of their shop slots.
 */
public enum CategoryType {

    /**
     * The declaration order is the order of values() and CACHE, and the shop slots follow it, so
     * reordering the constants moves the categories.
     */
    SWORD("Sword", new CategorySword()),
    BOW("Bow", new CategoryBow()),
    ARMOR("Armor", new CategoryArmor()),
    GOLDEN_APPLE("Golden Apple", new CategoryGoldenApple());

    /**
     * Public and mutable array, made once so loops need not copy values().
     */
    public static CategoryType[] CACHE = values();

    private final String name;
    /**
     * Made once with the constant, so every caller of getCategory shares this one instance and its
     * state.
     */
    private final Category category;

    CategoryType(String name, Category category) {
        this.name = name;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }
}
