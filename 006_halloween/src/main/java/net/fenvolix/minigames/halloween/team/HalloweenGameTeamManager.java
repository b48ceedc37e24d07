/*
 * Sets up a single solo team for the Halloween event, formats chat lines, and ends the game.
 * sendEndingMessage shows each user the outcome, the top three killers and any loot box. It then
 * schedules every online player's transfer to a randomly picked server, followed by a core
 * shutdown. New players are always placed in defaultTeam, because getFirstEmpty returns it.
 */
package net.fenvolix.minigames.halloween.team;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameWinEvent;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.game.team.TeamManager;
import net.fenvolix.minigames.core.game.team.listener.TeamChatFormatter;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.wave.WaveManager;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class HalloweenGameTeamManager extends TeamManager<HalloweenUser, HalloweenGameTeam> implements TeamChatFormatter, Listener {

    private final ArrayList<Location> playerSpawns = new ArrayList<>();
    private HalloweenGameTeam defaultTeam;

    /**
     * Lines for places 1 to 3, indexed by place minus one; each takes a name and a kill count.
     */
    String[] topKillers = {"&e#1 &7%s &8► &b%s", "&6#2 &7%s &8► &b%s", "&c#3 &7%s &8► &b%s"};

    @Override
    public void init() {
        // One team of size 70 holds every allowed player, matching the 70-player maximum.
        setMinPlayers(50);
        setMaxPlayers(70);
        setTeamAmount(1);
        setTeamSize(70);
        MinigameCore.getTeamManager().registerTeamChat(this);
        registerTeam(defaultTeam = new HalloweenGameTeam());
        setTeamType(GType.SOLO);
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void reloadTeams() {
    }

    @Override
    public String formatGlobal(Team team, IngameUser sender) {
        // The %2$s positional placeholder is left unfilled in the returned string.
        return sender.getRankPrefix() + sender.getChatColor() + sender.getDisplayName() + ":&f %2$s";
    }

    @Override
    public String formatTeam(Team team, IngameUser sender) {
        return sender.getRankPrefix() + sender.getChatColor() + sender.getDisplayName() + ":&f %2$s";
    }


    public void sendEndingMessage() {
        try {
            for (HalloweenUser user : Users.getUserList(HalloweenUser.class)) {

                Team team = user.getTeam();

                user.playSound(Sound.LEVEL_UP);

                user.msg("");

                user.sendCenteredMessage("&c&lHalloween Event");
                user.msg("");

                // Survivors win only if the fifth wave is reached and its boss is dead; in every
                // other case the Wyvern is announced as the winner.
                if (WaveManager.getInstance().getCurrentWave() == 5 && WaveManager.getInstance().isBossKilled()) {
                    if (team.getMembers().contains(user)) {
                        user.runSelectedWinEffect();
                        MinigameCore.getPlugin().getServer().getPluginManager().callEvent(new GameWinEvent(user));
                    }
                    user.sendCenteredMessage("&7The alive players have won the game!");
                } else {
                    user.sendCenteredMessage("&5&lWyvern &7won the game!");
                }

                // Spectators are neither queued again nor have their inventory cleared below.
                if (!user.isSpectating()) {
                    user.addHalloweenQueue();
                }

                user.msg("");

                // getTopKills(3) returns at most three users, so place never indexes past
                // topKillers; with fewer players, fewer lines are printed.
                int place = 1;
                for (HalloweenUser sk : getTopKills(3)) {
                    user.sendCenteredMessage(String.format(topKillers[place - 1], sk.getRankPrefix() + sk.getDisplayName(), sk.getKills()));
                    place++;
                }

                user.msg("");

                if (user.giveRandomLootBoxAtEndOfTheGame()) {
                    user.msg("");
                    user.sendCenteredMessage("&7&oA Mystery Box appeared and you managed to pick it up!");
                }

                user.msg("");

                if (!user.isSpectating())
                    user.getInventory().clear();
            }
        } catch (Exception e) {
            MinigameCore.quickSentryCapture(e);
        }

        // The transfer is delayed by 300 and the shutdown by 400, so players are moved before the
        // core shuts down.
        Schedulers.runTaskLater(() -> {
            for (Player p : Bukkit.getOnlinePlayers()) {

                API.getPandaAPI().sendPlayerToServer(
                    p,
                    random(),
                    ConnectionType.LOBBY
                );

            }
        }, 6 * 50);

        Schedulers.runTaskLater(MinigameCore::shutdown, 400);
    }

    /**
     * Each call builds a fresh list and Random and returns one of the three names with equal
     * chance.
     */
    public String random() {
        ArrayList<String> r = new ArrayList<>();
        r.add("bedwars");
        r.add("skywars");
        r.add("thebridge");
        return r.get(new Random().nextInt(r.size()));
    }

    public List<HalloweenUser> getTopKills(int size) {

        List<HalloweenUser> topKills = new ArrayList<>();

        for (HalloweenUser user : Users.getUserList(HalloweenUser.class)) {
            if (user.isSpectating()) {
                continue;
            }
            topKills.add(user);
        }

        // Sorts by kills, highest first; kills of 5, 12 and 8 become 12, 8, 5.
        topKills.sort((o1, o2) -> o2.getKills() - o1.getKills());

        // Caps the result at size; if fewer non-spectators exist, the list is shorter.
        return topKills.stream().limit(size).collect(Collectors.toList());
    }

    @Override
    public HalloweenGameTeam getFirstEmpty() {
        return defaultTeam;
    }


    /**
     * Returns the mutable list itself, so changes made by callers change the stored spawns.
     */
    public ArrayList<Location> getPlayerSpawns() {
        return playerSpawns;
    }
}
