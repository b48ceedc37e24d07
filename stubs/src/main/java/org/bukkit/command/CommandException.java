// Stand-in for Bukkit 1.8.8's org.bukkit.command.CommandException: thrown when a command's code fails.
package org.bukkit.command;

public class CommandException extends RuntimeException {
    public CommandException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
