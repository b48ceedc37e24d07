package net.fenvolix.minigames.api.game.rewards.color;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A colour for the level number shown next to a name. Each is unlocked by claiming the level
 * reward of the level it requires.
 */
public enum LevelColor {

    GRAY(1, "&7", "Gray", 8),
    WHITE(10, "&f", "White", 15),
    YELLOW(20, "&e", "Yellow", 11),
    GOLD(30, "&6", "Gold", 14),
    GREEN(40, "&a", "Green", 10),
    AQUA(50, "&b", "Aqua", 12),
    BLUE(60, "&9", "Blue", 4),
    PINK(70, "&d", "Pink", 9),
    RED(80, "&c", "Red", 1),
    PURPLE(90, "&5", "Purple", 5);

    /**
     * values() copies its array on each call, so this shared array is read instead. Callers must
     * not write into it.
     */
    public static final LevelColor[] CACHE = values();

    private final int level;
    private final String color;
    private final String name;
    private final ItemStack icon;

    /**
     * The icon is a dye of the given data value, e.g. 11 for yellow.
     */
    LevelColor(int level, String color, String name, int dyeData) {
        // LevelRewards gives a level only the first colour whose level matches, and nothing below
        // 1, so these levels stay distinct and at least 1.
        this.level = level;
        this.color = color;
        this.name = name;
        // One icon per constant, built when the enum loads and shared by every getIcon call.
        this.icon = new ItemBuilder(Material.INK_SACK, 1, (byte) dyeData).toItemStack();
    }

    /**
     * The level whose reward unlocks this colour.
     */
    public int getLevel() {
        return level;
    }

    /**
     * The '&' colour code, e.g. "&e".
     */
    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    /**
     * The shared icon; callers clone it before changing it.
     */
    public ItemStack getIcon() {
        return icon;
    }
}
