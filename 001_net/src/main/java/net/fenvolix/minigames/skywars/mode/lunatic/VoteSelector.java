/*
 * Shows a menu with one clickable entry per Lunatic vote type, each showing its live weighted vote
 * total. A click is rejected during IN_GAME, while the voter's delay is still active, or when it
 * repeats the player's current choice. Otherwise it records the vote in VoteLunaticType, remembers
 * the choice in the shared currentVote map, broadcasts it and redraws the menu.
 */
package net.fenvolix.minigames.skywars.mode.lunatic;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.menu.MenuClick;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

public class VoteSelector extends FenvolixMenu {

    /**
     * Static and keyed by player name, so every menu instance shares it. It only remembers each
     * player's latest choice, for the duplicate check, while the weighted counts live in
     * VoteLunaticType.
     */
    private static final Map<String, VoteLunaticType> currentVote = new HashMap<>();
    public static Map<String, VoteLunaticType> getCurrentVote() {
        return currentVote;
    }

    public VoteSelector() {
        super("Vote for game type", 3);
    }

    public void open(SkyUser user) {
        // The handler rebuilds every entry, so each update() call shows fresh vote totals from
        // getVotes.
        setUpdateHandler(() -> {
            for (VoteLunaticType type : VoteLunaticType.CACHE) {
                addMenuClick(new ItemBuilder(type.getMaterial()).setName("&e&l" + type.getName())
                        .addLoreLines(type.getDesc())
                        .addLoreLines("", " &8▪ &7Votes: &e" + type.getVotes(), "", "&a&lClick &7to vote")
                        .toItemStack(), new MenuClick() {
                    @Override
                    public void onItemClick(ClickType t) {
                        if (GameState.getState() == GameState.IN_GAME) {
                            return;
                        }
                        if (user.getLastTicked("voteDelay") > 0) {
                            user.msg(MinigameCore.getErrorPrefix() + "&7Please wait before voting again.");
                            user.playSound(Sound.ENDERMAN_TELEPORT);
                            return;
                        }
                        // A repeat vote for the same mode is rejected before the delay is set, so
                        // it does not start a new wait.
                        if (VoteSelector.getCurrentVote().containsKey(user.getName()) && VoteSelector.getCurrentVote().get(user.getName()) == type) {
                            user.msg(MinigameCore.getErrorPrefix() + "&7You already voted for this mode.");
                            user.playSound(Sound.ENDERMAN_TELEPORT);
                            return;
                        }
                        // Stores the current time plus 5000 ms under "voteDelay", which starts the
                        // five-second wait between votes.
                        user.setLastTicked("voteDelay", System.currentTimeMillis() + 5000L);
                        type.addVote(user);
                        user.playSound(Sound.ORB_PICKUP);
                        VoteSelector.getCurrentVote().put(user.getName(), type);
                        // The broadcast text depends only on whether the type is NORMAL, so any
                        // other type is announced as EXTREME MODE.
                        MinigameCore.getGameEngine().broadcast(user.getRankPrefix() + user.getName() + " &7voted for " + ((type == VoteLunaticType.NORMAL) ? "&d&lNORMAL MODE&7." : "&c&lEXTREME MODE&7."));
                        // Redraws the menu so the new totals appear right after the click.
                        VoteSelector.this.update();
                    }
                }, type.getSlot());
            }
        });
        openMenu(user);
    }
}
