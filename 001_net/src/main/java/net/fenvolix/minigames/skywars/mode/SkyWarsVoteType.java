package net.fenvolix.minigames.skywars.mode;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Material;

/**
 * The game types players vote for before the start; the start plays the highest voted one.
 * Slots, icons and descriptions are inferred from the lunatic vote.
 */
public enum SkyWarsVoteType {
    NORMAL(11, Material.CHEST, "Normal Mode", "&a&lNORMAL MODE", new String[]{"", "&7Play the regular &aSkyWars", "&7with normal chest loot."}),
    LUNATIC(13, Material.GOLDEN_APPLE, "Lunatic Mode", "&d&lLUNATIC MODE", new String[]{"", "&7In Lunatic mode the chests hold", "&7overpowered items and special", "&7weapons of the gods."}),
    EXTREME(15, Material.ENDER_CHEST, "Extreme Mode", "&c&lEXTREME MODE", new String[]{"", "&7In Extreme mode you will", "&7play the even more &cextreme&7 version", "&7of &d&lLunatic&7. More overpowered chest items", "&7and random spawning crates at mid.", "&7Extreme means more chaos!"});

    /**
     * Declaration order, which decides ties in getHighestVoted.
     */
    public static final SkyWarsVoteType[] CACHE = values();

    /**
     * Keyed by player name; a donator's vote weighs 2, any other 1.
     */
    private final Map<String, Integer> votes = new HashMap<>();
    /**
     * Menu slot of the type's icon.
     */
    private final int slot;
    private final Material material;
    private final String name;
    private final String broadcastName;
    private final String[] desc;

    SkyWarsVoteType(int slot, Material material, String name, String broadcastName, String[] desc) {
        this.slot = slot;
        this.material = material;
        this.name = name;
        this.broadcastName = broadcastName;
        this.desc = desc;
    }

    /**
     * A player holds at most one vote across all types.
     */
    public static void removeVotes(SkyUser user) {
        for (SkyWarsVoteType type : CACHE) {
            type.votes.remove(user.getName());
        }
    }

    /**
     * The type with the largest vote total; ties go to the type listed first, no votes give
     * NORMAL. With log set the totals are written to the log.
     */
    public static SkyWarsVoteType getHighestVoted(boolean log) {
        // Starts at NORMAL, the first type, and replaces it only on a strictly larger total.
        SkyWarsVoteType highest = NORMAL;
        for (SkyWarsVoteType type : CACHE) {
            if (type.getVotes() > highest.getVotes()) highest = type;
            if (log) Logger.log("Votes for " + type.name() + ": " + type.getVotes());
        }
        return highest;
    }

    public void addVote(SkyUser user) {
        // Removing first moves a player's vote: voting for another type takes it from the old one.
        removeVotes(user);
        // Two players with the same name share one entry; a donator on LUNATIC (2) outweighs one
        // player on NORMAL (1).
        votes.put(user.getName(), user.isDonator() ? 2 : 1);
    }

    public int getVotes() {
        // Summed on every call; nothing keeps a running total.
        int total = 0;
        for (int vote : votes.values()) {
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

    public String getBroadcastName() {
        return broadcastName;
    }

    public String[] getDesc() {
        return desc;
    }
}
