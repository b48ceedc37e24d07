package net.syneren.minigames.bedwars.core.shop;

import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The resources BedWars generators drop and the shop takes. Currency items carry the coloured
 * currency name, so only these count as payment and stack together.
 */
public enum Currency {

    // The generator caps are inferred values, not taken from any source.
    IRON("Iron", ChatColor.WHITE, Material.IRON_INGOT, 48, true),
    GOLD("Gold", ChatColor.GOLD, Material.GOLD_INGOT, 12, true),
    DIAMOND("Diamond", ChatColor.AQUA, Material.DIAMOND, 4, true),
    EMERALD("Emerald", ChatColor.DARK_GREEN, Material.EMERALD, 2, true),
    // Gems carry their rarity's name, which a plain currency item would lose, so a killer gets none.
    GHOST_GEM("Ghost Gem", ChatColor.LIGHT_PURPLE, Material.GHAST_TEAR, 1, false);

    /**
     * The plain name; the colour is added by getName and getDisplayFor.
     */
    private final String name;
    private final ChatColor color;
    private final Material material;
    private final int generatorCap;
    private final boolean giveOnKill;

    Currency(String name, ChatColor color, Material material, int generatorCap, boolean giveOnKill) {
        this.name = name;
        this.color = color;
        this.material = material;
        this.generatorCap = generatorCap;
        this.giveOnKill = giveOnKill;
    }

    /**
     * Null when the material is no currency.
     */
    public static Currency fromMaterial(Material material) {
        for (Currency currency : values()) {
            if (currency.material == material) {
                return currency;
            }
        }
        return null;
    }

    public String getName() {
        return getName(true);
    }

    public String getName(boolean withColor) {
        return withColor ? color + name : name;
    }

    /**
     * E.g. "4 Gold" in the currency colour.
     */
    public String getDisplayFor(int amount) {
        return color + "" + amount + " " + name;
    }

    public ItemStack getItemDrop() {
        return getItemDrop(1);
    }

    public ItemStack getItemDrop(int amount) {
        // Named with the coloured currency name so drops stack only with other drops of the same
        // currency.
        return new ItemBuilder(material, amount).setName(getName(true)).toItemStack();
    }

    /**
     * How many drops of this currency a generator keeps on the ground: doubled in triples and
     * quads, and a quarter more for each generator level above 1.
     */
    public int getGeneratorCap(Mode mode, int level) {
        // Every other mode keeps the base cap.
        int cap = mode == GType.TRIPLES || mode == GType.QUAD ? generatorCap * 2 : generatorCap;
        // Multiplied before the division, rounding down once: gold in triples at level 3 is 24 + 2
        // * 24 / 4 = 36; emerald solo at level 2 is 2 + 2 / 4 = 2.
        return cap + (level - 1) * cap / 4;
    }

    public boolean giveOnKill() {
        return giveOnKill;
    }

    public ChatColor getColor() {
        return color;
    }

    public Material getMaterial() {
        return material;
    }
}
