package net.fenvolix.minigames.core.commands.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command registered with the server's command map by AbstractGamePlugin.registerCommand, with
 * no plugin.yml entry. A player runs onUserCommand with their user; the console runs
 * onConsoleCommand. Until setPermission is called the command needs "fenvolix.command.<name>";
 * setPermission(null) opens it to everyone.
 */
public abstract class Command extends org.bukkit.command.Command {

    public Command(String name) {
        super(name);
        setPermission("fenvolix.command." + name);
    }

    public abstract void onUserCommand(User user, String label, String[] args);

    /**
     * By default the console is told that only players can use the command.
     */
    public boolean onConsoleCommand(Sender sender, String label, String[] args) {
        sender.msg(MinigameCore.getErrorPrefix() + "Only players can use this command.");
        return true;
    }

    /**
     * By default completes the names of the online players the sender can see.
     */
    public List<String> onTabComplete(Sender sender, String label, String[] args) {
        return super.tabComplete(sender, label, args);
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // testPermission sends the no-permission message itself, so nothing more is said here.
        if (!testPermission(sender)) {
            return true;
        }

        if (sender instanceof Player) {
            User user = Users.getUser((Player) sender);
            // A player whose user is not set up yet cannot run commands.
            if (user != null) {
                onUserCommand(user, commandLabel, args);
            }
            // Players always get true, whether or not their user was found.
            return true;
        }
        return onConsoleCommand(asSender(sender), commandLabel, args);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // Consoles and other senders pass through asSender, so onTabComplete always gets a Sender.
        return onTabComplete(asSender(sender), alias, args);
    }

    /**
     * A player's user, or the console (or another sender) seen as a Sender whose msg sends the
     * coloured text.
     */
    private static Sender asSender(CommandSender sender) {
        // A sender that already is a Sender is used as it is.
        if (sender instanceof Sender) {
            return (Sender) sender;
        }
        if (sender instanceof Player) {
            User user = Users.getUser((Player) sender);
            if (user != null) {
                return user;
            }
        }
        // Any other sender gets a proxy: msg colours the text and sends it, and every other call
        // is made with the Sender method on the wrapped sender.
        return (Sender) Proxy.newProxyInstance(Sender.class.getClassLoader(), new Class<?>[]{Sender.class},
                (proxy, method, methodArgs) -> {
                    if (method.getName().equals("msg")) {
                        sender.sendMessage(Utils.color((String) methodArgs[0]));
                        return null;
                    }
                    try {
                        return method.invoke(sender, methodArgs);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflection wrapper, so callers see what the sender's own
                        // method threw.
                        throw e.getCause();
                    }
                });
    }
}
