package net.fenvolix.minigames.util.rank;

import org.bukkit.permissions.Permissible;

/**
 * Staff ranks in ascending order, kept beside the donator Rank; like it, each is granted by the
 * permission of its permission group.
 */
public enum StaffRank {
    NONE("default"),
    STAFF_1("staff_1"),
    STAFF_2("staff_2"),
    STAFF_3("staff_3");

    private final String group;

    StaffRank(String group) {
        this.group = group;
    }

    /**
     * The highest staff rank whose permission the holder has, NONE without any.
     */
    public static StaffRank getRankFromPermission(Permissible permissible) {
        StaffRank[] ranks = values();
        for (int i = ranks.length - 1; i > 0; i--) {
            if (permissible.hasPermission("group." + ranks[i].group)) {
                return ranks[i];
            }
        }
        return NONE;
    }
}
