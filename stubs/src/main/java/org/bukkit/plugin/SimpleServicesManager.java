// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.SimpleServicesManager: the host stand-in's service providers by
// service type, highest priority first.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleServicesManager implements ServicesManager {
    private final Map<Class<?>, List<RegisteredServiceProvider<?>>> providers = new HashMap<>();

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        // Unlike Bukkit, which calls a ServiceRegisterEvent after adding the provider, this stub
        // fires no event on registration.
        synchronized (providers) {
            List<RegisteredServiceProvider<?>> registered = providers.computeIfAbsent(service, k -> new ArrayList<>());
            RegisteredServiceProvider<T> registeredProvider = new RegisteredServiceProvider<>(service, provider, priority, plugin);

            int position = Collections.binarySearch(registered, registeredProvider);
            if (position < 0) {
                registered.add(-(position + 1), registeredProvider);
            } else {
                registered.add(position, registeredProvider);
            }
        }
    }

    @Override
    public <T> T load(Class<T> service) {
        synchronized (providers) {
            List<RegisteredServiceProvider<?>> registered = providers.get(service);
            if (registered == null || registered.isEmpty()) {
                return null;
            }
            return service.cast(registered.get(0).getProvider());
        }
    }
}
