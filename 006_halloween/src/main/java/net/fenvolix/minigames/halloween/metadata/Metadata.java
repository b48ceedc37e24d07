package net.fenvolix.minigames.halloween.metadata;

import java.util.UUID;

import org.bukkit.entity.Entity;

/**
 * Entry point to the metadata kept for entities, by their unique id.
 */
public final class Metadata {

    /**
     * Keyed by unique id, so every Entity object for the same entity gets the same map.
     */
    private static final MetadataRegistry<UUID> ENTITIES = new AbstractMetadataRegistry<>();

    private Metadata() {
    }

    /**
     * The entity's map, made empty on first access.
     */
    public static MetadataMap provideForEntity(Entity entity) {
        return ENTITIES.provide(entity.getUniqueId());
    }
}
