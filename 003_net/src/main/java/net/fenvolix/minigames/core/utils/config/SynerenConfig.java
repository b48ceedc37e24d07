/*
 * Loads one YAML file lazily and forwards reads and writes to it. Every accessor goes through
 * getConfig, which loads the file on its first call, so the first read, set or save triggers the
 * load. set, addDefault and header change only the in-memory copy until saveConfig writes it, and
 * reloadConfig throws those changes away. IOExceptions from creating or saving the file are
 * logged, not thrown.
 */
package net.fenvolix.minigames.core.utils.config;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plug-in's data folder, <data>/<name>.yml or <data>/<folder>/<name>.yml. The
 * file is read on first use; subclasses write their defaults in loadDefaultConfig, which the owner
 * calls.
 */
public abstract class SynerenConfig implements Config {

    /**
     * Resolved in the constructor, and the constructors read and write nothing on disk.
     */
    private final File file;
    private FileConfiguration config;

    public SynerenConfig(JavaPlugin plugin, String name) {
        this.file = new File(plugin.getDataFolder(), name + ".yml");
    }

    public SynerenConfig(JavaPlugin plugin, String folder, String name) {
        this.file = new File(new File(plugin.getDataFolder(), folder), name + ".yml");
    }

    public abstract void loadDefaultConfig();

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Creates the empty file and its folders when the file is missing.
     */
    public void createIfNotExist() {
        if (file.exists()) {
            return;
        }
        try {
            // The result of mkdirs is not checked: if the folders cannot be made, createNewFile
            // throws and the error is only logged.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            Logger.log("Could not create " + file.getPath() + ": " + e.getMessage());
        }
    }

    public void reloadConfig() {
        // Replaces the in-memory configuration, so anything set but not saved is lost.
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig() {
        try {
            // Makes the folders so saving works even without an earlier createIfNotExist.
            file.getParentFile().mkdirs();
            getConfig().save(file);
        } catch (IOException e) {
            Logger.log("Could not save " + file.getPath() + ": " + e.getMessage());
        }
    }

    /**
     * Sets the comment lines written at the top of the file.
     */
    public void header(String... lines) {
        // The lines are joined with newlines, e.g. header("A", "B") gives two header lines, and
        // they reach the file on the next saveConfig.
        getConfig().options().header(String.join("\n", lines));
    }

    public void addDefault(String path, Object value) {
        // Defaults answer reads of paths the file lacks.
        getConfig().addDefault(path, value);
    }

    @Override
    public boolean contains(String path) {
        return getConfig().contains(path);
    }

    public Object get(String path) {
        return getConfig().get(path);
    }

    public void set(String path, Object value) {
        getConfig().set(path, value);
    }

    @Override
    public String getString(String path) {
        return getConfig().getString(path);
    }

    public String getString(String path, String def) {
        // def is returned when nothing is found at the path.
        return getConfig().getString(path, def);
    }

    @Override
    public int getInt(String path) {
        return getConfig().getInt(path);
    }

    @Override
    public int getInt(String path, int def) {
        return getConfig().getInt(path, def);
    }

    public boolean getBoolean(String path, boolean def) {
        return getConfig().getBoolean(path, def);
    }

    public List<String> getStringList(String path) {
        return getConfig().getStringList(path);
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return getConfig().getConfigurationSection(path);
    }
}
