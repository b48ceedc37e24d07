// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.IllegalPluginAccessException: a plug-in did what the server refuses,
// e.g. registered a listener for an event without a handler list.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {
    public IllegalPluginAccessException(String msg) {
        super(msg);
    }
}
