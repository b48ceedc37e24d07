/*
 * Shows a player which boosters are active for the current game type, as one chat message with a
 * header line and one hoverable line per booster. The booster API is asked three times, once per
 * currency, and the results are listed in a fixed order: coins, then experience, then loot boxes.
 * Hovering a line tells personal boosters from network boosters, names who activated a network
 * booster, and shows the time left. The prefix, bullet and loot box wording are chosen by server
 * type once, when the class is initialized.
 */
package net.fenvolix.minigames.core.game.boosters.command;

import com.cryptomorin.xseries.XSound;

import java.util.Arrays;
import java.util.Collection;

import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.game.boosters.ActiveBooster;
import net.fenvolix.minigames.core.utils.time.DurationFormatter;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

public class BoostersCommand extends Command {

    public BoostersCommand() {
        super("booster");
        setPermission(null);
        setAliases(Arrays.asList("boosters", "boost"));
    }

    /**
     * These static fields are computed once during class initialization, so MinigameCore must
     * already report its server type when this class is first loaded, and a later change of server
     * type is not reflected in them.
     */
    private static final String prefix = "&e&lBoosters " +
            (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8" : "&e") +
            "▏ &7";
    private static final String bullet = MinigameCore.getServerType() == ServerType.FENVOLIX ? "▪" : "►";
    private static final String lootboxColor = MinigameCore.getServerType() == ServerType.FENVOLIX ? "&b" : "&c";
    private static final String lootbox = MinigameCore.getServerType() == ServerType.FENVOLIX ? "&bLoot Box" : "&cMystery Box";

    @Override
    public void onUserCommand(User u, String label, String[] args) {
        // This check comes before the user lookup, so hub players get the refusal even when they
        // have no game profile.
        if (MinigameCore.isMainLobby()) {
            u.msg(prefix + "Cannot use this in hubs.");
            return;
        }

        GameUser user = Users.getUser(u, GameUser.class);
        // Users without a game profile get no reply at all.
        if (user == null) return;

        Collection<ActiveBooster> coinBoosters = MinigameCore.getBoosterAPI().getActiveBoosters(user, BoosterCurrencyType.COIN);
        Collection<ActiveBooster> experienceBoosters = MinigameCore.getBoosterAPI().getActiveBoosters(user, BoosterCurrencyType.EXPERIENCE);
        Collection<ActiveBooster> lootboxBoosters = MinigameCore.getBoosterAPI().getActiveBoosters(user, BoosterCurrencyType.LOOTBOX);

        // A zero sum ends the command with a plain text reply instead of building the component.
        int total = coinBoosters.size() + experienceBoosters.size() + lootboxBoosters.size();
        if (total == 0) {
            user.msg(prefix + "There is no boosters active for " + MinigameCore.getGameType().getName() + ".");
            return;
        }

        // The singular is used only for exactly one, e.g. a total of 3 gives "3&7 boosters" and a
        // total of 1 gives "1&7 booster".
        String totalString = total + "&7 " + (total == 1 ? "booster" : "boosters");
        TextComponent message = new TextComponent(Utils.color(prefix + "There is totally &b" + totalString + " active for " + MinigameCore.getGameType().getName() + ":"));

        for (ActiveBooster booster : coinBoosters) {
            // The leading newline puts each booster on its own line under the header. The two
            // loops below repeat this pattern and differ only in colour and label.
            TextComponent boosterMessage = new TextComponent(Utils.color("\n &8" + bullet + " &6&lx" + booster.getMultiplier() + " &6Coins"));

            // Personal boosters leave out the owner, while network boosters name who activated
            // them. Both end with the server display.
            ComponentBuilder hover = new ComponentBuilder(Utils.color(booster.isPersonal() ? "&7Personal booster &7for " + booster.getServerDisplay() :
                    "&aNetwork booster &7activated by\n&e" + booster.getOwnerName() + " &7for " + booster.getServerDisplay()));

            // The remaining time is formatted once, when the message is built, so the hover text
            // does not count down afterwards.
            hover.append(Utils.color("\n\n&7Ends in &a" + DurationFormatter.LONG.formatDateDiff(booster.getUntil())));
            boosterMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hover.create()));

            message.addExtra(boosterMessage);
        }

        for (ActiveBooster booster : experienceBoosters) {
            TextComponent boosterMessage = new TextComponent(Utils.color("\n &8" + bullet + " &9&lx" + booster.getMultiplier() + " &9Experience"));

            ComponentBuilder hover = new ComponentBuilder(Utils.color(booster.isPersonal() ? "&7Personal booster &7for " + booster.getServerDisplay() :
                    "&aNetwork booster &7activated by\n&e" + booster.getOwnerName() + " &7for " + booster.getServerDisplay()));

            hover.append(Utils.color("\n\n&7Ends in &a" + DurationFormatter.LONG.formatDateDiff(booster.getUntil())));
            boosterMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hover.create()));

            message.addExtra(boosterMessage);
        }

        for (ActiveBooster booster : lootboxBoosters) {
            // The loot box colour and name come from the server-type fields, so only this line
            // changes between server types.
            TextComponent boosterMessage = new TextComponent(Utils.color("\n &8" + bullet + " " + lootboxColor + "&lx" + booster.getMultiplier() + " " + lootbox));

            ComponentBuilder hover = new ComponentBuilder(Utils.color(booster.isPersonal() ? "&7Personal booster &7for " + booster.getServerDisplay() :
                    "&aNetwork booster &7activated by\n&e" + booster.getOwnerName() + " &7for " + booster.getServerDisplay()));

            hover.append(Utils.color("\n\n&7Ends in &a" + DurationFormatter.LONG.formatDateDiff(booster.getUntil())));
            boosterMessage.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hover.create()));

            message.addExtra(boosterMessage);
        }

        // The confirmation sound plays only when at least one booster was listed.
        user.sendMessage(message);
        user.playSound(XSound.ENTITY_VILLAGER_YES);
    }
}
