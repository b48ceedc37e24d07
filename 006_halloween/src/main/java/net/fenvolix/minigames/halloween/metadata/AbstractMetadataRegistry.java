/*
 * Keeps one MetadataMap per key in a Guava LoadingCache: provide creates an empty map on first
 * use, while get only reports maps that already exist. remove clears the map it detaches, and
 * cleanup drops every map that has become empty.
 */
package net.fenvolix.minigames.halloween.metadata;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentMap;

public class AbstractMetadataRegistry<T> implements MetadataRegistry<T> {

    /**
     * One loader instance is shared by every registry; the unchecked cast in getLoader holds
     * because load never looks at the key.
     */
    private static final CacheLoader<?, MetadataMap> LOADER = new Loader<>();

    @SuppressWarnings("unchecked")
    private static <T> CacheLoader<T, MetadataMap> getLoader() {
        return (CacheLoader<T, MetadataMap>) LOADER;
    }

    public final LoadingCache<T, MetadataMap> cache = CacheBuilder.newBuilder().build(getLoader());

    @Override
    public MetadataMap provide(T id) {
        Objects.requireNonNull(id, "id");
        // getUnchecked runs the loader on a miss, so this never returns null.
        return this.cache.getUnchecked(id);
    }

    @Override
    public Optional<MetadataMap> get(T id) {
        Objects.requireNonNull(id, "id");
        return Optional.ofNullable(this.cache.getIfPresent(id));
    }

    @Override
    public boolean remove(T id) {
        MetadataMap map = this.cache.asMap().remove(id);
        if (map != null) {
            // Clearing empties the same map object that earlier callers may still hold.
            map.clear();
            return true;
        }
        return false;
    }

    @Override
    public void cleanup() {
        this.cache.asMap().values().removeIf(MetadataMap::isEmpty);
    }

    @Override
    public ConcurrentMap<T, MetadataMap> getMap() {
        return this.cache.asMap();
    }

    @Override
    public LoadingCache<T, MetadataMap> getCache() {
        return this.cache;
    }

    private static final class Loader<T> extends CacheLoader<T, MetadataMap> {
        @Override
        public MetadataMap load(T key) {
            return MetadataMap.create();
        }
    }
}
