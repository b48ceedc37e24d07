package net.fenvolix.minigames.halloween.metadata.type;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fenvolix.minigames.halloween.metadata.MetadataKey;
import net.fenvolix.minigames.halloween.metadata.MetadataMap;
import net.fenvolix.minigames.halloween.metadata.MetadataRegistry;

import org.bukkit.World;

/**
 * Represents a registry and storage source for the association of user-defined
 * {@link MetadataValue meta data} values and {@link World worlds}.
 */
public interface WorldMetadataRegistry extends MetadataRegistry<UUID> {
    /**
     * World overloads that sit beside the UUID-keyed provide and get inherited from
     * MetadataRegistry.
     */
    MetadataMap provide(World world);

    Optional<MetadataMap> get(World world);

    <K> Map<World, K> getAllWithKey(MetadataKey<K> key);
}
