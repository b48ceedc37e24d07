package net.fenvolix.minigames.util.rank;

import org.bukkit.permissions.Permissible;

/**
 * Donator ranks in ascending order; each is granted by its permission and maps to a permission
 * group of the same name. Names are inferred from the store's lore (Bronze, Silver, Gold) and the
 * lobby's "Crystal" rank; colours match the core's rank prefixes.
 */
public enum Rank {
    RANK_0(0, "default", "Default", "&7"),
    RANK_1(1, "rank_1", "Bronze", "&a"),
    RANK_2(2, "rank_2", "Silver", "&b"),
    RANK_3(3, "rank_3", "Gold", "&6"),
    RANK_4(4, "rank_4", "Crystal", "&d");

    private final int id;
    private final String group;
    private final String name;
    private final String color;

    Rank(int id, String group, String name, String color) {
        this.id = id;
        this.group = group;
        this.name = name;
        this.color = color;
    }

    /**
     * The highest rank whose permission the holder has, RANK_0 without any.
     */
    public static Rank getRankFromPermission(Permissible permissible) {
        Rank[] ranks = values();
        for (int i = ranks.length - 1; i > 0; i--) {
            if (permissible.hasPermission(ranks[i].getPermission())) {
                return ranks[i];
            }
        }
        return RANK_0;
    }

    public boolean isAtLeast(Rank rank) {
        return id >= rank.id;
    }

    public int getId() {
        return id;
    }

    public String getGroup() {
        return group;
    }

    public String getPermission() {
        return "group." + group;
    }

    /**
     * The plain name, e.g. "Crystal".
     */
    public String getName() {
        return name;
    }

    /**
     * The '&' colour code, e.g. "&d".
     */
    public String getColor() {
        return color;
    }

    /**
     * The coloured name with a space after it, e.g. "&dCrystal ".
     */
    public String getDisplayname() {
        return color + name + " ";
    }

    /**
     * The name as shown in the tab list, bold upper case with a space after it (inferred).
     */
    public String getTabName() {
        return color + "&l" + name.toUpperCase() + " ";
    }

    /**
     * The name in brackets as shown on name tags, with a space after it (inferred).
     */
    public String getNameTag() {
        return color + "[" + name.toUpperCase() + "] ";
    }
}
