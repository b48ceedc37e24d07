// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.EntityEquipment: what a mob wears and holds, with drop chances.
package org.bukkit.inventory;

public interface EntityEquipment {
    void setItemInHand(ItemStack stack);

    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);

    void setArmorContents(ItemStack[] items);

    void clear();

    void setItemInHandDropChance(float chance);

    void setHelmetDropChance(float chance);

    void setChestplateDropChance(float chance);

    void setLeggingsDropChance(float chance);

    void setBootsDropChance(float chance);
}
