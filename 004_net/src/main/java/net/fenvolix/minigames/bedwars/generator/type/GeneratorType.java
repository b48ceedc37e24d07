/*
 * Lists the three generator kinds, each with an id, display name, item name taken from a currency,
 * the currencies it drops, a marker block and lowercase config aliases. getByName resolves config
 * type strings case-insensitively against those aliases.
 */
package net.fenvolix.minigames.bedwars.generator.type;

import com.google.common.collect.Lists;

import java.util.List;

import net.syneren.minigames.bedwars.core.shop.Currency;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public enum GeneratorType {

    /**
     * Item names are computed from Currency.getName(true) when the enum initializes; only MAIN
     * lists two currencies.
     */
    MAIN(0, "BedWars Generator", Currency.IRON.getName(true), new Currency[]{Currency.IRON, Currency.GOLD}, Material.IRON_BLOCK, "main"),
    DIAMOND(1, "Diamond Generator", Currency.GOLD.getName(true), new Currency[]{Currency.DIAMOND}, Material.DIAMOND_BLOCK, "diamond", "upgrades"),
    EMERALD(2, "Emerald Generator", Currency.DIAMOND.getName(true), new Currency[]{Currency.EMERALD}, Material.EMERALD_BLOCK, "emerald", "mid");

    /**
     * values() is called once here instead of on every lookup.
     */
    public static final GeneratorType[] CACHE = GeneratorType.values();
    private final int id;
    private final String itemName;
    private final String generatorName;
    private final Currency[] currencies;
    private final Material block;
    private final String[] names;

    /**
     * generatorName comes before itemName in the arguments; the trailing varargs become the lookup
     * aliases.
     */
    GeneratorType(int id, String generatorName, String itemName, Currency[] currencies, Material block, String... names) {
        this.id = id;
        this.generatorName = generatorName;
        this.itemName = itemName;
        this.currencies = currencies;
        this.block = block;
        this.names = names;
    }

    /**
     * Lowercases the input and checks each constant's aliases in declaration order: "MID" becomes
     * "mid" and resolves to EMERALD, and "upgrades" resolves to DIAMOND. An unmatched name throws
     * IllegalArgumentException.
     */
    public static GeneratorType getByName(String name) {
        for (GeneratorType generator : CACHE) {
            List<String> nameList = Lists.newArrayList(generator.names);
            if (nameList.contains(name.toLowerCase())) {
                return generator;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * The color comes from the first listed currency, and ChatColor.BOLD is appended after the
     * trimmed name, so it formats whatever text follows.
     */
    public String getGeneratorName(boolean withColor) {
        if (withColor)
            return currencies[0].getColor() + generatorName.trim() + ChatColor.BOLD;
        else return generatorName.trim() + ChatColor.BOLD;
    }

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getGeneratorName() {
        return generatorName;
    }

    public Currency[] getCurrencies() {
        return currencies;
    }

    public Material getBlock() {
        return block;
    }

    public String[] getNames() {
        return names;
    }
}
