/*
 * The armour slots a kit item can fill when equipped directly.
 */
package net.fenvolix.minigames.core.items.kit.item;

public enum ArmorType {

    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS

}
