/*
 * Describes the items a kit gives at each level and puts them into a user's inventory. giveKit
 * walks the item array for the level. Armour goes straight onto the body when the user has armour
 * equipping on for their active kit in the current mode. Every other item is passed through a
 * transform and placed either in a remapped slot or in free inventory space. The shorter overloads
 * supply an identity transform and an empty slot map.
 */
package net.fenvolix.minigames.core.items.kit;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.kit.KitUser;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.items.kit.item.ItemType;

import org.bukkit.inventory.ItemStack;

public interface KitItemsData {

    KitItem[] getItems(int kitLevel);

    /**
     * The slots map takes an item's position in the level's array to an inventory slot. Items
     * whose position is not in the map are added wherever there is room.
     */
    default void giveKit(
            KitUser user,
            int kitLevel,
            Function<ItemStack, ItemStack> function,
            Map<Integer, Integer> slots) {

        for (KitItem item : getItems(kitLevel)) {
            // Null entries are skipped but still count as positions in the array.
            if (item == null) {
                continue;
            }

            // Armor is put on directly when the user has armor equipping enabled for the active kit
            if (item.getItemType() == ItemType.ARMOR
                    && user.hasArmorEquip(user.getActiveKit(API.getMode()), API.getMode())
            ) {
                // The identity function is used here, so armour equipped this way ignores the
                // caller's transform and slot map.
                item.fillArmor(user, (itemStack) -> itemStack);
                continue;
            }

            ItemStack itemStack = function.apply(item.getItemStack().clone());
            // indexOf matches by equals, so equal items at positions 0 and 3 both use
            // slots.get(0).
            int slot = getItemsAsList(kitLevel).indexOf(item);
            if (slots.containsKey(slot)) {
                // A null result from the transform falls back to the untouched template stack.
                user.getInventory().setItem(slots.get(slot), itemStack == null ? item.getItemStack() : itemStack);
                continue;
            }

            if (itemStack != null) {
                user.getInventory().addItem(itemStack);
            } else {
                user.getInventory().addItem(item.getItemStack());
            }
        }
    }

    default void giveKit(KitUser user, int kitLevel, Map<Integer, Integer> slots) {
        giveKit(user, kitLevel, itemStack -> itemStack, slots);
    }

    default void giveKit(KitUser user, int kitLevel) {
        giveKit(user, kitLevel, itemStack -> itemStack);
    }

    default void giveKit(KitUser user, int kitLevel, Function<ItemStack, ItemStack> function) {
        giveKit(user, kitLevel, function, Maps.newHashMap());
    }

    default List<KitItem> getItemsAsList(int kitLevel) {
        // Returns a fresh mutable copy, so changing the list does not touch the array.
        return new ArrayList<>(Arrays.asList(getItems(kitLevel)));
    }

    default KitItem fromItemStack(ItemStack itemStack, int kitLevel) {
        KitItem[] items = getItems(kitLevel);
        for (KitItem item : items) {
            // Returns the first item whose stack isSimilar, which ignores the amount. Returns null
            // when nothing matches.
            if (item.getItemStack().isSimilar(itemStack)) {
                return item;
            }
        }

        return null;
    }

    default boolean canUse(GameUser user) {
        return true;
    }

    int getMaxLevel();

}
