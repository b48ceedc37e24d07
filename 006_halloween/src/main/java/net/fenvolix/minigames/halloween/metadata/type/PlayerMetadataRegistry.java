package net.fenvolix.minigames.halloween.metadata.type;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fenvolix.minigames.halloween.metadata.MetadataKey;
import net.fenvolix.minigames.halloween.metadata.MetadataMap;
import net.fenvolix.minigames.halloween.metadata.MetadataRegistry;

import org.bukkit.entity.Player;

/**
 * Represents a registry and storage source for the association of user-defined
 * {@link MetadataValue metadata} values and {@link Player players}.
 */
public interface PlayerMetadataRegistry extends MetadataRegistry<UUID> {
    /**
     * Player overloads that sit beside the UUID-keyed provide and get inherited from
     * MetadataRegistry.
     */
    MetadataMap provide(Player player);

    Optional<MetadataMap> get(Player player);

    <K> Map<Player, K> getAllWithKey(MetadataKey<K> key);
}
