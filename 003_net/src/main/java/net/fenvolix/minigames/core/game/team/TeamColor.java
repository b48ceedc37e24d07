package net.fenvolix.minigames.core.game.team;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;

/**
 * The colours a team can have. The id is the key of a team in map configs (e.g.
 * "teams.spawns.&lt;id&gt;"), the data is the wool and clay colour, the colour tints leather armour,
 * the short name is the team letter in name tags and the sorted id orders teams on boards.
 */
public enum TeamColor {
    /**
     * NONE has an empty short name and sortedId 8, so it sorts after every real team.
     */
    NONE(0, "None", ChatColor.GRAY, (byte) 0, Color.fromRGB(160, 160, 160), "", 8),
    RED(1, "Red", ChatColor.RED, (byte) 14, Color.fromRGB(255, 0, 0), "R", 0),
    BLUE(2, "Blue", ChatColor.BLUE, (byte) 11, Color.fromRGB(0, 0, 255), "B", 1),
    GREEN(3, "Green", ChatColor.GREEN, (byte) 5, Color.fromRGB(0, 255, 0), "G", 2),
    YELLOW(4, "Yellow", ChatColor.YELLOW, (byte) 4, Color.fromRGB(255, 255, 0), "Y", 3),
    AQUA(5, "Aqua", ChatColor.AQUA, (byte) 3, Color.fromRGB(0, 255, 255), "A", 4),
    WHITE(6, "White", ChatColor.WHITE, (byte) 0, Color.fromRGB(255, 255, 255), "W", 5),
    PINK(7, "Pink", ChatColor.LIGHT_PURPLE, (byte) 6, Color.fromRGB(255, 0, 255), "P", 6),
    GRAY(8, "Gray", ChatColor.DARK_GRAY, (byte) 7, Color.fromRGB(128, 128, 128), "S", 7);

    /**
     * values() builds a new array on each call; this single copy is shared, and lookups depend on
     * it staying unchanged.
     */
    public static final TeamColor[] CACHE = values();

    /**
     * Ids match the ordinals here, but lookups compare getId, so reordering the constants keeps
     * configs valid.
     */
    private final int id;
    private final String name;
    private final ChatColor chatColor;
    private final byte data;
    private final Color color;
    private final String shortName;
    /**
     * 0 to 8 with RED first; boards order teams by this, not by id.
     */
    private final int sortedId;

    TeamColor(int id, String name, ChatColor chatColor, byte data, Color color, String shortName, int sortedId) {
        this.id = id;
        this.name = name;
        this.chatColor = chatColor;
        this.data = data;
        this.color = color;
        this.shortName = shortName;
        this.sortedId = sortedId;
    }

    /**
     * By constant or display name, ignoring case and surrounding spaces.
     *
     * @throws IllegalArgumentException when no colour has that name
     */
    public static TeamColor getTeamColorByName(String name) {
        // A null name falls through to the exception.
        if (name != null) {
            String trimmed = name.trim();
            for (TeamColor color : CACHE) {
                // Both the constant and the display name match, so " pink " gives PINK.
                if (color.name().equalsIgnoreCase(trimmed) || color.getName().equalsIgnoreCase(trimmed))
                    return color;
            }
        }
        throw new IllegalArgumentException("Invalid team color " + name);
    }

    /**
     * @throws IllegalArgumentException when no colour has that id
     */
    public static TeamColor getTeamColorById(int id) {
        // A linear scan over nine constants; an unknown id such as 9 throws.
        for (TeamColor color : CACHE) {
            if (color.getId() == id)
                return color;
        }
        throw new IllegalArgumentException("Invalid team color id " + id);
    }

    /**
     * One block of the material in this colour, named e.g. "Red Wool" in the team's chat colour.
     */
    public ItemBuilder getBlock(Material material, String name) {
        // The data byte sets the block's colour. RED.getBlock(WOOL, "Wool") gives one item named
        // "Red Wool" in red.
        return new ItemBuilder(material, 1, data).setName(chatColor + this.name + " " + name);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ChatColor getChatColor() {
        return chatColor;
    }

    public byte getData() {
        return data;
    }

    public Color getColor() {
        return color;
    }

    public String getShortName() {
        return shortName;
    }

    public int getSortedId() {
        return sortedId;
    }
}
