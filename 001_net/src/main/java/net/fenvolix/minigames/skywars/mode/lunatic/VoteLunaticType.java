/*
 * Tracks mode votes for Lunatic games, keeping weighted votes per player name on each constant.
 * Voting clears a player's earlier vote from every type before recording the new one, and
 * getHighestVoted turns the summed weights into the chosen mode, with NORMAL as the default.
 */
package net.fenvolix.minigames.skywars.mode.lunatic;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.skywars.core.users.SkyUser;

import org.bukkit.Material;

public enum VoteLunaticType {
    /**
     * The first value is the menu slot VoteSelector places this option in. The string array
     * supplies the lore lines shown under the option.
     */
    NORMAL(11, Material.CHEST, "Normal Mode", new String[]{"", "&7In Normal mode you will", "&7play the regular &d&lLunatic &7style"}),
    EXTREME(15, Material.ENDER_CHEST, "Extreme Mode", new String[]{"", "&7In Extreme mode you will", "&7play the even more &cextreme&7 version", "&7of &d&lLunatic&7. More overpowered chest items", "&7and random spawning crates at mid.", "&7Extreme means more chaos!"}),
    ;
    /**
     * A single shared copy of values(), so loops avoid allocating a new array on each call.
     */
    public static final VoteLunaticType[] CACHE = values();

    /**
     * Removes the player's vote, keyed by name, from every type. It is safe to call when the
     * player has not voted.
     */
    public static void removeVotes(final SkyUser user) {
        for (VoteLunaticType type : VoteLunaticType.CACHE) {
            type.votes.remove(user.getName());
        }
    }

    /**
     * Sums each type's weights and returns the largest total. Types without votes are left out,
     * and if nobody voted the result is NORMAL. For example, one donator on EXTREME (2) against
     * one regular player on NORMAL (1) picks EXTREME. On a tie, the entry met first in HashMap
     * iteration order wins, because only a strictly greater total replaces it.
     */
    public static VoteLunaticType getHighestVoted() {
        boolean noVotes = true;
        HashMap<VoteLunaticType, Integer> gameVotes = new HashMap<>();
        for (VoteLunaticType voteLunaticType : VoteLunaticType.CACHE) {
            if (!voteLunaticType.votes.isEmpty()) {
                noVotes = false;
                gameVotes.putIfAbsent(voteLunaticType, 0);
                for (int vote : voteLunaticType.votes.values()) {
                    gameVotes.put(voteLunaticType, gameVotes.getOrDefault(voteLunaticType, 0) + vote);
                }
            }
        }
        if (noVotes) return NORMAL;
        Map.Entry<VoteLunaticType, Integer> maxEntry = null;
        for (Map.Entry<VoteLunaticType, Integer> entry : gameVotes.entrySet()) {
            if (maxEntry == null || entry.getValue().compareTo(maxEntry.getValue()) > 0) {
                maxEntry = entry;
            }
        }
        return maxEntry != null ? maxEntry.getKey() : NORMAL;
    }

    /**
     * Maps a player name to the weight of that player's vote. Each constant holds its own map, and
     * that map lives for the whole server run.
     */
    private final Map<String, Integer> votes = new HashMap<>();
    private final int slot;
    private final Material material;
    private final String name;
    private final String[] desc;

    VoteLunaticType(int slot, Material material, String name, String[] desc) {
        this.slot = slot;
        this.material = material;
        this.name = name;
        this.desc = desc;
    }

    /**
     * Clearing the player's votes first keeps each player to one vote across all types. Donators
     * count for 2 and everyone else for 1.
     */
    public void addVote(final SkyUser user) {
        removeVotes(user);
        this.votes.put(user.getName(), user.isDonator() ? 2 : 1);
    }

    public int getVotes() {
        int total = 0;
        for (int vote : this.votes.values()) {
            total += vote;
        }
        return total;
    }

    public int getSlot() {
        return slot;
    }

    public Material getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public String[] getDesc() {
        return desc;
    }
}
