// Stand-in for Bukkit 1.8.8's org.bukkit.enchantments.Enchantment: an enchantment by id and name.
package org.bukkit.enchantments;

public class Enchantment {
    private final int id;
    private final String name;

    public Enchantment(int id, String name) {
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
