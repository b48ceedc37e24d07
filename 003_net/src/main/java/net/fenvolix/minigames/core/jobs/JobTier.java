/*
 * Defines job tiers, each with a display name, a colour code prefix and an icon item, all fixed
 * once when the enum loads. The numbered tiers build skull icons through ItemBuilder from an
 * encoded texture string, while NONE uses empty strings and air.
 */
package net.fenvolix.minigames.core.jobs;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum JobTier
{
    /**
     * NONE pairs an empty name and colour with an air item.
     */
    NONE("", "", new ItemStack(Material.AIR)),
    TIER_1("Tier I", "&b", new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmQxMGFkODhjOTZjZmFmM2Q3Y2I4ZmViODlkZTQ2ZTIxMzg4MmEyZjFlYjRiMjIyODg0YzZlNWRkMjY0ZjE3NyJ9fX0=").toItemStack()),
    TIER_2("Tier II", "&e", new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmFiOTNkNzAzNjhlMDVkNTNiNzY0NzBmNjEzMWEzYTgzNzFhZTY5OGFlMzJiOGM5NjIxYWI2NWI0YWZmOGEyZCJ9fX0=").toItemStack()),
    TIER_3("Tier III", "&c", new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzFmZTdhYzJlNWEzNzYyMDE0YzY4NDA3ZTdiZGM3OGY0N2I1ZjM5OTU5ZWM3MzkwNzA0ZTQ2ZGI4MGRjYzNhNCJ9fX0=").toItemStack());

    private final String name;
    private final String color;
    private final ItemStack icon;

    JobTier(String name, String color, ItemStack icon)
    {
        this.name = name;
        this.color = color;
        this.icon = icon;
    }

    public String getName()
    {
        return name;
    }

    public String getColor()
    {
        return color;
    }

    /**
     * Returns the stored ItemStack itself, so a caller that changes it changes the icon every
     * later call sees.
     */
    public ItemStack getIcon()
    {
        return icon;
    }
}
