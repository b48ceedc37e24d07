/*
 * Implements the armor upgrade path. The user's tier is stored in their categories map under
 * ARMOR, and get maps it to a four-piece set; tiers 2 to 5 cost 15, 30, 45 and 60 golden coins.
 * addMenuClick builds the button at slot 12, showing either a piece-by-piece comparison of the
 * current and next set or a maxed-out summary. Its click handler takes the coins, raises the tier
 * by one, equips the new set through applyItems and refreshes the menu.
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

public class CategoryArmor implements Category {

    @Override
    public void addMenuClick(HalloweenUser user, ShopMenu menu) {
        // The categories map must hold an entry for ARMOR, because the Integer is unboxed into an
        // int here.
        int level = user.getCategories().get(getCategory());
        int coins = user.countCoins();
        // Example: at tier 2 with 20 coins, getCost(3) is 30, so this is false. At tier 5,
        // getCost(6) falls to the default of 0 and this is true, but the maxed branch below never
        // uses it.
        boolean hasEnoughForUpgrade = coins >= getCost(level + 1);

        // Index 2 of each tier array is the chestplate, so the icon shows the next tier's
        // chestplate.
        ItemBuilder builder = new ItemBuilder(get(level + 1)[2]);
        builder.setName((hasEnoughForUpgrade ? "&a" : "&c") + getCategory().getName() + " Upgrade (Tier " + Roman.numeralOf(level + 1) + ")");

        // The maxed branch replaces the builder entirely, discarding the name and icon set above.
        if (level >= getMaxLevel()) {
            builder = new ItemBuilder(get(getMaxLevel())[2]);
            builder.setName("&b" + getCategory().getName() + " Upgrade (Tier " + Roman.numeralOf(getMaxLevel()) + ")");
            builder.addLoreLines("");
            // get(5) lists every tier-5 piece and matches the default getMaxLevel.
            for (ItemStack stack : get(5)) {
                String current = ItemNames.lookup(stack) + (!stack.getEnchantments().isEmpty() ? " &8(" + StringUtils.join(ItemNames.getEnchantmens(stack, false), ", ") + ") &7" : "");
                builder.addLoreLines(" &8 &a" + current);
            }
            builder.addLoreLines("", "&aYou already maxed out your " + getCategory().getName().toLowerCase());
        } else {
            builder.addLoreLines("");

            // stacks[0] is the current set and stacks[1] the next. Each tier array lists boots,
            // leggings, chestplate and helmet in that order, so the same index compares the same
            // slot. For example, from tier 1 to 2 the second line reads leather leggings to
            // chainmail leggings.
            ItemStack[][] stacks = {get(level), get(level + 1)};
            for (int i = 0; i < stacks[0].length; i++) {
                String current = ItemNames.lookup(stacks[0][i]) + (!stacks[0][i].getEnchantments().isEmpty() ? " &8(" + StringUtils.join(ItemNames.getEnchantmens(stacks[0][i], false), ", ") + ")" : "");
                String next = ItemNames.lookup(stacks[1][i]) + (!stacks[1][i].getEnchantments().isEmpty() ? " &8(" + StringUtils.join(ItemNames.getEnchantmens(stacks[1][i], false), ", ") + ")" : "");
                builder.addLoreLines(" &8▪ &7 " + current + " &7" + "➟" + " &a" + next);
            }

            builder.addLoreLines(
                    "",
                    "&7Price: " + (hasEnoughForUpgrade ? "&a" : "&c") + getCost(level + 1) + " Golden Coins",
                    "",
                    !hasEnoughForUpgrade ? "&cYou do not have enough golden coins" : "&a&lClick &ato upgrade your " + getCategory().getName().toLowerCase()
            );
        }

        menu.addMenuClick(
                builder.toItemStack(),
                type -> {
                    // level is fixed when the button is built, but coins are counted again at
                    // click time, since the inventory may have changed after rendering.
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

                        // Coins are gold nuggets named "&eGolden Coin"; the amount removed equals
                        // the cost, e.g. 45 when going from tier 3 to 4.
                        user.getInventory().removeItem(
                                new ItemBuilder(Material.GOLD_NUGGET, getCost(level + 1))
                                        .setName("&eGolden Coin")
                                        .toItemStack()
                        );

                        // The tier is stored before applyItems because applyItems reads it from
                        // the map. menu.update() then reruns ShopMenu's handler, so the button
                        // reflects the new tier.
                        user.getCategories().put(getCategory(), level + 1);
                        applyItems(user);
                        menu.update();
                    }
                },
                12);
    }

    @Override
    public void applyItems(HalloweenUser user) {
        // setArmorContents takes boots, leggings, chestplate and helmet in that order, which is
        // the order every get array uses.
        user.getInventory().setArmorContents(get(user.getCategories().get(getCategory())));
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
        return CategoryType.ARMOR;
    }

    private ItemStack[] get(int tier) {
        switch (tier) {
            case 2:
                return new ItemStack[]{
                        new ItemBuilder(Material.LEATHER_BOOTS).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.CHAINMAIL_LEGGINGS).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.CHAINMAIL_CHESTPLATE).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.LEATHER_HELMET).unbreakable().hideAttributes().toItemStack()
                };
            case 3:
                return new ItemStack[]{
                        new ItemBuilder(Material.IRON_BOOTS).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.CHAINMAIL_LEGGINGS).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.IRON_CHESTPLATE).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.CHAINMAIL_HELMET).unbreakable().hideAttributes().toItemStack()
                };
            case 4:
                return new ItemStack[]{
                        new ItemBuilder(Material.DIAMOND_BOOTS).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.IRON_LEGGINGS).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.IRON_CHESTPLATE).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.IRON_HELMET).unbreakable().hideAttributes().toItemStack()
                };
            case 5:
                return new ItemStack[]{
                        new ItemBuilder(Material.DIAMOND_BOOTS).unbreakable().hideAttributes().addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1).removeItemFlag(ItemFlag.HIDE_ENCHANTS).toItemStack(),
                        new ItemBuilder(Material.IRON_LEGGINGS).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.IRON_CHESTPLATE).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.DIAMOND_HELMET).unbreakable().hideAttributes().addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1).removeItemFlag(ItemFlag.HIDE_ENCHANTS).toItemStack()
                };
            default:
                return new ItemStack[]{
                        new ItemBuilder(Material.LEATHER_BOOTS).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.LEATHER_LEGGINGS).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.LEATHER_CHESTPLATE).unbreakable().hideAttributes().toItemStack(),
                        new ItemBuilder(Material.LEATHER_HELMET).unbreakable().hideAttributes().toItemStack()
                };
        }
    }
}
