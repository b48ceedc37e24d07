/*
 * Marks a kit item as either ordinary inventory loot or armour.
 */
package net.fenvolix.minigames.core.items.kit.item;

public enum ItemType {

    NORMAL_ITEM,
    ARMOR

}
