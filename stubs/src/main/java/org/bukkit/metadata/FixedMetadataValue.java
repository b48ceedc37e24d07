// Stand-in for Bukkit 1.8.8's org.bukkit.metadata.FixedMetadataValue: a metadata value fixed when it is made.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Plugin owningPlugin;
    private final Object internalValue;

    public FixedMetadataValue(Plugin owningPlugin, final Object value) {
        this.owningPlugin = owningPlugin;
        this.internalValue = value;
    }

    @Override
    public Object value() {
        return internalValue;
    }

    @Override
    public Plugin getOwningPlugin() {
        return owningPlugin;
    }
}
