package net.syneren.minigames.bedwars.core.util;

import org.bukkit.Location;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Entity helpers, never instantiated.
 */
public final class EntityUtil {

    private EntityUtil() {
    }

    /**
     * Launches the player's fireball from the eye location the way it looks; it starts one block
     * ahead, so it does not hit the player, and sets nothing on fire.
     */
    public static Fireball spawnFireball(Player shooter, Location eye) {
        Vector direction = eye.getDirection();
        // getDirection is a unit vector, so adding it moves the spawn exactly one block along the
        // look.
        Fireball fireball = eye.getWorld().spawn(eye.clone().add(direction), Fireball.class);
        fireball.setShooter(shooter);
        fireball.setDirection(direction);
        fireball.setIsIncendiary(false);
        return fireball;
    }
}
