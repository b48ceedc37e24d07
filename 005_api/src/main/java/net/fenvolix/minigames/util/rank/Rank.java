package net.fenvolix.minigames.util.rank;

import org.bukkit.permissions.Permissible;

/**
 * Donator ranks in ascending order; each is granted by its permission and maps to a permission
 * group of the same name.
 */
public enum Rank {
    RANK_0(0, "default"),
    RANK_1(1, "rank_1"),
    RANK_2(2, "rank_2"),
    RANK_3(3, "rank_3"),
    RANK_4(4, "rank_4");

    private final int id;
    private final String group;

    Rank(int id, String group) {
        this.id = id;
        this.group = group;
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
}
