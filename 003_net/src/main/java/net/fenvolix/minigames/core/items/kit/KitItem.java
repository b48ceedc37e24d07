/*
 * Wraps one item of a kit, tagged either as a normal item or as armour for one body slot. Armour
 * can put a transformed copy of itself straight onto a player's armour slots. Equality and hashing
 * use the type, the stack and the armour slot together.
 */
package net.fenvolix.minigames.core.items.kit;

import java.util.Objects;
import java.util.function.Function;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.core.items.kit.item.ItemType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.inventory.ItemStack;

public class KitItem {

    private final ItemType itemType;
    private final ItemStack itemStack;
    /**
     * Stays null for normal items. It is not final, so setArmourType can change it, and that also
     * changes the results of equals and hashCode.
     */
    private ArmorType armourType;

    public KitItem(ItemBuilder itemStack) {
        this.itemType = ItemType.NORMAL_ITEM;
        this.itemStack = itemStack.toItemStack();
    }

    public KitItem(ArmorType armourType, ItemBuilder itemStack) {
        this.itemType = ItemType.ARMOR;
        this.armourType = armourType;
        this.itemStack = itemStack.toItemStack();
    }

    public void fillArmor(GameUser player, Function<ItemStack, ItemStack> function) {
        // Normal items and armour with no slot return at once, so this can be called on any item.
        if (itemType != ItemType.ARMOR || armourType == null || itemStack == null) {
            return;
        }

        // The stored stack is cloned before the function runs, so a function that edits its
        // argument leaves this kit's template unchanged.
        ItemStack itemStack = function.apply(this.itemStack.clone());
        switch (armourType) {
            case CHESTPLATE:
                player.getInventory().setChestplate(itemStack);
                break;
            case LEGGINGS:
                player.getInventory().setLeggings(itemStack);
                break;
            case BOOTS:
                player.getInventory().setBoots(itemStack);
                break;
            // HELMET lands here, as would any other value that is not listed above.
            default:
                player.getInventory().setHelmet(itemStack);
        }
    }

    @Override
    public String toString() {
        // A normal item prints as, for example, KitItem [NORMAL_ITEM, STONE_SWORD]. Armour adds
        // its slot name as a third entry.
        if (armourType == null) {
            return "KitItem [" + this.itemType.name() + ", " + this.itemStack.getType().name() + "]";
        }
        
        return "KitItem [" + this.itemType.name() + ", " + this.itemStack.getType().name() + ", " +
                this.armourType.name() + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KitItem kitItem = (KitItem) o;
        return itemType == kitItem.itemType && Objects.equals(itemStack, kitItem.itemStack)
                && armourType == kitItem.armourType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemType, itemStack, armourType);
    }

    public ItemType getItemType() {
        return this.itemType;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public ArmorType getArmourType() {
        return this.armourType;
    }

    public void setArmourType(ArmorType armourType) {
        this.armourType = armourType;
    }

}
