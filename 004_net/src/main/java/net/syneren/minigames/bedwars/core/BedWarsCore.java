/*
 * Builds the shop catalogue at startup. init creates seven shops with ids 1 to 7, adds each to the
 * static Shop.shops list, fills each with priced items, and then records 21 of those items as the
 * default quick-buy layout. The shop and item helpers create an object and register it in its
 * container in the same step, so no object is left outside its container. Each call of init adds
 * all shops and quick-buy entries again, and getDefaultQuickbuy stays empty until init has run.
 */
package net.syneren.minigames.bedwars.core;

import java.util.ArrayList;
import java.util.List;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.syneren.minigames.bedwars.core.shop.Shop;
import net.syneren.minigames.bedwars.core.shop.ShopItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The BedWars shop catalogue and the default quick-buy layout.
 */
public class BedWarsCore {

    /**
     * Filled only by init and returned as is by getDefaultQuickbuy, so every caller shares this
     * one list.
     */
    private static final List<ShopItem> defaultQuickbuy = new ArrayList<>();

    /**
     * Builds the shops. The catalogue and prices are inferred (usual BedWars values). Armour must
     * be shop 1 with item ids equal to the ArmorTier ids; tool item ids are the tiers of
     * FenvolixToolType.
     */
    public static void init() {
        // Item ids within a shop count up from 1 in the order the items are added, which is also
        // their order in the shop's contents.
        Shop armor = shop(1, "Armor", Material.CHAINMAIL_BOOTS);
        ShopItem chainmail = item(armor, 1, "Permanent Chainmail Armor", new ItemStack(Material.CHAINMAIL_BOOTS), Currency.IRON, 40);
        ShopItem ironArmor = item(armor, 2, "Permanent Iron Armor", new ItemStack(Material.IRON_BOOTS), Currency.GOLD, 12);
        item(armor, 3, "Permanent Diamond Armor", new ItemStack(Material.DIAMOND_BOOTS), Currency.EMERALD, 6);

        Shop blocks = shop(2, "Blocks", Material.STAINED_CLAY);
        // The stack size is the amount handed out per purchase: 4 iron buys 16 wool, while 12 iron
        // buys only 4 blast-proof glass.
        ShopItem wool = item(blocks, 1, "Wool", new ItemStack(Material.WOOL, 16), Currency.IRON, 4);
        ShopItem clay = item(blocks, 2, "Hardened Clay", new ItemStack(Material.STAINED_CLAY, 16), Currency.IRON, 12);
        ShopItem glass = item(blocks, 3, "Blast-Proof Glass", new ItemStack(Material.GLASS, 4), Currency.IRON, 12);
        ShopItem endStone = item(blocks, 4, "End Stone", new ItemStack(Material.ENDER_STONE, 12), Currency.IRON, 24);
        item(blocks, 5, "Ladder", new ItemStack(Material.LADDER, 16), Currency.IRON, 4);
        ShopItem wood = item(blocks, 6, "Wood", new ItemStack(Material.WOOD, 16), Currency.GOLD, 4);
        item(blocks, 7, "Obsidian", new ItemStack(Material.OBSIDIAN, 4), Currency.EMERALD, 4);

        Shop melee = shop(3, "Melee", Material.GOLD_SWORD);
        ShopItem stoneSword = item(melee, 1, "Stone Sword", new ItemStack(Material.STONE_SWORD), Currency.IRON, 10);
        ShopItem ironSword = item(melee, 2, "Iron Sword", new ItemStack(Material.IRON_SWORD), Currency.GOLD, 7);
        item(melee, 3, "Diamond Sword", new ItemStack(Material.DIAMOND_SWORD), Currency.EMERALD, 4);
        // Enchanted items are built with ItemBuilder, which returns an ordinary ItemStack through
        // toItemStack.
        item(melee, 4, "Stick (Knockback I)", new ItemBuilder(Material.STICK).addEnchant(Enchantment.KNOCKBACK, 1).toItemStack(), Currency.GOLD, 5);

        Shop tools = shop(4, "Tools", Material.STONE_PICKAXE);
        ShopItem shears = item(tools, 1, "Permanent Shears", new ItemStack(Material.SHEARS), Currency.IRON, 20);
        // The second argument of tool is the Efficiency level: the wooden tools get Efficiency I,
        // the iron ones II, and the gold and diamond ones III.
        ShopItem pickaxe = item(tools, 2, "Wooden Pickaxe", tool(Material.WOOD_PICKAXE, 1), Currency.IRON, 10);
        item(tools, 3, "Iron Pickaxe", tool(Material.IRON_PICKAXE, 2), Currency.IRON, 10);
        item(tools, 4, "Golden Pickaxe", tool(Material.GOLD_PICKAXE, 3), Currency.GOLD, 3);
        item(tools, 5, "Diamond Pickaxe", tool(Material.DIAMOND_PICKAXE, 3), Currency.GOLD, 6);
        ShopItem axe = item(tools, 6, "Wooden Axe", tool(Material.WOOD_AXE, 1), Currency.IRON, 10);
        item(tools, 7, "Stone Axe", tool(Material.STONE_AXE, 1), Currency.IRON, 10);
        item(tools, 8, "Iron Axe", tool(Material.IRON_AXE, 2), Currency.GOLD, 3);
        item(tools, 9, "Diamond Axe", tool(Material.DIAMOND_AXE, 3), Currency.GOLD, 6);

        Shop ranged = shop(5, "Ranged", Material.BOW);
        ShopItem arrow = item(ranged, 1, "Arrow", new ItemStack(Material.ARROW, 8), Currency.GOLD, 2);
        ShopItem bow = item(ranged, 2, "Bow", new ItemStack(Material.BOW), Currency.GOLD, 12);
        item(ranged, 3, "Bow (Power I)", new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_DAMAGE, 1).toItemStack(), Currency.GOLD, 24);
        item(ranged, 4, "Bow (Power I, Punch I)", new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_DAMAGE, 1)
                .addEnchant(Enchantment.ARROW_KNOCKBACK, 1).toItemStack(), Currency.EMERALD, 6);

        Shop potions = shop(6, "Potions", Material.BREWING_STAND_ITEM);
        ShopItem speed = item(potions, 1, "Speed II Potion (45 seconds)", potion(PotionEffectType.SPEED, 45, 1), Currency.EMERALD, 1);
        item(potions, 2, "Jump V Potion (45 seconds)", potion(PotionEffectType.JUMP, 45, 4), Currency.EMERALD, 1);
        ShopItem invisibility = item(potions, 3, "Invisibility Potion (30 seconds)", potion(PotionEffectType.INVISIBILITY, 30, 0), Currency.EMERALD, 2);

        // Bedbug and Dream Defender carry a name: unnamed snowballs are deleted when picked up.
        Shop utility = shop(7, "Utility", Material.TNT);
        ShopItem goldenApple = item(utility, 1, "Golden Apple", new ItemStack(Material.GOLDEN_APPLE), Currency.GOLD, 3);
        item(utility, 2, "Bedbug", new ItemBuilder(Material.SNOW_BALL).setName("&fBedbug").toItemStack(), Currency.IRON, 24);
        item(utility, 3, "Dream Defender", new ItemBuilder(Material.MONSTER_EGG, 1, (byte) 99).setName("&fDream Defender").toItemStack(), Currency.IRON, 120);
        ShopItem fireball = item(utility, 4, "Fireball", new ItemStack(Material.FIREBALL), Currency.IRON, 40);
        ShopItem tnt = item(utility, 5, "TNT", new ItemStack(Material.TNT), Currency.GOLD, 4);
        ShopItem pearl = item(utility, 6, "Ender Pearl", new ItemStack(Material.ENDER_PEARL), Currency.EMERALD, 4);
        ShopItem water = item(utility, 7, "Water Bucket", new ItemStack(Material.WATER_BUCKET), Currency.GOLD, 1);
        item(utility, 8, "Sponge", new ItemStack(Material.SPONGE, 4), Currency.GOLD, 3);
        item(utility, 9, "Compass (Tracker)", new ItemStack(Material.COMPASS), Currency.EMERALD, 2);

        // The 21 quick-buy slots, row by row.
        defaultQuickbuy.add(wool);
        defaultQuickbuy.add(stoneSword);
        defaultQuickbuy.add(chainmail);
        defaultQuickbuy.add(pickaxe);
        defaultQuickbuy.add(bow);
        defaultQuickbuy.add(speed);
        defaultQuickbuy.add(tnt);
        defaultQuickbuy.add(wood);
        defaultQuickbuy.add(ironSword);
        defaultQuickbuy.add(ironArmor);
        defaultQuickbuy.add(shears);
        defaultQuickbuy.add(arrow);
        defaultQuickbuy.add(invisibility);
        defaultQuickbuy.add(water);
        defaultQuickbuy.add(clay);
        defaultQuickbuy.add(endStone);
        defaultQuickbuy.add(glass);
        defaultQuickbuy.add(axe);
        defaultQuickbuy.add(fireball);
        defaultQuickbuy.add(goldenApple);
        // Exactly 21 items were added in the order above, so the list index is the slot number
        // from 0 to 20.
        defaultQuickbuy.add(pearl);
    }

    public static List<ShopItem> getDefaultQuickbuy() {
        // The internal list itself is returned, so a change made by a caller changes the default
        // layout for everyone.
        return defaultQuickbuy;
    }

    private static Shop shop(int id, String name, Material icon) {
        Shop shop = new Shop(id, name, icon);
        // Registering here puts the shops in Shop.shops in id order, because init creates them in
        // that order.
        Shop.shops.add(shop);
        return shop;
    }

    private static ShopItem item(Shop shop, int id, String name, ItemStack itemStack, Currency currency, int costs) {
        // "&f" is put in front of every display name, so the catalogue above passes the names
        // without a colour code.
        ShopItem item = new ShopItem(shop, id, "&f" + name, itemStack, currency, costs);
        // The item is added at the end of the contents, so the order of the item calls sets its
        // position in the shop.
        shop.getContents().add(item);
        return item;
    }

    private static ItemStack tool(Material material, int efficiency) {
        // DIG_SPEED is the Efficiency enchantment, which makes the tool mine faster.
        return new ItemBuilder(material).addEnchant(Enchantment.DIG_SPEED, efficiency).toItemStack();
    }

    private static ItemStack potion(PotionEffectType type, int seconds, int amplifier) {
        // PotionEffect takes its duration in ticks, 20 per second, so 45 seconds becomes 900 ticks
        // and 30 seconds 600.
        return new ItemBuilder(Material.POTION).setPotionEffect(new PotionEffect(type, seconds * 20, amplifier)).toItemStack();
    }
}
