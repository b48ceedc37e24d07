package net.fenvolix.minigames.ingamecosmetics.utils.cosmetic;

import java.util.List;
import java.util.UUID;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Helpers for trails and bursts made of dropped items and of particle rings.
 */
public final class TrailUtils {

    /**
     * Ticks a trail item stays before {@link #clearDrops(List, boolean)} removes it.
     */
    private static final int DROP_LIFETIME = 20;

    private TrailUtils() {
    }

    /**
     * Drops the item at the location, where it falls straight down.
     */
    public static Item drop(ItemBuilder builder, Location location) {
        Item item = location.getWorld().dropItem(location, toCosmeticItem(builder));
        // A pickup delay of Integer.MAX_VALUE ticks keeps players from ever picking the item up.
        item.setPickupDelay(Integer.MAX_VALUE);
        return item;
    }

    /**
     * Drops the item at the location the way a broken block drops, scattered a little.
     */
    public static Item dropNaturally(ItemBuilder builder, Location location) {
        Item item = location.getWorld().dropItemNaturally(location, toCosmeticItem(builder));
        item.setPickupDelay(Integer.MAX_VALUE);
        return item;
    }

    /**
     * Removes the trail items older than a second from the world and the list; with removeLanded
     * also those that already lie on the ground.
     */
    public static void clearDrops(List<Item> drops, boolean removeLanded) {
        // Removes from the world and from the list in one pass, so the list must be modifiable.
        drops.removeIf(item -> {
            // Dead items leave the list too, so it only ever holds items still in the world.
            if (item.isDead() || item.getTicksLived() > DROP_LIFETIME || (removeLanded && item.isOnGround())) {
                item.remove();
                return true;
            }
            return false;
        });
    }

    /**
     * Shows the particles spread evenly on a ring around the center, the first at the given angle
     * (radians). The ring stands across the direction of the velocity, as around a flying
     * projectile; without a velocity it lies flat.
     */
    public static void displayInACircle(double angle, Location center, double radius, Vector velocity, DisplayParticle... particles) {
        // A zero velocity cannot be normalized. Straight up is used instead, which makes the ring
        // lie flat.
        Vector direction = velocity.lengthSquared() == 0 ? new Vector(0, 1, 0) : velocity.clone().normalize();
        // Crossing with up gives a vector across the direction.
        Vector first = direction.clone().crossProduct(new Vector(0, 1, 0));
        // For a straight up or down direction the cross product is zero, so the x axis is used
        // instead.
        if (first.lengthSquared() == 0) {
            first = direction.clone().crossProduct(new Vector(1, 0, 0));
        }
        first.normalize();
        // Across both direction and first, so first and second span the ring's plane.
        Vector second = direction.clone().crossProduct(first).normalize();

        for (int i = 0; i < particles.length; i++) {
            // For example, four particles starting at angle 0 sit at 0, π/2, π and 3π/2.
            double particleAngle = angle + i * 2 * Math.PI / particles.length;
            Vector offset = first.clone().multiply(Math.cos(particleAngle) * radius)
                    .add(second.clone().multiply(Math.sin(particleAngle) * radius));
            particles[i].display(center.clone().add(offset));
        }
    }

    /**
     * Shows the particles spread evenly on a flat ring around the center, the first at the given
     * angle (radians).
     */
    public static void displayInACircle(double angle, Location center, double radius, DisplayParticle... particles) {
        // A zero velocity gives the flat ring.
        displayInACircle(angle, center, radius, new Vector(0, 0, 0), particles);
    }

    /**
     * A copy of the item named "cosmetic", which games keep from being picked up, with a line of
     * its own so that no two drops stack together.
     */
    private static ItemStack toCosmeticItem(ItemBuilder builder) {
        // The builder is cloned so the caller's builder keeps its own name and lore.
        return builder.clone().setName("cosmetic").setLore(UUID.randomUUID().toString()).toItemStack();
    }
}
