// Stand-in for Bukkit 1.8.8's org.bukkit.enchantments.Enchantment: an enchantment by id and name.
package org.bukkit.enchantments;

/**
 * Equality is identity here because equals and hashCode are not overridden, unlike Bukkit's
 * Enchantment, which compares and hashes by id.
 */
public class Enchantment {
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment(0, "PROTECTION_ENVIRONMENTAL");
    public static final Enchantment PROTECTION_FIRE = new Enchantment(1, "PROTECTION_FIRE");
    public static final Enchantment PROTECTION_FALL = new Enchantment(2, "PROTECTION_FALL");
    public static final Enchantment PROTECTION_PROJECTILE = new Enchantment(4, "PROTECTION_PROJECTILE");
    public static final Enchantment THORNS = new Enchantment(7, "THORNS");
    public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL");
    public static final Enchantment KNOCKBACK = new Enchantment(19, "KNOCKBACK");
    public static final Enchantment FIRE_ASPECT = new Enchantment(20, "FIRE_ASPECT");
    public static final Enchantment DIG_SPEED = new Enchantment(32, "DIG_SPEED");
    public static final Enchantment DURABILITY = new Enchantment(34, "DURABILITY");
    public static final Enchantment ARROW_DAMAGE = new Enchantment(48, "ARROW_DAMAGE");
    public static final Enchantment ARROW_KNOCKBACK = new Enchantment(49, "ARROW_KNOCKBACK");
    public static final Enchantment ARROW_FIRE = new Enchantment(50, "ARROW_FIRE");
    public static final Enchantment ARROW_INFINITE = new Enchantment(51, "ARROW_INFINITE");
    public static final Enchantment LUCK = new Enchantment(61, "LUCK");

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
