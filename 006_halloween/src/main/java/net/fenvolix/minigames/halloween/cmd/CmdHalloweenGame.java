/*
 * Provides the admin command "halloweengame", alias "hg", which needs the "fenvolix.*" permission
 * and runs only for players. The first argument, matched case-insensitively, picks a subcommand
 * that reports server or game state, skips the start timer or the current event, saves a shop
 * location, jumps to another wave, or gives everyone maximum shop tiers. No argument or an unknown
 * one prints the help text.
 */
package net.fenvolix.minigames.halloween.cmd;

import java.util.Collections;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.halloween.HalloweenGame;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.core.users.shop.category.CategoryType;
import net.fenvolix.minigames.halloween.game.wave.WaveManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Main admin command for hg
 *
 */
public class CmdHalloweenGame extends Command {

    /**
     * Used only to reach the release countdown for the player count and the timer check.
     */
    private final HalloweenGame plugin;

    public CmdHalloweenGame(HalloweenGame plugin) {
        super("halloweengame");
        setPermission("fenvolix.*");
        setAliases(Collections.singletonList("hg"));
        this.plugin = plugin;
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {

        if(args.length == 0) {
            help(user);
            return;
        }

        switch (args[0].toLowerCase()) {
            case "server":
                server(user); break;
            case "state":
                state(user); break;
            case "skiptimer":
                skipTimer(user); break;
            case "skipevent":
                skipEvent(user); break;
            case "setshop":
                setShop(user, args); break;
            case "round":
                setRound(user, args); break;
            case "maxtier":
                maxTier(); break;
            default:
                help(user); break;
        }
    }

    private void help(Sender user) {
        user.msg("");
        user.msg("                       &e&lHalloween");
        user.msg("");
        user.msg("  &e&l* &f/hg debug &e» Debug");
        user.msg("  &e&l* &f/hg server &e» Server");
        user.msg("  &e&l* &f/hg state &e» State");
        user.msg("  &e&l* &f/hg setshop &e» Set shop");
        user.msg("  &e&l* &f/hg skiptimer &e» Skip the timer");
        user.msg("  &e&l* &f/hg round <round> &e» Set round");
        user.msg("  &e&l* &f/hg maxtier &e» Give everyone max tier equipment");
        user.msg("");
    }

    /**
     * Expects the shop id in args[1]; the saved spot is the centre of the block the player stands
     * in, e.g. block 10, 64, -3 becomes 10.5, 64, -2.5, with the player's yaw and pitch kept.
     */
    private void setShop(User user, String[] args) {
        MinigameCore.getConfig().set("shops." + args[1], LocationSerializer.serialize(new Location(user.getWorld(), user.getLocation().getBlockX() + 0.5,
                user.getLocation().getBlockY(), user.getLocation().getBlockZ() + 0.5, user.getLocation().getYaw(), user.getLocation().getPitch())));
        // Written under "shops.<id>" in the core config and saved at once, so the same id
        // overwrites the earlier location.
        MinigameCore.getConfig().saveConfig();
        user.msg(MinigameCore.getPrefix() + "successfully set shop location with id " + args[1]);
    }

    /**
     * Console senders only get this message; returning true ends the command there.
     */
    @Override
    public boolean onConsoleCommand(Sender s, String label, String[] args) {
        s.msg("You must be a player to run this command.");
        return true;
    }

    private void server(User user) {
        user.msg("&eYou are currently in " + Bukkit.getServer().getIp() + ":" + Bukkit.getServer().getPort() + " &7("
                + API.getPandaAPI().getMe().getMapVoteName() + ")" + " &ewith servertype " + API.getPandaAPI().
                getMe().getServerType());
        // Compares the online player count with the countdown's minimum, e.g. "3/8 players".
        user.msg("&eThis game starts with " + Bukkit.getOnlinePlayers().size() + "/" + plugin.getReleaseCountdown().getMinPlayers() + " players");
    }

    private void state(User user) {
        user.msg("&eCurrent game state is " + GameState.getState().name() + " and join state " + GameState.getState().getGameJoinState().name());
    }

    private void setRound(User user, String[] args) {
        // The given number is raised by one before lookup, so "/hg round 3" starts wave 4 and
        // reports "Round 4".
        int round = Integer.parseInt(args[1]) + 1;
        user.msg("&eRound " + round + " started");
        // Every active mob of the current wave is removed from the world and, by returning true,
        // from the list, before that wave is stopped and the target wave is started with
        // start(true).
        WaveManager.getInstance().getWave(WaveManager.getInstance().getCurrentWave()).getWaveSpawner().getActiveMobs().
                removeIf(entity -> {
                    entity.getEntity().remove();
                    return true;
                });
        WaveManager.getInstance().getWave(WaveManager.getInstance().getCurrentWave()).stop();
        WaveManager.getInstance().getWave(round).start(true);
    }

    private void maxTier() {

        for(HalloweenUser halloweenUser : Users.getUserList(HalloweenUser.class)) {
            for(CategoryType categoryType : CategoryType.CACHE) {
                // Each user's level in every cached category is set to that category's maximum,
                // then the matching items are applied to the user.
                halloweenUser.getCategories().put(categoryType, categoryType.getCategory().getMaxLevel());

                categoryType.getCategory().applyItems(halloweenUser);
            }
        }
    }

    private void skipTimer(User user) {
        // Refused only when the game has left the lobby and 15 or fewer seconds remain; in the
        // lobby the skip always goes through, e.g. STARTING with 10 seconds left is refused.
        if(GameState.getState() != GameState.IN_LOBBY && plugin.getReleaseCountdown().getTimer() <= 15) {
            user.msg(MinigameCore.getPrefix() + "&7Game already started. Can't skip timer.");
            return;
        }

        // The force-start flag is raised before the state change, so the STARTING state is entered
        // with it already set.
        GameEngine.FORCE_START = true;

        if(GameState.getState() != GameState.STARTING) {
            GameState.setState(GameState.STARTING);
        }

        // Every user gets a title naming the player who skipped the timer.
        for(User users : Users.getUserList(User.class)) {
            users.sendTitle(2, 40, 2, "", "&6&l" + user.getDisplayName() + "&r&e has skipped the timer!");
        }
    }

    private void skipEvent(User user) {
        // Starting a new event through the game event manager ends the current one.
        MinigameCore.getGameEngine().getGameEventManager().startNewEvent();
        user.msg("&eCurrent event skipped");
    }
}
