// Stand-in for Bukkit 1.8.8's org.bukkit.configuration.Configuration: a root section with defaults and options.
package org.bukkit.configuration;

import java.util.Map;

public interface Configuration extends ConfigurationSection {
    @Override
    void addDefault(String path, Object value);

    void addDefaults(Map<String, Object> defaults);

    void addDefaults(Configuration defaults);

    void setDefaults(Configuration defaults);

    Configuration getDefaults();

    ConfigurationOptions options();
}
