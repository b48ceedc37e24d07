/*
 * Builds the sword upgrade entry in a player's shop menu and swaps the sword in the player's
 * inventory for the one matching their stored tier. A click that succeeds charges named gold
 * nuggets, raises the tier in the user's category map, and calls applyItems right away so the new
 * sword replaces the old one. `get` maps each tier to an unbreakable sword with attributes hidden.
 * Both the menu lore and applyItems build their items from it.
 */
package net.fenvolix.minigames.halloween.core.users.shop.category.type;

import net.fenvolix.minigames.core.utils.Roman;
import net.fenvolix.minigames.core.utils.inventory.ItemNames;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.core.users.shop.ShopMenu;
import net.fenvolix.minigames.halloween.core.users.shop.category.Category;
import net.fenvolix.minigames.halloween.core.users.shop.category.CategoryType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class CategorySword implements Category {
    
    @Override
    public void addMenuClick(HalloweenUser user, ShopMenu menu) {
        // The user must already have a SWORD entry in the category map, or unboxing throws
        // NullPointerException.
        int level = user.getCategories().get(getCategory());
        int coins = user.countCoins();
        
        boolean hasEnoughForUpgrade = coins >= getCost(level + 1);
        
        // The icon is the sword of the next tier.
        ItemBuilder builder = new ItemBuilder(get(level + 1));
        builder.setName((hasEnoughForUpgrade ? "&a" : "&c") + getCategory().getName() + " Upgrade (Tier " + Roman.numeralOf(level + 1) + ")");
        if (level >= getMaxLevel()) {
            // At the maximum level, the icon and its text switch to the tier 5 sword.
            builder = new ItemBuilder(get(getMaxLevel()));
            builder.setName("&b" + getCategory().getName() + " Upgrade (Tier " + Roman.numeralOf(getMaxLevel()) + ")");
            // The item name is followed by its enchantments in parentheses when it has any. Only
            // tier 5 has one.
            String current = ItemNames.lookup(get(getMaxLevel())) + (!get(getMaxLevel()).getEnchantments().isEmpty() ? " &8(" + StringUtils.join(ItemNames.getEnchantmens(get(getMaxLevel()), false), ", ") + ") &7" : "");
            builder.addLoreLines(
                    "",
                    " &8 &a" + current
            );
            builder.addLoreLines("", "&aYou already maxed out your " + getCategory().getName().toLowerCase());
        } else {
            // Builds the "current ➟ next" names. For example, level 3 shows the iron sword name
            // followed by the diamond sword name.
            String current = ItemNames.lookup(get(level)) + (!get(level).getEnchantments().isEmpty() ? " &8(" + StringUtils.join(ItemNames.getEnchantmens(get(level), false), ", ") + ")" : "");
            String next = ItemNames.lookup(get(level + 1)) + (!get(level + 1).getEnchantments().isEmpty() ? " &8(" + StringUtils.join(ItemNames.getEnchantmens(get(level + 1), false), ", ") + ")" : "");
            builder.addLoreLines(
                    "",
                    " &8▪ &7 " + current + " &7" + "➟" + " &a" + next
            );
            builder.addLoreLines(
                    "",
                    "&7Price: " + (hasEnoughForUpgrade ? "&a" : "&c") + getCost(level + 1) + " Golden Coins",
                    "",
                    (!hasEnoughForUpgrade ? "&cYou do not have enough golden coins" : "&a&lClick &ato upgrade your " + getCategory().getName().toLowerCase())
            );
        }
        
        // Coins are counted again at click time. The entry sits in slot 10.
        menu.addMenuClick(builder.toItemStack(), (type -> {
            boolean _hasEnoughForUpgrade = user.countCoins() >= getCost(level + 1);
            if (level >= getMaxLevel()) {
                user.playSound(user.getLocation(), Sound.ENDERMAN_TELEPORT, 1f, 0f);
            } else {
                if (!_hasEnoughForUpgrade) {
                    user.playSound(user.getLocation(), Sound.ENDERMAN_TELEPORT, 1f, 0f);
                    return;
                }
                user.playSound(user.getLocation(), Sound.NOTE_PLING, 1f, 2f);
                // Takes as many gold nuggets named "Golden Coin" as the new tier's price.
                user.getInventory().removeItem(new ItemBuilder(Material.GOLD_NUGGET, getCost(level + 1)).setName("&eGolden Coin").toItemStack());
                user.getCategories().put(getCategory(), level + 1);
                // Replaces the held sword right away with the sword of the new tier.
                applyItems(user);
                menu.update();
            }
        }), 10);
    }
    
    @Override
    public void applyItems(HalloweenUser user) {
        // -1 means no sword has been found yet.
        int slot = -1;
        ItemStack[] itemStacks = user.getInventory().getContents();
        for (int i = 0; i < itemStacks.length; i++) {
            ItemStack itemStack = itemStacks[i];
            // Matches any material whose name contains "SWORD", so the sword from every tier is
            // caught.
            if (itemStack != null && itemStack.getType() != Material.AIR && itemStack.getType().name().contains("SWORD")) {
                // Bukkit's Inventory.remove(ItemStack) takes out every stack equal to this one.
                // `slot` ends up holding the index of the last sword found.
                user.getInventory().remove(itemStack);
                slot = i;
            }
        }
        if (slot < 0) {
            // With no sword in the inventory, the new one goes into slot 0.
            slot = 0;
        }
        // The tier is read again here, so after an upgrade the new tier's sword is placed.
        user.getInventory().setItem(slot, get(user.getCategories().get(getCategory())));
    }
    
    @Override
    public int getCost(int tier) {
        // Uses the same price table as the golden apple category: 15, 30, 45 and 60 for tiers 2 to
        // 5, and 0 otherwise.
        switch (tier) {
            case 2:
                return 15;
            case 3:
                return 30;
            case 4:
                return 45;
            case 5:
                return 60;
            default:
                return 0;
        }
    }
    
    @Override
    public CategoryType getCategory() {
        return CategoryType.SWORD;
    }
    
    /**
     * Tiers 2 to 4 step through stone, iron and diamond swords.
     */
    private ItemStack get(int tier) {
        switch (tier) {
            case 2:
                return new ItemBuilder(Material.STONE_SWORD).unbreakable().hideAttributes().toItemStack();
            case 3:
                return new ItemBuilder(Material.IRON_SWORD).unbreakable().hideAttributes().toItemStack();
            case 4:
                return new ItemBuilder(Material.DIAMOND_SWORD).unbreakable().hideAttributes().toItemStack();
            case 5:
                // Tier 5 differs from tier 4 only by Sharpness I (DAMAGE_ALL). The enchantment
                // flag is removed so the enchantment is shown.
                return new ItemBuilder(Material.DIAMOND_SWORD).unbreakable().hideAttributes().addEnchant(Enchantment.DAMAGE_ALL,1).removeItemFlag(ItemFlag.HIDE_ENCHANTS).toItemStack();
        }
        // Reached for tier 1 and for any unlisted tier.
        return new ItemBuilder(Material.WOOD_SWORD).unbreakable().hideAttributes().toItemStack();
    }
    
}
