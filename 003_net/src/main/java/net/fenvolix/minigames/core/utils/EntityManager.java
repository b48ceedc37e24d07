package net.fenvolix.minigames.core.utils;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityTypes;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

/**
 * Custom server-side (NMS) entities: a subclass of a vanilla entity is registered under the
 * vanilla name and type id, so it is saved and shown to clients as that entity.
 */
public final class EntityManager {

    private EntityManager() {
    }

    /**
     * Enters the class in the registry's class-to-name and class-to-id maps; the vanilla entity
     * keeps its own entries, so the server still spawns the vanilla one by that name.
     */
    @SuppressWarnings("unchecked")
    public static void registerEntity(String name, int id, Class<? extends Entity> customClass) {
        try {
            // The lookups use the registry's private field names d and f, which hold for this
            // v1_8_R3 server build. A missing field ends in IllegalStateException.
            Field names = EntityTypes.class.getDeclaredField("d");
            names.setAccessible(true);
            ((Map<Class<? extends Entity>, String>) names.get(null)).put(customClass, name);

            Field ids = EntityTypes.class.getDeclaredField("f");
            ids.setAccessible(true);
            ((Map<Class<? extends Entity>, Integer>) ids.get(null)).put(customClass, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not register entity " + customClass.getName(), e);
        }
    }

    /**
     * Builds the entity through its (World) constructor, places it at the location and adds it to
     * the location's world.
     */
    public static <T extends Entity> T spawnEntity(Location location, Class<T> entityClass) {
        // The location's world must be a CraftWorld to reach its NMS world.
        World world = ((CraftWorld) location.getWorld()).getHandle();
        T entity;
        try {
            // The class needs a public constructor taking only the NMS World; otherwise this
            // throws IllegalStateException.
            entity = entityClass.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entity " + entityClass.getName(), e);
        }
        // Position and facing are set before the entity is added, so it appears at the location.
        entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        world.addEntity(entity);
        return entity;
    }
}
