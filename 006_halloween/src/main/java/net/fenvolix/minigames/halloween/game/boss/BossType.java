/*
 * Lists the boss types, each with an id, display name, internal name, colour prefix passed through
 * Utils.color, and an IBoss that builds the boss.
 */
package net.fenvolix.minigames.halloween.game.boss;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.halloween.game.boss.type.WyvernBoss;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.ChatColor;

public enum BossType {

    WYVERN(1, "Wyvern", "wyvern", "&5", new WyvernBoss())
    ;

    /**
     * Public array of all values, filled once when the class loads.
     */
    public static BossType[] CACHE = values();
    /**
     * Built on the first idsWithName call and reused after that.
     */
    private static String[] cachedNames = null;

    private final int id;
    private final String name;
    private final String internalName;
    private final String colorPrefix;
    private final IBoss boss;

    BossType(int id, String name, String internalName, String colorPrefix, IBoss boss) {
        this.id = id;
        this.name = name;
        this.internalName = internalName;
        this.colorPrefix = Utils.color(colorPrefix);
        this.boss = boss;
    }

    /**
     * Returns null for an unknown id, e.g. 2 while only WYVERN, with id 1, exists.
     */
    public static BossType fromId(int i) {
        for (BossType bossType : values())
            if (bossType.getId() == i)
                return bossType;

        return null;
    }

    public static String[] idsWithName() {
        if (cachedNames == null) {
            List<String> list = new ArrayList<>();
            BossType [] types = values();
            for (int i = 0; i < types.length; i++) {
                BossType value = types[i];
                // Each entry after the first begins with a newline; an entry is the colour prefix
                // and name, a grey colon, the white id, then grey.
                list.add((i == 0 ? "" : "\n") + value.getColorPrefix() + value.getName() + ChatColor.GRAY + ":" + ChatColor.WHITE + value.getId() + ChatColor.GRAY);
            }
            cachedNames = list.toArray(new String[0]);
        }

        return cachedNames;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInternalName() {
        return internalName;
    }

    public String getColorPrefix() {
        return colorPrefix;
    }

    public IBoss getBoss() {
        return boss;
    }

}
