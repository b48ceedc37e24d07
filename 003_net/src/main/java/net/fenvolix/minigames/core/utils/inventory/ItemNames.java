/*
 * Turns items and their enchantments into the names players see. Materials, and enchantments
 * missing from the map, are title-cased from their constant names by capitalize. Enchantment
 * levels become Roman numerals through Roman.numeralOf.
 */
package net.fenvolix.minigames.core.utils.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.core.utils.Roman;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * The names players see for items and enchantments.
 */
public final class ItemNames {

    /**
     * Bukkit's enchantment names to the names the game shows.
     */
    private static final Map<String, String> ENCHANTMENTS = new HashMap<>();

    static {
        // Keys must match Enchantment.getName() exactly, and an enchantment not listed here, say
        // one named FOO_BAR, reads "Foo Bar" through capitalize.
        ENCHANTMENTS.put("PROTECTION_ENVIRONMENTAL", "Protection");
        ENCHANTMENTS.put("PROTECTION_FIRE", "Fire Protection");
        ENCHANTMENTS.put("PROTECTION_FALL", "Feather Falling");
        ENCHANTMENTS.put("PROTECTION_EXPLOSIONS", "Blast Protection");
        ENCHANTMENTS.put("PROTECTION_PROJECTILE", "Projectile Protection");
        ENCHANTMENTS.put("OXYGEN", "Respiration");
        ENCHANTMENTS.put("WATER_WORKER", "Aqua Affinity");
        ENCHANTMENTS.put("THORNS", "Thorns");
        ENCHANTMENTS.put("DEPTH_STRIDER", "Depth Strider");
        ENCHANTMENTS.put("DAMAGE_ALL", "Sharpness");
        ENCHANTMENTS.put("DAMAGE_UNDEAD", "Smite");
        ENCHANTMENTS.put("DAMAGE_ARTHROPODS", "Bane of Arthropods");
        ENCHANTMENTS.put("KNOCKBACK", "Knockback");
        ENCHANTMENTS.put("FIRE_ASPECT", "Fire Aspect");
        ENCHANTMENTS.put("LOOT_BONUS_MOBS", "Looting");
        ENCHANTMENTS.put("DIG_SPEED", "Efficiency");
        ENCHANTMENTS.put("SILK_TOUCH", "Silk Touch");
        ENCHANTMENTS.put("DURABILITY", "Unbreaking");
        ENCHANTMENTS.put("LOOT_BONUS_BLOCKS", "Fortune");
        ENCHANTMENTS.put("ARROW_DAMAGE", "Power");
        ENCHANTMENTS.put("ARROW_KNOCKBACK", "Punch");
        ENCHANTMENTS.put("ARROW_FIRE", "Flame");
        ENCHANTMENTS.put("ARROW_INFINITE", "Infinity");
        ENCHANTMENTS.put("LUCK", "Luck of the Sea");
        ENCHANTMENTS.put("LURE", "Lure");
    }

    private ItemNames() {
    }

    /**
     * The item's name from its material, e.g. DIAMOND_SWORD gives "Diamond Sword".
     */
    public static String lookup(ItemStack item) {
        // Uses only the material, so a custom display name or a data value such as a dye colour
        // does not change the result.
        return capitalize(item.getType().name());
    }

    /**
     * The item's enchantments as the game names them with the level in Roman numerals, e.g.
     * "Sharpness I"; without level, only the names.
     */
    public static List<String> getEnchantmens(ItemStack item, boolean withoutLevel) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<Enchantment, Integer> entry : item.getEnchantments().entrySet()) {
            String bukkitName = entry.getKey().getName();
            // A map hit wins over capitalize, e.g. DAMAGE_ALL gives "Sharpness" rather than
            // "Damage All".
            String name = ENCHANTMENTS.containsKey(bukkitName) ? ENCHANTMENTS.get(bukkitName) : capitalize(bukkitName);
            // The level goes through numeralOf, so 3 gives "III", while a level of 0 gives the
            // name with a trailing space and no numeral.
            names.add(withoutLevel ? name : name + " " + Roman.numeralOf(entry.getValue()));
        }
        return names;
    }

    private static String capitalize(String constant) {
        StringBuilder builder = new StringBuilder();
        // Lower-cases before splitting, e.g. LOOT_BONUS_MOBS gives loot, bonus and mobs, and then
        // "Loot Bonus Mobs".
        for (String word : constant.toLowerCase().split("_")) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // Each word must be non-empty: a leading or doubled underscore gives an empty word and
            // charAt(0) throws, while split drops trailing underscores.
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }
}
