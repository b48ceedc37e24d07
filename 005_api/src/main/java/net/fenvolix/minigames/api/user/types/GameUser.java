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

    int getGamesLevel();

    /**
     * The experience gathered this game, or in total when false.
     */
    int getGamesExperience(boolean session);

    void addLootBoxToQueue(int amount, Rarity rarity);

    void giveRandomLootBoxAtEndOfTheGame();
}
