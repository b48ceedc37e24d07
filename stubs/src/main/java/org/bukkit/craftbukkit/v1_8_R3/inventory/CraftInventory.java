// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory: an inventory's slots.
// A stack put in is copied; getItem gives the stack in the slot itself, so changing it changes the inventory.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftHumanEntity;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftInventory implements Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    protected final ItemStack[] items;

    public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.title = title;
        this.items = new ItemStack[size];
    }

    /**
     * How many of the material one slot holds: 1 for tools, weapons, armour, potions, buckets and beds, 16
     * for signs, ender pearls, snowballs and eggs, else 64.
     */
    public static int getMaxStackSize(Material type) {
        // CraftBukkit reads each item's own limit, but this goes by the material's name, so any
        // item it does not list gets 64, even ones that stack to 1 on the server, such as saddles,
        // minecarts and boats.
        String name = type.name();
        if (name.endsWith("_SWORD") || name.endsWith("_AXE") || name.endsWith("_PICKAXE") || name.endsWith("_SPADE")
                || name.endsWith("_HOE") || name.endsWith("_HELMET") || name.endsWith("_CHESTPLATE")
                || name.endsWith("_LEGGINGS") || name.endsWith("_BOOTS") || name.equals("BOW") || name.equals("POTION")
                || name.equals("BED") || name.equals("FISHING_ROD") || name.equals("FLINT_AND_STEEL")
                || name.equals("SHEARS") || name.endsWith("_BUCKET")) {
            return 1;
        }
        if (name.equals("SIGN") || name.equals("ENDER_PEARL") || name.equals("SNOW_BALL") || name.equals("EGG")) {
            return 16;
        }
        return 64;
    }

    protected static boolean isEmpty(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        ItemStack item = items[index];
        return isEmpty(item) ? null : item;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = isEmpty(item) ? null : item.clone();
    }

    /**
     * Fills up stacks of the same item first, then empty slots; gives what did not fit, by the
     * argument's index.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) throws IllegalArgumentException {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            if (toAdd[i] == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
            ItemStack item = toAdd[i].clone();
            int max = getMaxStackSize(item.getType());
            while (item.getAmount() > 0) {
                int partial = firstPartial(item);
                if (partial == -1) {
                    int free = firstEmpty();
                    if (free == -1) {
                        leftover.put(i, item);
                        break;
                    }
                    ItemStack placed = item.clone();
                    placed.setAmount(Math.min(max, item.getAmount()));
                    setItem(free, placed);
                    item.setAmount(item.getAmount() - placed.getAmount());
                } else {
                    ItemStack stack = items[partial];
                    int moved = Math.min(max - stack.getAmount(), item.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
                }
            }
        }
        return leftover;
    }

    /**
     * How many of the stack fit in the slots that take it.
     */
    public int canHold(ItemStack item) {
        int max = getMaxStackSize(item.getType());
        int room = 0;
        for (int slot = 0; slot < getStorageSize(); slot++) {
            ItemStack stack = items[slot];
            if (isEmpty(stack)) {
                room += max;
            } else if (stack.isSimilar(item)) {
                room += Math.max(0, max - stack.getAmount());
            }
            if (room >= item.getAmount()) {
                return item.getAmount();
            }
        }
        return room;
    }

    /**
     * The slots addItem and the contents cover.
     */
    protected int getStorageSize() {
        return items.length;
    }

    private int firstPartial(ItemStack item) {
        int max = getMaxStackSize(item.getType());
        for (int slot = 0; slot < getStorageSize(); slot++) {
            ItemStack stack = items[slot];
            if (!isEmpty(stack) && stack.getAmount() < max && stack.isSimilar(item)) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Takes away as many of each stack's items as it holds, from the first similar stacks on;
     * gives what was not found, by the argument's index.
     */
    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... toRemove) throws IllegalArgumentException {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toRemove.length; i++) {
            if (toRemove[i] == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
            ItemStack item = toRemove[i];
            int toDelete = item.getAmount();
            while (toDelete > 0) {
                int first = firstSimilar(item);
                if (first == -1) {
                    ItemStack left = item.clone();
                    left.setAmount(toDelete);
                    leftover.put(i, left);
                    break;
                }
                ItemStack stack = items[first];
                if (stack.getAmount() <= toDelete) {
                    toDelete -= stack.getAmount();
                    items[first] = null;
                } else {
                    stack.setAmount(stack.getAmount() - toDelete);
                    toDelete = 0;
                }
            }
        }
        return leftover;
    }

    private int firstSimilar(ItemStack item) {
        for (int slot = 0; slot < getStorageSize(); slot++) {
            if (!isEmpty(items[slot]) && items[slot].isSimilar(item)) {
                return slot;
            }
        }
        return -1;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[getStorageSize()];
        for (int slot = 0; slot < contents.length; slot++) {
            contents[slot] = getItem(slot);
        }
        return contents;
    }

    /**
     * Fills the slots from the first on with the stacks; the slots after them are emptied.
     */
    @Override
    public void setContents(ItemStack[] contents) {
        // Stacks past the last slot are dropped without a word, where CraftBukkit throws
        // IllegalArgumentException when the array is longer than the inventory.
        for (int slot = 0; slot < getStorageSize(); slot++) {
            setItem(slot, slot < contents.length ? contents[slot] : null);
        }
    }

    @Override
    public boolean contains(Material material) {
        for (int slot = 0; slot < getStorageSize(); slot++) {
            if (!isEmpty(items[slot]) && items[slot].getType() == material) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the stacks similar to the item hold at least that many items together.
     */
    /**
     * Whether a slot holds a stack equal to the item (amount included).
     */
    @Override
    public boolean contains(ItemStack item) {
        for (int slot = 0; slot < getStorageSize(); slot++) {
            if (!isEmpty(items[slot]) && items[slot].equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The players who have this inventory open.
     */
    @Override
    public List<HumanEntity> getViewers() {
        List<HumanEntity> viewers = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (((CraftHumanEntity) player).getOpenInventory().getTopInventory() == this) {
                viewers.add(player);
            }
        }
        return viewers;
    }

    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        int left = amount;
        for (int slot = 0; slot < getStorageSize() && left > 0; slot++) {
            if (!isEmpty(items[slot]) && items[slot].isSimilar(item)) {
                left -= items[slot].getAmount();
            }
        }
        return left <= 0;
    }

    @Override
    public int firstEmpty() {
        for (int slot = 0; slot < getStorageSize(); slot++) {
            if (isEmpty(items[slot])) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Empties every slot holding a stack equal to the item (amount included).
     */
    @Override
    public void remove(ItemStack item) {
        for (int slot = 0; slot < getStorageSize(); slot++) {
            if (!isEmpty(items[slot]) && items[slot].equals(item)) {
                items[slot] = null;
            }
        }
    }

    /**
     * Empties every slot holding the material.
     */
    @Override
    public void remove(Material material) {
        for (int slot = 0; slot < getStorageSize(); slot++) {
            if (!isEmpty(items[slot]) && items[slot].getType() == material) {
                items[slot] = null;
            }
        }
    }

    @Override
    public void clear() {
        for (int slot = 0; slot < getStorageSize(); slot++) {
            items[slot] = null;
        }
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    /**
     * The filled slots, one per line: "  slot: item".
     */
    public String describeSlots() {
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < items.length; slot++) {
            if (!isEmpty(items[slot])) {
                text.append("\n  ").append(slot).append(": ").append(describeItem(items[slot]));
            }
        }
        return text.toString();
    }

    /**
     * The stack as "TYPE x amount", with its name, lore and enchantments, colour codes stripped.
     */
    public static String describeItem(ItemStack item) {
        if (isEmpty(item)) {
            return "nothing";
        }
        StringBuilder text = new StringBuilder(item.getType().name());
        if (item.getAmount() != 1) {
            text.append(" x").append(item.getAmount());
        }
        if (item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            if (meta.hasDisplayName()) {
                text.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
            }
            if (meta.hasLore()) {
                List<String> lore = new ArrayList<>();
                for (String line : meta.getLore()) {
                    String stripped = ChatColor.stripColor(line).trim();
                    if (!stripped.isEmpty()) {
                        lore.add(stripped);
                    }
                }
                if (!lore.isEmpty()) {
                    text.append(" (").append(String.join(" / ", lore)).append(')');
                }
            }
            for (Map.Entry<Enchantment, Integer> enchant : meta.getEnchants().entrySet()) {
                text.append(" [").append(enchant.getKey().getName()).append(' ').append(enchant.getValue()).append(']');
            }
        }
        return text.toString();
    }
}
