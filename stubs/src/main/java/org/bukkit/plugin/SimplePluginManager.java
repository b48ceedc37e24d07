// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.SimplePluginManager: the host stand-in's plug-ins and event dispatch
// (with the listener registration of Bukkit's JavaPluginLoader.createRegisteredListeners).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimplePluginManager implements PluginManager {
    private final Server server;
    private final Map<String, Plugin> lookupNames = new LinkedHashMap<>();

    public SimplePluginManager(Server server) {
        this.server = server;
    }

    /**
     * Adds a plug-in the host loaded (made and initialised from its plugin.yml), so getPlugins lists it.
     */
    public void addPlugin(Plugin plugin) {
        lookupNames.put(plugin.getName(), plugin);
    }

    public Plugin[] getPlugins() {
        return lookupNames.values().toArray(new Plugin[0]);
    }

    /**
     * Enables the plug-in (onEnable); what onEnable throws is reported and leaves the plug-in as it is.
     */
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        System.out.println("[" + plugin.getName() + "] Enabling " + plugin.getName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            System.out.println("Error occurred while enabling " + plugin.getName() + " (Is it up to date?)");
            ex.printStackTrace(System.out);
        }
    }

    /**
     * Disables the plug-in (onDisable) and cancels its tasks; its listeners get no more events.
     */
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        System.out.println("[" + plugin.getName() + "] Disabling " + plugin.getName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            System.out.println("Error occurred while disabling " + plugin.getName() + " (Is it up to date?)");
            ex.printStackTrace(System.out);
        }
        // Only tasks are dropped here; unlike Bukkit, listeners and services stay registered, and
        // callEvent skips them.
        if (server.getScheduler() instanceof CraftScheduler) {
            ((CraftScheduler) server.getScheduler()).cancelTasks(plugin);
        }
    }

    /**
     * Disables every plug-in, the last loaded first.
     */
    public void disablePlugins() {
        Plugin[] plugins = getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) {
            disablePlugin(plugins[i]);
        }
    }

    /**
     * Runs the event's listeners from LOWEST to MONITOR. Listeners of disabled plug-ins are skipped; what a
     * listener throws is reported and the others still run.
     */
    @Override
    public void callEvent(Event event) {
        // No lock or thread check here; Bukkit synchronizes synchronous events and throws
        // IllegalStateException for an asynchronous one fired on the main thread.
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
            if (!registration.getPlugin().isEnabled()) {
                continue;
            }

            try {
                registration.callEvent(event);
            } catch (Throwable ex) {
                System.out.println("Could not pass event " + event.getEventName() + " to " + registration.getPlugin().getName());
                (ex instanceof EventException && ex.getCause() != null ? ex.getCause() : ex).printStackTrace(System.out);
            }
        }
    }

    /**
     * Registers each public or declared method of the listener marked @EventHandler, with one event parameter,
     * in the handler list of its event class (the class or nearest superclass declaring getHandlerList()).
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // No enabled check here; Bukkit throws IllegalPluginAccessException when a disabled
        // plug-in registers listeners.
        Set<Method> methods = new LinkedHashSet<>();
        for (Method method : listener.getClass().getMethods()) {
            methods.add(method);
        }
        for (Method method : listener.getClass().getDeclaredMethods()) {
            methods.add(method);
        }

        for (final Method method : methods) {
            final EventHandler eh = method.getAnnotation(EventHandler.class);
            if (eh == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            final Class<?> checkClass;
            if (method.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(checkClass = method.getParameterTypes()[0])) {
                System.out.println(plugin.getName() + " attempted to register an invalid EventHandler method signature \""
                        + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            final Class<? extends Event> eventClass = checkClass.asSubclass(Event.class);
            method.setAccessible(true);

            EventExecutor executor = (target, event) -> {
                try {
                    if (!eventClass.isAssignableFrom(event.getClass())) {
                        return;
                    }
                    method.invoke(target, event);
                } catch (InvocationTargetException ex) {
                    throw new EventException(ex.getCause());
                } catch (Throwable t) {
                    throw new EventException(t);
                }
            };
            getEventListeners(eventClass).register(new RegisteredListener(listener, executor, eh.priority(), plugin, eh.ignoreCancelled()));
        }
    }

    private HandlerList getEventListeners(Class<? extends Event> type) {
        try {
            Method method = getRegistrationClass(type).getDeclaredMethod("getHandlerList");
            method.setAccessible(true);
            return (HandlerList) method.invoke(null);
        } catch (Exception e) {
            throw new IllegalPluginAccessException(e.toString());
        }
    }

    private Class<? extends Event> getRegistrationClass(Class<? extends Event> clazz) {
        try {
            clazz.getDeclaredMethod("getHandlerList");
            return clazz;
        } catch (NoSuchMethodException e) {
            if (clazz.getSuperclass() != null
                    && !clazz.getSuperclass().equals(Event.class)
                    && Event.class.isAssignableFrom(clazz.getSuperclass())) {
                return getRegistrationClass(clazz.getSuperclass().asSubclass(Event.class));
            } else {
                throw new IllegalPluginAccessException("Unable to find handler list for event " + clazz.getName() + ". Static getHandlerList method required!");
            }
        }
    }
}
