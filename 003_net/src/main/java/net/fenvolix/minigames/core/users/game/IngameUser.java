package net.fenvolix.minigames.core.users.game;

import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.contracts.ContractUser;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.core.users.game.brains.IngameBrainUser;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * A player of a game server: team, board, coins, brains, contract jobs and cosmetics of the game,
 * and the state of the running game such as spectating and the last move.
 */
public interface IngameUser extends GameUser, TeamUser, ScoreboardUser, IngameBrainUser, IngameCosmeticUser, ContractUser {

    int getCoins();

    /**
     * The coins earned this game, or all the player has when false.
     */
    int getCoins(boolean session);

    void setCoins(int coins);

    /**
     * Adds coins of the game, raised by the player's active coin boosters.
     */
    void addCoinsGame(int amount);

    /**
     * Adds coins of the game, raised by the player's active coin boosters when boosted.
     */
    void addCoinsGame(int amount, boolean boosted);

    /**
     * The kills in this mode in total.
     */
    int getKills();

    /**
     * The kills this game, or in this mode in total when false.
     */
    int getKills(boolean session);

    /**
     * The text for the {stat} of a statistic kill message: the player's kills.
     */
    default String getStatisticKillMessage() {
        // Uses the total kills in the mode, not those of this game.
        return Utils.format(getKills());
    }

    /**
     * The deaths this game, or in this mode in total when false.
     */
    int getDeaths(boolean session);

    void setSpectating(boolean spectating);

    /**
     * The win streak the player had before this game, or -1 once it was lost by leaving.
     */
    int getPreviousWinStreak();

    void setPreviousWinStreak(int previousStreak);

    /**
     * When the player last moved to another block, in epoch milliseconds; null before the first
     * move.
     */
    Long getLastMoved();

    void setLastMoved(Long lastMoved);

    /**
     * Where the player was when the last move was counted.
     */
    Location getLastCheckedLocation();

    void setLastCheckedLocation(Location lastCheckedLocation);

    /**
     * Sends the player, found idle at the given time, to the lobby.
     */
    void sendAfkKick(long time);

    /**
     * Whether the player may still find a loot box at the end of this game.
     */
    void setRandomLootBoxAtEndOfTheGame(boolean randomLootBoxAtEndOfTheGame);

    /**
     * Marks a player who joined through the spectate command.
     */
    void setFromSpectateCommand(boolean fromSpectateCommand);

    /**
     * Gives the spectator items of the game engine.
     */
    void giveSpectatorTools();

    /**
     * Applies the settings of a private game to the player, e.g. its potion effects; nothing on a
     * public server.
     */
    default void applyPrivategameEffects() {
        // Without a private game no settings are applied at all.
        if (PolarMinigame.getPrivateGame() == null) return;

        // Each setting of the private game applies itself to this user.
        API.getPrivateGameAPI().getSettings().forEach(setting -> setting.applyTo(this));
    }

    /**
     * Whether the player plays for trophies this game.
     */
    boolean isPlayingRanked();

    void setPlayingRanked(boolean playingRanked);

    void setHelmet(ItemStack helmet);

    void setHelmet(ItemBuilder helmet);

    void setChestplate(ItemStack chestplate);

    void clearArmor();

    /**
     * The users of the players within the distances on each axis, without this player.
     */
    List<User> getNearbyUser(double x, double y, double z);

    /**
     * The users of the given type within the distances on each axis, without this player.
     */
    <T> List<T> getNearbyUser(double x, double y, double z, Class<T> type);

    /**
     * Queues the reward of the Halloween game for the lobby.
     */
    void addHalloweenQueue();

    /**
     * Unlocks the in-game cosmetic with the id for the game type, here when this server runs that
     * game and otherwise through the queue.
     */
    void addUnlockedCosmetic(GameType mode, int cosmeticId);
}
