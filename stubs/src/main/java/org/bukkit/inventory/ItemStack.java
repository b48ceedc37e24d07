// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.ItemStack: type, amount, durability and a meta
// made for the type (org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem).
package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;

import com.google.common.collect.ImmutableMap;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    /**
     * A null type is stored here. Bukkit's constructor dereferences it and throws.
     */
    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        if (meta != null) {
            meta = CraftMetaItem.forType(type, meta);
        }
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    /**
     * The type with the durability as its data value.
     */
    public MaterialData getData() {
        return new MaterialData(type, (byte) durability);
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? CraftMetaItem.forType(type, null) : meta.clone();
    }

    /**
     * Always returns true and converts any meta to the type. Bukkit returns false and keeps the
     * old meta when the meta does not suit the type.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : CraftMetaItem.forType(type, itemMeta);
        return true;
    }

    /**
     * A copy of the enchantments on the item's meta.
     */
    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? ImmutableMap.of() : ImmutableMap.copyOf(meta.getEnchants());
    }

    /**
     * Adds the enchantment; the stand-in does not check that it fits the item or the level.
     */
    public void addEnchantment(Enchantment ench, int level) {
        addUnsafeEnchantment(ench, level);
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        ItemMeta itemMeta = getItemMeta();
        itemMeta.addEnchant(ench, level, true);
        setItemMeta(itemMeta);
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && stack.type == type && stack.durability == durability
                && Objects.equals(stack.meta, meta);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemStack && isSimilar((ItemStack) obj) && ((ItemStack) obj).amount == amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, durability, amount, meta);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack stack = (ItemStack) super.clone();
            stack.meta = meta == null ? null : meta.clone();
            return stack;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (durability != 0 ? ", damage " + durability : "")
                + (meta != null ? ", " + meta : "") + "}";
    }
}
