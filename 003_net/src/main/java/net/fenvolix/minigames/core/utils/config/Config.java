package net.fenvolix.minigames.core.utils.config;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Read access to a YAML configuration by '.'-separated paths.
 */
public interface Config {

    boolean contains(String path);

    String getString(String path);

    /**
     * What a missing path gives is up to the implementation.
     */
    int getInt(String path);

    /**
     * def is returned when the path holds no value.
     */
    int getInt(String path, int def);

    ConfigurationSection getConfigurationSection(String path);
}
