package net.fenvolix.minigames.core.utils.metadata;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Entity;

/**
 * Typed values attached to entities, kept by entity UUID for as long as the server runs.
 */
public final class Metadata {

    /**
     * Entries are never removed here, so a map outlives its entity. A new entity with a new UUID
     * starts with an empty map.
     */
    private static final Map<UUID, MetadataMap> ENTITIES = new ConcurrentHashMap<>();

    private Metadata() {
    }

    /**
     * The entity's map, made empty on first use.
     */
    public static MetadataMap provideForEntity(Entity entity) {
        // computeIfAbsent makes only one map per UUID, even when threads race.
        return ENTITIES.computeIfAbsent(entity.getUniqueId(), id -> new MetadataMap());
    }

    /**
     * The entity's map when something was ever stored for it.
     */
    public static Optional<MetadataMap> getForEntity(Entity entity) {
        return Optional.ofNullable(ENTITIES.get(entity.getUniqueId()));
    }
}
