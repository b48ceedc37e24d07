package net.fenvolix.minigames.api.game.rewards.color;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A colour for the brackets around the level shown next to a name, e.g. "&8[&e12&8]". Each is
 * known by an internal name, which queued grants use.
 */
public enum LevelBracketColor {

    DEFAULT("default", "&8", "Dark Gray", 8),
    GRAY("gray", "&7", "Gray", 7),
    WHITE("white", "&f", "White", 15),
    GOLD("gold", "&6", "Gold", 14),
    AQUA("aqua", "&b", "Aqua", 12),
    /**
     * Unlocked from the Vote Crate.
     */
    VOTE_BRACKET("vote", "&d", "Vote Pink", 9);

    /**
     * values() copies its array on each call, so this shared array is read instead. Callers must
     * not write into it.
     */
    public static final LevelBracketColor[] CACHE = values();

    private final String internalName;
    private final String color;
    private final String name;
    private final ItemStack icon;

    /**
     * The icon is a dye of the given data value, e.g. 14 for orange.
     */
    LevelBracketColor(String internalName, String color, String name, int dyeData) {
        this.internalName = internalName;
        this.color = color;
        this.name = name;
        // One icon per constant, built when the enum loads; getIcon hands out this same stack.
        this.icon = new ItemBuilder(Material.INK_SACK, 1, (byte) dyeData).toItemStack();
    }

    /**
     * Matches the internal name ignoring case; null when none matches.
     */
    public static LevelBracketColor fromInternalName(String internalName) {
        for (LevelBracketColor bracketColor : CACHE) {
            // A null name matches nothing and gives null, because equalsIgnoreCase returns false
            // for null.
            if (bracketColor.internalName.equalsIgnoreCase(internalName)) return bracketColor;
        }
        return null;
    }

    /**
     * Puts the text between the brackets in this colour, e.g. format("&e12", "[", "]") gives
     * "&8[&e12&8]" for DEFAULT.
     */
    public String format(String text, String open, String close) {
        // The colour is repeated before close because the text may carry its own colour code,
        // which would otherwise tint the closing bracket.
        return color + open + text + color + close;
    }

    /**
     * The '&' colour code, e.g. "&8".
     */
    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    /**
     * The shared icon; callers copy it before changing it.
     */
    public ItemStack getIcon() {
        return icon;
    }
}
