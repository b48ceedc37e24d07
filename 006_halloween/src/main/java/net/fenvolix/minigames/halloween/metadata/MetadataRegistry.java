/*
 * Contract for mapping ids to MetadataMaps, exposing both the ConcurrentMap view and the
 * LoadingCache behind it.
 */
package net.fenvolix.minigames.halloween.metadata;

import com.google.common.cache.LoadingCache;

import java.util.Optional;
import java.util.concurrent.ConcurrentMap;

public interface MetadataRegistry<T> {
    MetadataMap provide(T id);

    Optional<MetadataMap> get(T id);

    boolean remove(T id);

    void cleanup();

    ConcurrentMap<T, MetadataMap> getMap();

    LoadingCache<T, MetadataMap> getCache();
}
