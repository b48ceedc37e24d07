/*
 * Grants boosters to a player by name, from a player or from the console. The arguments are user,
 * type, currency, multiplier, duration in minutes, server, personal flag, and an optional amount.
 * Type and currency must match enum names, and numbers that fail to parse fall back to defaults.
 * One Booster is built and then either added straight to an online BoosterUser or, when the target
 * is not loaded here, saved through the queue service against the offline user.
 */
package net.fenvolix.minigames.core.game.boosters.command;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;
import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.game.boosters.BoosterUser;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.nickname.manager.NameManager;
import net.fenvolix.minigames.core.queue.type.impl.BoosterQueueDataImpl;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

public class GiveBoosterCommand extends Command {

    public GiveBoosterCommand() {
        super("givebooster");
        setPermission("fenvolix.command.givebooster");
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // Players run exactly the console path, so argument rules and replies are the same for
        // both.
        onConsoleCommand(user, label, args);
    }

    @Override
    public List<String> onTabComplete(Sender s, String label, String[] args) {
        // Only the last, partly typed word is matched, and candidates are lowercased too, so
        // prefix matching ignores case.
        String lastWord;
        if (args.length == 0)
            lastWord = "";
        else
            lastWord = args[args.length - 1].toLowerCase();

        // Visibility filtering applies only to player senders, so the console is offered every
        // online player.
        User senderUser = (s instanceof Player) ? (User) s : null;
        NameManager namesManager = NickModule.getInstance().getNameManager();

        if (args.length < 2) {
            // Senders with admin.tabcomplete are offered real account names. Everyone else gets
            // the names the NameManager displays.
            return s.getServer().getOnlinePlayers().stream()
                    .filter(p -> senderUser == null || senderUser.canSee(p))
                    .map(s.hasPermission("admin.tabcomplete") ? HumanEntity::getName : p -> namesManager.getDisplayedName(p.getName()))
                    .filter(name -> name.toLowerCase().startsWith(lastWord))
                    .sorted(String.CASE_INSENSITIVE_ORDER)
                    .collect(Collectors.toList());
        } else if (args.length == 2) {
            return Arrays.stream(BoosterType.CACHE)
                    .map(Enum::name)
                    .filter(name -> name.toLowerCase().startsWith(lastWord))
                    .collect(Collectors.toList());
        } else if (args.length == 3) {
            return Arrays.stream(BoosterCurrencyType.CACHE)
                    .map(Enum::name)
                    .filter(name -> name.toLowerCase().startsWith(lastWord))
                    .collect(Collectors.toList());
        } else if (args.length == 6) {
            // This is a fixed set of suggestions only; any other server name is still accepted
            // when the command runs.
            return Stream.of("global", "BedWars", "SkyWars", "TheBridge")
                    .filter(server -> server.toLowerCase().startsWith(lastWord))
                    .collect(Collectors.toList());
        } else if (args.length == 7) {
            // Only "personal" turns the flag on. "false" is offered, but any other word has the
            // same effect.
            return Stream.of("personal", "false")
                    .filter(word -> word.toLowerCase().startsWith(lastWord))
                    .collect(Collectors.toList());
        }
        // This is reached for the multiplier and duration positions (args.length 4 and 5) and for
        // the amount position and beyond.
        return Collections.emptyList();
    }

    @Override
    public boolean onConsoleCommand(Sender s, String label, String[] args) {
        // Seven arguments are required; the eighth, the amount, is optional.
        if (args.length < 7) {
            s.sendMessage(Utils.color(MinigameCore.getErrorPrefix() + "&7Invalid usage. Use &c&l/givebooster <user> <type> <currency> <multiplier> <duration> <server> <personal> [amount]&7."));
            return true;
        }

        String target = args[0];
        BoosterType type = getType(s, args[1]);

        if (type == null) return true;

        BoosterCurrencyType currencyType = getCurrency(s, args[2]);

        if (currencyType == null) return true;

        // Numbers that fail to parse fall back silently: amount 1, multiplier 2, duration 30
        // minutes. The int cast truncates, so an amount of "2.9" gives 2, and values that are too
        // large saturate at Integer.MAX_VALUE.
        int amount = args.length > 7 ? (int) parseDouble(args[7], 1) : 1;
        double multiplier = parseDouble(args[3], 2);
        // Minutes are converted to milliseconds, e.g. "15" becomes 900000.
        long duration = TimeUnit.MINUTES.toMillis((int) parseDouble(args[4], 30));
        boolean personal = args[6].equalsIgnoreCase("personal");

        String server = args[5];
        // The booster is built once, before the target lookup, so the online branch and the queued
        // branch hand over the same booster and amount.
        Booster booster = new Booster(type, multiplier, duration, server, personal, currencyType);

        BoosterUser boosterUser = Users.getUser(target, BoosterUser.class);

        if (boosterUser == null) {
            // Target is not online here: queue the boosters for them
            Users.getOfflineUser(target, targetUser -> {
                if (targetUser == null) {
                    s.msg(MinigameCore.getErrorPrefix() + "User " + target + " is not found in the database.");
                    return;
                }

                QueueData queueData = new BoosterQueueDataImpl(booster, amount);
                MinigameCore.getQueueService().saveQueueData(targetUser, queueData);

                s.msg(MinigameCore.getSuccessPrefix() + "You gave " + targetUser.getName() + " " + amount + "x boosters.");
                s.msg("Type: " + type.getName());
                s.msg("Multiplier: " + multiplier);
                s.msg("Duration: " + (TimeUnit.MILLISECONDS.toMinutes(duration)) + "m");
                s.msg("Personal: " + personal);
            });
        } else {
            // An online target gets the boosters directly, and the sender sees only the short
            // confirmation without the detail lines.
            boosterUser.addBooster(booster, amount);
            s.msg(MinigameCore.getSuccessPrefix() + "You gave " + boosterUser.getName() + " " + amount + "x boosters.");
        }
        return true;
    }

    /**
     * Any Java double syntax is accepted, such as "1e1". Only a NumberFormatException selects the
     * default.
     */
    private double parseDouble(String input, double def) {
        try {
            return Double.parseDouble(input);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The input is uppercased, so any casing of a constant's name matches. When nothing matches,
     * the sender is shown the valid values and null tells the caller to stop.
     */
    private BoosterType getType(Sender s, String input) {
        try {
            return BoosterType.valueOf(input.toUpperCase());
        } catch (IllegalArgumentException e) {
            s.sendMessage(Utils.color(MinigameCore.getErrorPrefix() + "Invalid BoosterType given. Available types: " + Arrays.toString(BoosterType.CACHE)));
        }
        return null;
    }

    /**
     * Works like getType, but for currencies.
     */
    private BoosterCurrencyType getCurrency(Sender s, String input) {
        try {
            return BoosterCurrencyType.valueOf(input.toUpperCase());
        } catch (IllegalArgumentException ex) {
            s.sendMessage(Utils.color(MinigameCore.getErrorPrefix() + "Invalid Currency given. Available types: " + Arrays.toString(BoosterCurrencyType.CACHE)));
        }
        return null;
    }
}
