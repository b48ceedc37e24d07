// Part of the host stand-in: the start of a server with its plug-ins (no real counterpart; CraftBukkit's own Main
// parses server options). It loads each plug-in named by its plugin.yml, enables them and reads console lines.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Main {
    /**
     * The network's server manager stand-in, registered when it is on the classpath.
     */
    private static final String NETWORK_STAND_IN = "net.fenvolix.stubs.panda.PandaStandIn";

    private Main() {
    }

    /**
     * args: the plug-ins' jars or folders (each also on the classpath) and the working directory. Reads console
     * lines from standard input until its end or a shutdown, then stops.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("Usage: java -cp <classpath with the plug-ins> org.bukkit.craftbukkit.Main <plug-in jar or folder>... <working directory>");
            System.exit(2);
        }

        List<File> plugins = new ArrayList<>();
        for (int i = 0; i < args.length - 1; i++) {
            plugins.add(new File(args[i]));
        }
        CraftServer server = start(plugins, new File(args[args.length - 1]));
        new Console(server).loop(System.in);
        server.shutdown();
        System.exit(0);
    }

    public static CraftServer start(File plugin, File workingDirectory) throws IOException, ReflectiveOperationException {
        return start(List.of(plugin), workingDirectory);
    }

    /**
     * Starts the server in the working directory with the plug-ins, in the given order, each named by the
     * plugin.yml in its jar (or folder, e.g. target/classes), its class loaded from the classpath: each plug-in
     * is made and given its data folder plugins/&lt;name&gt; and its jar or folder for its resources, plugin.yml's
     * commands and the network stand-in (under each interface it implements) are registered, then onLoad and
     * onEnable run.
     */
    public static CraftServer start(List<File> plugins, File workingDirectory) throws IOException, ReflectiveOperationException {
        CraftServer server = new CraftServer(workingDirectory);
        SimplePluginManager pluginManager = (SimplePluginManager) server.getPluginManager();
        List<JavaPlugin> javaPlugins = new ArrayList<>();
        // Plug-ins start in the order given, since depend and softdepend in plugin.yml are not
        // read, unlike Bukkit, which orders loading by them.
        for (File plugin : plugins) {
            Map<String, Object> description = readDescription(plugin);
            String name = description.get("name").toString();
            String main = description.get("main").toString();

            // The main class comes from the one classpath all plug-ins share, unlike Bukkit, which
            // gives each plug-in jar its own class loader.
            JavaPlugin javaPlugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
            javaPlugin.init(server, name, new File(workingDirectory, "plugins/" + name), plugin);
            pluginManager.addPlugin(javaPlugin);

            for (PluginCommand command : parseCommands(javaPlugin, description.get("commands"))) {
                server.getCommandMap().register(name, command);
            }
            javaPlugins.add(javaPlugin);
        }
        registerNetwork(server, javaPlugins.get(0));

        // Each plug-in's onLoad runs just before its own enable, unlike CraftBukkit, which runs
        // every plug-in's onLoad before enabling any.
        for (JavaPlugin javaPlugin : javaPlugins) {
            javaPlugin.onLoad();
            pluginManager.enablePlugin(javaPlugin);
        }
        return server;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readDescription(File plugin) throws IOException {
        if (plugin.isDirectory()) {
            try (InputStream in = Files.newInputStream(new File(plugin, "plugin.yml").toPath())) {
                return (Map<String, Object>) new Yaml().load(in);
            }
        }
        try (JarFile jar = new JarFile(plugin)) {
            if (jar.getEntry("plugin.yml") == null) {
                throw new IOException("Jar does not contain plugin.yml: " + plugin);
            }
            try (InputStream in = jar.getInputStream(jar.getEntry("plugin.yml"))) {
                return (Map<String, Object>) new Yaml().load(in);
            }
        }
    }

    /**
     * plugin.yml's commands, as Bukkit's PluginCommandYamlParser reads them: description, usage, aliases (a
     * list or one), permission and permission-message; names and aliases with ':' are left out.
     */
    @SuppressWarnings("unchecked")
    private static List<PluginCommand> parseCommands(JavaPlugin plugin, Object commands) {
        List<PluginCommand> pluginCommands = new ArrayList<>();
        if (!(commands instanceof Map)) {
            return pluginCommands;
        }

        for (Map.Entry<String, Object> entry : ((Map<String, Object>) commands).entrySet()) {
            if (entry.getKey().contains(":")) {
                System.out.println("Could not load command " + entry.getKey() + " for plugin " + plugin.getName() + ": Illegal Characters");
                continue;
            }
            PluginCommand newCmd = new PluginCommand(entry.getKey(), plugin);
            Map<String, Object> options = entry.getValue() instanceof Map ? (Map<String, Object>) entry.getValue() : Map.of();

            Object description = options.get("description");
            Object usage = options.get("usage");
            Object aliases = options.get("aliases");
            Object permission = options.get("permission");
            Object permissionMessage = options.get("permission-message");

            if (description != null) {
                newCmd.setDescription(description.toString());
            }
            if (usage != null) {
                newCmd.setUsage(usage.toString());
            }
            if (aliases != null) {
                List<String> aliasList = new ArrayList<>();
                for (Object alias : aliases instanceof List ? (List<Object>) aliases : List.of(aliases)) {
                    if (alias.toString().contains(":")) {
                        System.out.println("Could not load alias " + alias + " for plugin " + plugin.getName() + ": Illegal Characters");
                        continue;
                    }
                    aliasList.add(alias.toString());
                }
                newCmd.setAliases(aliasList);
            }
            if (permission != null) {
                newCmd.setPermission(permission.toString());
            }
            if (permissionMessage != null) {
                newCmd.setPermissionMessage(permissionMessage.toString());
            }
            pluginCommands.add(newCmd);
        }
        return pluginCommands;
    }

    /**
     * Registers the network stand-in, when present, with the services manager under each interface it
     * implements (the network API and its Redis counters), for the plug-in.
     */
    @SuppressWarnings("unchecked")
    private static void registerNetwork(CraftServer server, JavaPlugin plugin) throws ReflectiveOperationException {
        Class<?> standInClass;
        try {
            standInClass = Class.forName(NETWORK_STAND_IN);
        } catch (ClassNotFoundException e) {
            return;
        }
        Object standIn = standInClass.getDeclaredConstructor().newInstance();
        for (Class<?> service : standInClass.getInterfaces()) {
            server.getServicesManager().register((Class<Object>) service, standIn, plugin, ServicePriority.Normal);
        }
    }
}
