// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.inventory.CraftEntityEquipment: what a mob holds and
// wears, with the chance of each piece dropping at its death (0.085 unless set); a human's equipment is its
// inventory's held item and armour.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftEntityEquipment implements EntityEquipment {
    private static final int HAND = 0;
    private static final int BOOTS = 1;
    private static final int LEGGINGS = 2;
    private static final int CHESTPLATE = 3;
    private static final int HELMET = 4;

    private final CraftLivingEntity entity;
    private final ItemStack[] items = new ItemStack[5];
    private final float[] dropChances = new float[5];

    public CraftEntityEquipment(CraftLivingEntity entity) {
        this.entity = entity;
        Arrays.fill(dropChances, 0.085F);
    }

    private PlayerInventory getPlayerInventory() {
        return entity instanceof HumanEntity ? ((HumanEntity) entity).getInventory() : null;
    }

    private void setItem(int slot, ItemStack stack) {
        ItemStack copy = stack == null ? null : stack.clone();
        PlayerInventory inventory = getPlayerInventory();
        if (inventory == null) {
            items[slot] = copy;
            return;
        }
        switch (slot) {
            case HAND:
                inventory.setItem(inventory.getHeldItemSlot(), copy);
                break;
            case BOOTS:
                inventory.setBoots(copy);
                break;
            case LEGGINGS:
                inventory.setLeggings(copy);
                break;
            case CHESTPLATE:
                inventory.setChestplate(copy);
                break;
            default:
                inventory.setHelmet(copy);
        }
    }

    public ItemStack getItemInHand() {
        PlayerInventory inventory = getPlayerInventory();
        // For a mob this gives the stored stack itself, or null for an empty hand, where
        // CraftBukkit gives a copy and an air stack for an empty hand.
        return inventory == null ? items[HAND] : inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack stack) {
        setItem(HAND, stack);
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setItem(HELMET, helmet);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        setItem(CHESTPLATE, chestplate);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        setItem(LEGGINGS, leggings);
    }

    @Override
    public void setBoots(ItemStack boots) {
        setItem(BOOTS, boots);
    }

    /**
     * Puts on the armour, from the boots up to the helmet; missing pieces are taken off.
     */
    @Override
    public void setArmorContents(ItemStack[] armor) {
        for (int i = 0; i < 4; i++) {
            setItem(BOOTS + i, armor != null && armor.length > i ? armor[i] : null);
        }
    }

    @Override
    public void clear() {
        for (int slot = HAND; slot <= HELMET; slot++) {
            setItem(slot, null);
        }
    }

    @Override
    public void setItemInHandDropChance(float chance) {
        dropChances[HAND] = chance;
    }

    @Override
    public void setHelmetDropChance(float chance) {
        dropChances[HELMET] = chance;
    }

    @Override
    public void setChestplateDropChance(float chance) {
        dropChances[CHESTPLATE] = chance;
    }

    @Override
    public void setLeggingsDropChance(float chance) {
        dropChances[LEGGINGS] = chance;
    }

    @Override
    public void setBootsDropChance(float chance) {
        dropChances[BOOTS] = chance;
    }

    /**
     * The pieces a mob drops at its death, each with its drop chance.
     */
    public List<ItemStack> rollDrops() {
        // CraftBukkit has no such method; a human's stacks go to its inventory and never into
        // items, so for a human this always gives an empty list.
        List<ItemStack> drops = new ArrayList<>();
        for (int slot = HAND; slot <= HELMET; slot++) {
            if (items[slot] != null && Math.random() < dropChances[slot]) {
                drops.add(items[slot].clone());
            }
        }
        return drops;
    }
}
