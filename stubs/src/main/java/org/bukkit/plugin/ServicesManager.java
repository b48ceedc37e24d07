// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.ServicesManager: services other plug-ins provide, by type, served by
// the host stand-in.
package org.bukkit.plugin;

public interface ServicesManager {
    /**
     * Registers a provider of the service for the plug-in.
     */
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    /**
     * The provider of the service with the highest priority, or null.
     */
    <T> T load(Class<T> service);
}
