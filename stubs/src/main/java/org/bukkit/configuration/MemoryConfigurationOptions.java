// Stand-in for Bukkit 1.8.8's org.bukkit.configuration.MemoryConfigurationOptions.
package org.bukkit.configuration;

/**
 * Unlike Bukkit, there is no pathSeparator setter, so paths always split on '.'.
 */
public class MemoryConfigurationOptions extends ConfigurationOptions {
    protected MemoryConfigurationOptions(MemoryConfiguration configuration) {
        super(configuration);
    }

    @Override
    public MemoryConfigurationOptions copyDefaults(boolean value) {
        super.copyDefaults(value);
        return this;
    }
}
