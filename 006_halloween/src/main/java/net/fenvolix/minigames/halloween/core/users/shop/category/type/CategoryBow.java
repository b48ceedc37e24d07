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

public class CategoryBow implements Category {

    @Override
    public void addMenuClick(HalloweenUser user, ShopMenu menu) {
        // The categories map must hold an entry for BOW, because the Integer is unboxed into an
        // int here.
        int level = user.getCategories().get(getCategory());
        int coins = user.countCoins();
        boolean hasEnoughForUpgrade = coins >= getCost(level + 1);

        // The icon is the next tier's bow; the maxed branch below replaces it with the tier-5 bow.
        ItemBuilder builder = new ItemBuilder(get(level + 1));
        builder.setName((hasEnoughForUpgrade ? "&a" : "&c") + getCategory().getName() + " Upgrade (Tier " + Roman.numeralOf(level + 1) + ")");

        if (level >= getMaxLevel()) {
            builder = new ItemBuilder(get(getMaxLevel()));
            builder.setName("&b" + getCategory().getName() + " Upgrade (Tier " + Roman.numeralOf(getMaxLevel()) + ")");
            // get is called several times here, and each call builds a new tier-5 bow just to read
            // its name and enchantments.
            String current = ItemNames.lookup(get(getMaxLevel())) + (!get(getMaxLevel()).getEnchantments().isEmpty() ? " &8(" + StringUtils.join(ItemNames.getEnchantmens(get(getMaxLevel()), false), ", ") + ") &7" : "");
            builder.addLoreLines("", " &8 &a" + current);
            builder.addLoreLines("", "&aYou already maxed out your " + getCategory().getName().toLowerCase());
        } else {
            // Current and next bow names, each followed by its enchantment list when it has one,
            // form a single comparison line.
            String current = ItemNames.lookup(get(level)) + (!get(level).getEnchantments().isEmpty() ? " &8(" + StringUtils.join(ItemNames.getEnchantmens(get(level), false), ", ") + ")" : "");
            String next = ItemNames.lookup(get(level + 1)) + (!get(level + 1).getEnchantments().isEmpty() ? " &8(" + StringUtils.join(ItemNames.getEnchantmens(get(level + 1), false), ", ") + ")" : "");
            builder.addLoreLines("",
                    " &8▪ &7 " + current + " &7" + "➟" + " &a" + next,
                    ""
            );
            builder.addLoreLines(
                    "&7Price: " + (hasEnoughForUpgrade ? "&a" : "&c") + getCost(level + 1) + " Golden Coins",
                    "",
                    !hasEnoughForUpgrade ? "&cYou do not have enough golden coins" : "&a&lClick &ato upgrade your " + getCategory().getName().toLowerCase()
            );
        }

        menu.addMenuClick(
                builder.toItemStack(),
                type -> {
                    // level is fixed when the button is built, and coins are counted again at
                    // click time against the cost of level + 1.
                    boolean _hasEnoughForUpgrade = user.countCoins() >= getCost(level + 1);

                    // Clicking a maxed button only plays the failure sound.
                    if (level >= getMaxLevel()) {
                        user.playSound(
                                user.getLocation(),
                                Sound.ENDERMAN_TELEPORT,
                                1.0F,
                                0
                        );
                    } else {
                        if (!_hasEnoughForUpgrade) {
                            user.playSound(
                                    user.getLocation(),
                                    Sound.ENDERMAN_TELEPORT,
                                    1.0F,
                                    0
                            );

                            return;
                        }

                        user.playSound(
                                user.getLocation(),
                                Sound.NOTE_PLING,
                                1.0F,
                                2.0F
                        );

                        // Removes gold nuggets named "&eGolden Coin" equal in number to the cost,
                        // e.g. 60 for tier 5.
                        user.getInventory().removeItem(
                                new ItemBuilder(Material.GOLD_NUGGET, getCost(level + 1))
                                        .setName("&eGolden Coin")
                                        .toItemStack()
                        );

                        // The tier is stored first because applyItems reads it from the map, and
                        // menu.update() then redraws the button.
                        user.getCategories().put(getCategory(), level + 1);
                        applyItems(user);
                        menu.update();
                    }
                },
                11);
    }

    @Override
    public void applyItems(HalloweenUser user) {
        // -1 marks that no bow has been found yet.
        int slot = -1;
        ItemStack[] itemStacks = user.getInventory().getContents();
        // Every bow is removed, and slot ends at the last index that held one. For example, with
        // bows at 0 and 5 both are removed and the new bow goes to 5.
        for (int i = 0; i < itemStacks.length; i++) {
            ItemStack itemStack = itemStacks[i];
            if (itemStack != null && itemStack.getType() != Material.AIR && itemStack.getType() == Material.BOW) {
                user.getInventory().remove(itemStack);
                slot = i;
            }
        }

        // With no bow in the inventory, the new bow goes to slot 1.
        if (slot < 0) {
            slot = 1;
        }

        user.getInventory().setItem(slot, new ItemBuilder(get(user.getCategories().get(getCategory()))).toItemStack());
        // Three arrows are added on every call, so each upgrade also gives three more arrows.
        user.getInventory().addItem(new ItemStack(Material.ARROW, 3));
    }

    @Override
    public int getCost(int tier) {
        // Tier 1, and any tier outside 2 to 5, costs 0.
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
        return CategoryType.BOW;
    }

    /**
     * Each call builds a new bow: Power 1 to 4 for tiers 2 to 5 with the enchantment shown, and a
     * plain bow for any other tier.
     */
    private ItemStack get(int tier) {
        switch (tier) {
            case 2:
                return new ItemBuilder(Material.BOW).unbreakable().hideAttributes().addEnchant(Enchantment.ARROW_DAMAGE, 1).removeItemFlag(ItemFlag.HIDE_ENCHANTS).toItemStack();
            case 3:
                return new ItemBuilder(Material.BOW).unbreakable().hideAttributes().addEnchant(Enchantment.ARROW_DAMAGE, 2).removeItemFlag(ItemFlag.HIDE_ENCHANTS).toItemStack();
            case 4:
                return new ItemBuilder(Material.BOW).unbreakable().hideAttributes().addEnchant(Enchantment.ARROW_DAMAGE, 3).removeItemFlag(ItemFlag.HIDE_ENCHANTS).toItemStack();
            case 5:
                return new ItemBuilder(Material.BOW).unbreakable().hideAttributes().addEnchant(Enchantment.ARROW_DAMAGE, 4).removeItemFlag(ItemFlag.HIDE_ENCHANTS).toItemStack();
            default:
                return new ItemBuilder(Material.BOW).unbreakable().hideAttributes().toItemStack();
        }
    }
}
