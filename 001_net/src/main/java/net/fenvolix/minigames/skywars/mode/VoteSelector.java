/*
 * Builds a three-row vote menu with one button for each type in SkyWarsVoteType.CACHE, its lore
 * showing that type's current vote total. A click, unless refused, adds the vote to the type,
 * records it in the static currentVote map keyed by player name, broadcasts it and refreshes the
 * menu. Because the map is static, every menu instance shares the same vote records.
 */
package net.fenvolix.minigames.skywars.mode;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Sound;

/**
 * The game type vote menu, opened by the vote item; the item lore shows live vote totals.
 */
public class VoteSelector extends FenvolixMenu {

    /**
     * Each voter's current vote by player name.
     */
    private static final Map<String, SkyWarsVoteType> currentVote = new HashMap<>();

    /**
     * Hands out the live map itself, so callers see and can change the same records the menu uses.
     */
    public static Map<String, SkyWarsVoteType> getCurrentVote() {
        return currentVote;
    }

    public VoteSelector() {
        super("Vote for game type", 3);
    }

    /**
     * Installs the button-building handler first and only then opens the menu for the user.
     */
    public void open(SkyUser user) {
        setUpdateHandler(() -> {
            // One button per cached type, placed at the type's own slot; its lore reads getVotes
            // at build time.
            for (SkyWarsVoteType type : SkyWarsVoteType.CACHE) {
                addMenuClick(new ItemBuilder(type.getMaterial()).setName("&e&l" + type.getName())
                        .addLoreLines(type.getDesc())
                        .addLoreLines("", " &8▪ &7Votes: &e" + type.getVotes(), "", "&a&lClick &7to vote")
                        .toItemStack(), clickType -> {
                    // Once the game is running, clicks do nothing and send no message.
                    if (GameState.getState() == GameState.IN_GAME) {
                        return;
                    }
                    // A positive value from the voteDelay timer blocks the click; the timer is set
                    // below to now plus 5000 ms.
                    if (user.getLastTicked("voteDelay") > 0) {
                        user.msg(MinigameCore.getErrorPrefix() + "&7Please wait before voting again.");
                        user.playSound(Sound.ENDERMAN_TELEPORT);
                        return;
                    }
                    // Only a repeat vote for the same type is refused; picking a different type
                    // passes and replaces the entry.
                    if (currentVote.get(user.getName()) == type) {
                        user.msg(MinigameCore.getErrorPrefix() + "&7You already voted for this mode.");
                        user.playSound(Sound.ENDERMAN_TELEPORT);
                        return;
                    }
                    // 5 seconds between two votes
                    user.setLastTicked("voteDelay", System.currentTimeMillis() + 5000L);
                    // The type is credited before the map is updated, so the map always names the
                    // last type credited.
                    type.addVote(user);
                    currentVote.put(user.getName(), type);
                    user.playSound(Sound.ORB_PICKUP);
                    MinigameCore.getGameEngine().broadcast(user.getRankPrefix() + user.getName() + " &7voted for " + type.getBroadcastName() + "&7.");
                    // Refreshes the open menu so the lore totals reflect this vote.
                    update();
                }, type.getSlot());
            }
        });
        openMenu(user);
    }
}
