// Stand-in for Bukkit 1.8.8's org.bukkit.configuration.Configuration: a root section with defaults and options.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    Configuration getDefaults();

    ConfigurationOptions options();
}
