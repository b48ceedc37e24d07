package net.fenvolix.minigames.api.user.types;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Player;

/**
 * A player of a minigame server: stats, rank, level and loot boxes.
 */
public interface GameUser extends StatsUser, GlobalUser {

    boolean isOnline();

    Player getPlayer();

    boolean isSpectating();

    Rank getRank();

    boolean isStaff();

    boolean isDonator();

    boolean isIgnoring(String name);

    /**
     * Whether the user plays under a nickname.
     */
    boolean isDisguised();

    /**
     * The nickname the user plays under, which is the name when not disguised.
     */
    String getNickedName();

    int getGamesLevel();

    /**
     * The experience gathered this game, or in total when false.
     */
    int getGamesExperience(boolean session);

    /**
     * Adds experience, raised by the user's active experience boosters.
     */
    void addGamesExperience(int amount);

    /**
     * A null rarity means a random one, which the overloads below rely on.
     */
    void addLootBoxToQueue(int amount, Rarity rarity);

    /**
     * Queues loot boxes of a random rarity.
     */
    default void addLootBoxToQueue(int amount) {
        // The cast picks the Rarity overload over the boolean one.
        addLootBoxToQueue(amount, (Rarity) null);
    }

    /**
     * Queues loot boxes, those of the seasonal event when event is set (inferred).
     */
    default void addLootBoxToQueue(int amount, boolean event) {
        addLootBoxToQueue(amount, event ? Rarity.EVENT : null);
    }

    /**
     * Rolls the chance of a loot box found at the end of a game and queues the box on success.
     *
     * @return whether a box was found
     */
    boolean giveRandomLootBoxAtEndOfTheGame();

    /**
     * The rank's prefix in front of a name, e.g. "&a[RANK_1] ", or the plain grey of players
     * without a rank.
     */
    String getRankPrefix();

    /**
     * The rank's colour code, e.g. "&a".
     */
    String getRankColor();

    /**
     * The colour of this user's chat messages.
     */
    String getChatColor();

    /**
     * The colour of this user's chat messages, with the given colour for ranked players.
     */
    String getChatColor(String rankedColor);

    /**
     * Shows this user's rank prefix and suffix above their head to every player.
     */
    void adjustNameTag();

    /**
     * Whether the user may rate the map now: given at the end of a game, taken by a rating.
     */
    boolean isMapVoteAllowed();

    void setMapVoteAllowed(boolean mapVoteAllowed);
}
