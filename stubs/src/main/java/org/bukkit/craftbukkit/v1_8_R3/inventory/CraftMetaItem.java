// Stand-in for CraftBukkit 1.8.8's item meta (CraftMetaItem and its factory): name, lore, enchantments,
// flags and the unbreakable tag; forType makes the meta class that a material carries.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Spigot spigot = new Spigot();

    /**
     * The meta class for the material, carrying over what from holds.
     */
    public static ItemMeta forType(Material type, ItemMeta from) {
        CraftMetaItem meta;
        switch (type) {
            case SKULL_ITEM:
                meta = new CraftMetaSkull();
                break;
            case LEATHER_HELMET:
            case LEATHER_CHESTPLATE:
            case LEATHER_LEGGINGS:
            case LEATHER_BOOTS:
                meta = new CraftMetaLeatherArmor();
                break;
            case POTION:
                meta = new CraftMetaPotion();
                break;
            case FIREWORK_CHARGE:
                meta = new CraftMetaCharge();
                break;
            // Every material not listed, AIR included, gets plain meta here, where CraftBukkit's
            // item factory gives null for AIR and its own meta class for others such as FIREWORK,
            // books, maps and banners.
            default:
                meta = new CraftMetaItem();
        }
        if (from instanceof CraftMetaItem) {
            ((CraftMetaItem) from).copyTo(meta);
        }
        return meta;
    }

    protected void copyTo(CraftMetaItem meta) {
        meta.displayName = displayName;
        meta.lore = lore == null ? null : new ArrayList<>(lore);
        meta.enchants = new LinkedHashMap<>(enchants);
        meta.flags = EnumSet.copyOf(flags);
        meta.spigot.setUnbreakable(spigot.isUnbreakable());
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // The ignoreLevelRestriction flag is ignored, so every level is stored, where CraftBukkit
        // stores nothing and gives false for a level outside the enchantment's range unless that
        // flag is set.
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    @Override
    public void removeItemFlags(ItemFlag... itemFlags) {
        List.of(itemFlags).forEach(flags::remove);
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem meta = getClass().getDeclaredConstructor().newInstance();
            copyTo(meta);
            return meta;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        CraftMetaItem other = (CraftMetaItem) o;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
                && enchants.equals(other.enchants) && flags.equals(other.flags)
                && spigot.isUnbreakable() == other.spigot.isUnbreakable();
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, flags);
    }

    @Override
    public String toString() {
        return "name=" + displayName + ", lore=" + lore + (enchants.isEmpty() ? "" : ", enchants=" + enchants.values());
    }
}
