package net.fenvolix.minigames.halloween.metadata.type;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fenvolix.minigames.halloween.metadata.MetadataKey;
import net.fenvolix.minigames.halloween.metadata.MetadataMap;
import net.fenvolix.minigames.halloween.metadata.MetadataRegistry;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

/**
 * Represents a registry and storage source for the association of user-defined
 * {@link MetadataValue metadata} values and {@link Entity entities}.
 */
public interface EntityMetadataRegistry extends MetadataRegistry<UUID> {
    /**
     * Entity overloads that sit beside the UUID-keyed methods inherited from MetadataRegistry.
     */
    MetadataMap provide(Entity entity);

    Optional<MetadataMap> get(Entity entity);

    /**
     * Does nothing by default. Implementations may override it to drop metadata for these
     * entities.
     */
    default void cleanupWorldEntities(List<LivingEntity> entities) {
    }

    <K> Map<Entity, K> getAllWithKey(MetadataKey<K> key);
}
