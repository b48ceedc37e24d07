// Stand-in for Bukkit 1.8.8's org.bukkit.potion.PotionEffectType: an effect type by id and name.
package org.bukkit.potion;

/**
 * Unlike Bukkit's abstract class, this stub is concrete with a public constructor and has no
 * lookup by id or name. It also compares by identity, whereas Bukkit's equals matches types by id.
 */
public class PotionEffectType {
    // The 1.8 effect ids; only the effects the project names.
    public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED");

    public static final PotionEffectType SLOW = new PotionEffectType(2, "SLOW");

    public static final PotionEffectType FAST_DIGGING = new PotionEffectType(3, "FAST_DIGGING");

    public static final PotionEffectType SLOW_DIGGING = new PotionEffectType(4, "SLOW_DIGGING");

    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType(5, "INCREASE_DAMAGE");

    public static final PotionEffectType HEAL = new PotionEffectType(6, "HEAL");

    public static final PotionEffectType HARM = new PotionEffectType(7, "HARM");

    public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP");

    public static final PotionEffectType CONFUSION = new PotionEffectType(9, "CONFUSION");

    public static final PotionEffectType REGENERATION = new PotionEffectType(10, "REGENERATION");

    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType(11, "DAMAGE_RESISTANCE");

    public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType(12, "FIRE_RESISTANCE");

    public static final PotionEffectType INVISIBILITY = new PotionEffectType(14, "INVISIBILITY");

    public static final PotionEffectType BLINDNESS = new PotionEffectType(15, "BLINDNESS");

    public static final PotionEffectType HUNGER = new PotionEffectType(17, "HUNGER");

    public static final PotionEffectType WEAKNESS = new PotionEffectType(18, "WEAKNESS");

    public static final PotionEffectType POISON = new PotionEffectType(19, "POISON");

    public static final PotionEffectType WITHER = new PotionEffectType(20, "WITHER");

    public static final PotionEffectType HEALTH_BOOST = new PotionEffectType(21, "HEALTH_BOOST");

    public static final PotionEffectType ABSORPTION = new PotionEffectType(22, "ABSORPTION");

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
