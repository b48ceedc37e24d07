// Stand-in for Bukkit 1.8.8's org.bukkit.metadata.MetadataValue: a value one plug-in attached.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();

    Plugin getOwningPlugin();
}
