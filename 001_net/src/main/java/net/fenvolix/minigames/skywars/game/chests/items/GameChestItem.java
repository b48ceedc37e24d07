package net.fenvolix.minigames.skywars.game.chests.items;

import java.util.Random;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.inventory.ItemStack;

/**
 * One entry of a chest loot table: its kind, its weight in the draw and the stacks it gives. An
 * entry of several builders puts each stack into its own slot.
 */
public class GameChestItem {

    // Inferred: an entry given without a weight draws like an average entry of the tables.
    private static final double DEFAULT_WEIGHT = 10D;

    private final ItemType type;
    private final double weight;
    /**
     * min and max are 0 when no range is given, and createItems then leaves the amount as built.
     */
    private final int min;
    private final int max;
    private final ItemBuilder[] items;

    public GameChestItem(ItemType type, ItemBuilder item) {
        this(type, DEFAULT_WEIGHT, item);
    }

    public GameChestItem(ItemType type, double weight, ItemBuilder item) {
        this(type, weight, 0, 0, new ItemBuilder[]{item});
    }

    public GameChestItem(ItemType type, double weight, int min, int max, ItemBuilder item) {
        this(type, weight, min, max, new ItemBuilder[]{item});
    }

    public GameChestItem(ItemType type, double weight, ItemBuilder[] items) {
        this(type, weight, 0, 0, items);
    }

    private GameChestItem(ItemType type, double weight, int min, int max, ItemBuilder[] items) {
        this.type = type;
        this.weight = weight;
        this.min = min;
        this.max = max;
        this.items = items;
    }

    public ItemType getType() {
        return type;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Fresh stacks for one draw, so an entry drawn twice never shares a stack. With an amount
     * range each stack gets a size from min to max; without one it keeps the builder's amount.
     */
    public ItemStack[] createItems(Random random) {
        ItemStack[] stacks = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            // setAmount below is called on the clone, not on the builder held in items.
            ItemBuilder builder = items[i].clone();
            // The range is inclusive and needs max >= min, since nextInt rejects a bound below 1.
            // Example: min 2 and max 4 give nextInt(3), so a size from 2 to 4.
            if (max > 0)
                builder.setAmount(min + random.nextInt(max - min + 1));
            stacks[i] = builder.toItemStack();
        }
        return stacks;
    }

    public enum ItemType {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS, SWORD, BOW, PICKAXE, BLOCKS, FOOD, MISC, PROJECTILES;

        /**
         * fillChest uses this to allow one piece per armor slot in a fill.
         */
        public boolean isArmor() {
            return this == HELMET || this == CHESTPLATE || this == LEGGINGS || this == BOOTS;
        }
    }
}
