// Stand-in for Bukkit 1.8.8's org.bukkit.command.SimpleCommandMap: the host stand-in's commands by label (lower
// case), each also under "<fallback prefix>:<label>", and the dispatch of a command line to them.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SimpleCommandMap implements CommandMap {
    private static final Pattern PATTERN_ON_SPACE = Pattern.compile(" ", Pattern.LITERAL);
    protected final Map<String, Command> knownCommands = new HashMap<>();

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        return register(command.getName(), fallbackPrefix, command);
    }

    /**
     * Registers the command under the label and its aliases; a label another command already has is only
     * given under the fallback prefix, and the command's label then becomes "prefix:label".
     */
    @Override
    public boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase().trim();
        fallbackPrefix = fallbackPrefix.toLowerCase().trim();
        boolean registered = register(label, command, false, fallbackPrefix);

        for (String alias : command.getAliases()) {
            // An alias that loses to a known label stays in the command's aliases in this stub,
            // whereas Bukkit removes it from the command's alias list.
            register(alias, command, true, fallbackPrefix);
        }

        if (!registered) {
            command.setLabel(fallbackPrefix + ":" + label);
        }

        command.register(this);
        return registered;
    }

    /**
     * An alias never replaces a known label; a label replaces another command's alias but not its label.
     */
    private synchronized boolean register(String label, Command command, boolean isAlias, String fallbackPrefix) {
        label = label.toLowerCase().trim();
        knownCommands.put(fallbackPrefix + ":" + label, command);
        if (isAlias && knownCommands.containsKey(label)) {
            return false;
        }

        Command conflict = knownCommands.get(label);
        if (conflict != null && conflict.getLabel().equals(label)) {
            return false;
        }

        if (!isAlias) {
            command.setLabel(label);
        }
        knownCommands.put(label, command);
        return true;
    }

    /**
     * Runs the command named by the line's first word (without '/') with the other words as arguments;
     * false when no command has that label. What the command throws comes out as a CommandException.
     */
    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] args = PATTERN_ON_SPACE.split(commandLine);

        if (args.length == 0) {
            return false;
        }

        String sentCommandLabel = args[0].toLowerCase();
        Command target = getCommand(sentCommandLabel);

        if (target == null) {
            return false;
        }

        try {
            target.execute(sender, sentCommandLabel, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, ex);
        }

        return true;
    }

    public synchronized Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }
}
