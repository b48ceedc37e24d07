// Stand-in for Bukkit 1.8.8's org.bukkit.configuration.ConfigurationOptions: path separator and copy-defaults switch.
package org.bukkit.configuration;

public class ConfigurationOptions {
    private char pathSeparator = '.';
    private boolean copyDefaults = false;
    private final Configuration configuration;

    protected ConfigurationOptions(Configuration configuration) {
        this.configuration = configuration;
    }

    public char pathSeparator() {
        return pathSeparator;
    }

    /**
     * With copyDefaults on, the defaults count as set values: they show in getKeys/getValues and
     * are written when the configuration is saved.
     */
    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }
}
