// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.java.JavaPlugin: the base of a plug-in's main class.
// The host stand-in calls init(..) before onLoad, as Bukkit's plug-in loader does, and setEnabled to
// enable and disable the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    /**
     * Until init, the class's simple name; Bukkit takes the name from plugin.yml.
     */
    private String name = getClass().getSimpleName();
    private boolean isEnabled = false;
    private Server server = null;
    private File dataFolder = null;
    private FileConfiguration newConfig = null;
    private File configFile = null;
    private Logger logger = null;
    private File source = null;

    /**
     * Gives the plug-in its server, name and data folder; config.yml lives in the data folder.
     */
    public final void init(Server server, String name, File dataFolder) {
        init(server, name, dataFolder, null);
    }

    /**
     * As init(server, name, dataFolder), with the plug-in's jar or folder, where its resources are.
     */
    public final void init(Server server, String name, File dataFolder, File source) {
        this.source = source;
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.configFile = new File(dataFolder, "config.yml");
        // A plain java.util.logging Logger; Bukkit's PluginLogger also prefixes records with the
        // plug-in name.
        this.logger = Logger.getLogger(name);
    }

    @Override
    public String getName() {
        return name;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Calls onEnable or onDisable when the state changes.
     */
    public final void setEnabled(final boolean enabled) {
        if (isEnabled != enabled) {
            isEnabled = enabled;

            if (isEnabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    /**
     * Loads config.yml from the data folder on first use, with the jar's config.yml as defaults.
     */
    public FileConfiguration getConfig() {
        if (newConfig == null) {
            reloadConfig();
        }
        return newConfig;
    }

    public void reloadConfig() {
        newConfig = YamlConfiguration.loadConfiguration(configFile);

        InputStream defConfigStream = getResource("config.yml");
        if (defConfigStream == null) {
            return;
        }

        newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, StandardCharsets.UTF_8)));
    }

    /**
     * Copies the jar's config.yml into the data folder unless a file is already there.
     */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }

        try (InputStream in = getResource("config.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            }
            dataFolder.mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save config.yml to " + configFile, ex);
        }
    }

    /**
     * Copies the jar's resource (a path inside it) to the same path in the data folder, unless a file
     * is there already and replace is false.
     */
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) {
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        }
        // Backslashes are kept here; Bukkit turns them into slashes first.
        File outFile = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + source);
            }
            if (outFile.exists() && !replace) {
                logger.log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
                return;
            }
            outFile.getParentFile().mkdirs();
            Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
        }
    }

    public InputStream getResource(String filename) {
        try {
            if (source != null && source.isDirectory()) {
                File file = new File(source, filename);
                return file.exists() ? Files.newInputStream(file.toPath()) : null;
            }
            if (source != null) {
                JarFile jar = new JarFile(source);
                JarEntry entry = jar.getJarEntry(filename);
                return entry == null ? null : jar.getInputStream(entry);
            }
        } catch (IOException e) {
            return null;
        }
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    /**
     * A command named in the plug-in's plugin.yml, or null.
     */
    public PluginCommand getCommand(String name) {
        String alias = name.toLowerCase();
        PluginCommand command = getServer().getPluginCommand(alias);

        if (command == null || command.getPlugin() != this) {
            command = getServer().getPluginCommand(this.name.toLowerCase() + ":" + alias);
        }

        if (command != null && command.getPlugin() == this) {
            return command;
        }
        return null;
    }

    public void onLoad() {
    }

    public void onDisable() {
    }

    public void onEnable() {
    }

    @Override
    public String toString() {
        return name;
    }
}
