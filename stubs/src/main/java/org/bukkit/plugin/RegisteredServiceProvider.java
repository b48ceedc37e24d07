// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.RegisteredServiceProvider: one provider of a service, with the
// plug-in that registered it and its priority.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> implements Comparable<RegisteredServiceProvider<?>> {
    private final Class<T> service;
    private final Plugin plugin;
    private final T provider;
    private final ServicePriority priority;

    public RegisteredServiceProvider(Class<T> service, T provider, ServicePriority priority, Plugin plugin) {
        this.service = service;
        this.plugin = plugin;
        this.provider = provider;
        this.priority = priority;
    }

    public T getProvider() {
        return provider;
    }

    public ServicePriority getPriority() {
        return priority;
    }

    /**
     * Higher priorities first.
     */
    @Override
    public int compareTo(RegisteredServiceProvider<?> other) {
        return other.getPriority().ordinal() - priority.ordinal();
    }
}
