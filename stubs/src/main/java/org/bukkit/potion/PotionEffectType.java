// Stand-in for Bukkit 1.8.8's org.bukkit.potion.PotionEffectType: an effect type by id and name.
package org.bukkit.potion;

public class PotionEffectType {
    private final int id;
    private final String name;

    public PotionEffectType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
