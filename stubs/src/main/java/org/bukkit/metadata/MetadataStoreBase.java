// Stand-in for Bukkit 1.8.8's org.bukkit.metadata.MetadataStoreBase: the values plug-ins attach to subjects by key; a
// plug-in's new value under a key replaces the one it set before.
package org.bukkit.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public abstract class MetadataStoreBase<T> {
    private final Map<String, List<MetadataValue>> metadataMap = new HashMap<>();

    public synchronized void setMetadata(T subject, String metadataKey, MetadataValue newMetadataValue) {
        // No null check here; Bukkit rejects a null value.
        List<MetadataValue> values = metadataMap.computeIfAbsent(disambiguate(subject, metadataKey), key -> new ArrayList<>());
        values.removeIf(value -> value.getOwningPlugin() == newMetadataValue.getOwningPlugin());
        values.add(newMetadataValue);
    }

    public synchronized List<MetadataValue> getMetadata(T subject, String metadataKey) {
        List<MetadataValue> values = metadataMap.get(disambiguate(subject, metadataKey));
        // A mutable copy here; Bukkit returns an unmodifiable list.
        return values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    public synchronized boolean has(T subject, String metadataKey) {
        List<MetadataValue> values = metadataMap.get(disambiguate(subject, metadataKey));
        return values != null && !values.isEmpty();
    }

    public synchronized void removeMetadata(T subject, String metadataKey, Plugin owningPlugin) {
        String key = disambiguate(subject, metadataKey);
        List<MetadataValue> values = metadataMap.get(key);
        if (values != null) {
            values.removeIf(value -> value.getOwningPlugin() == owningPlugin);
            if (values.isEmpty()) {
                metadataMap.remove(key);
            }
        }
    }

    /**
     * The one string naming the subject and the key.
     */
    protected abstract String disambiguate(T subject, String metadataKey);
}
