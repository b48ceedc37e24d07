package net.fenvolix.minigames.core.missions.data;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.util.rank.Rank;

/**
 * A daily mission: reach the amount of its job to earn its coins. A mission without a game type
 * is offered in every game; missions are stored by id.
 */
public enum Mission implements Identifiable {

    /**
     * The arguments are id, name, game type (null for all), job, amount and coins. Ids are what
     * gets stored, so each must stay unique and fixed.
     */
    PLAY_GAMES(1, "Dedicated Player", null, MissionJob.PLAY_GAME, 3, 100),
    VOTE(2, "Supporter", null, MissionJob.VOTE, 1, 150),
    BEDWARS_BED_DESTROY(3, "Bed Breaker", GameType.BEDWARS, MissionJob.BEDWARS_BED_DESTROY, 3, 150),
    BEDWARS_FINAL_KILL(4, "Finisher", GameType.BEDWARS, MissionJob.BEDWARS_FINAL_KILL, 5, 150),
    BEDWARS_PICKUP_DIAMOND(5, "Diamond Collector", GameType.BEDWARS, MissionJob.BEDWARS_PICKUP_DIAMOND, 20, 100),
    BEDWARS_PICKUP_EMERALD(6, "Emerald Collector", GameType.BEDWARS, MissionJob.BEDWARS_PICKUP_EMERALD, 10, 100),
    BEDWARS_USE_FIREBALL(7, "Fire Starter", GameType.BEDWARS, MissionJob.BEDWARS_USE_FIREBALL, 10, 100),
    BEDWARS_USE_FIREBALL_GAME(8, "Pyromaniac", GameType.BEDWARS, MissionJob.BEDWARS_USE_FIREBALL_GAME, 5, 150),
    BEDWARS_USE_GOLEMS(9, "Golem Army", GameType.BEDWARS, MissionJob.BEDWARS_USE_GOLEMS, 3, 100),
    BEDWARS_USE_SILVERFISH(10, "Pest Control", GameType.BEDWARS, MissionJob.BEDWARS_USE_SILVERFISH, 5, 100),
    BEDWARS_USE_SILVERFISH_GAME(11, "Infestation", GameType.BEDWARS, MissionJob.BEDWARS_USE_SILVERFISH_GAME, 3, 150);

    /**
     * values() returns a new copy on every call. This single copy is shared by everyone, so it
     * must not be modified.
     */
    public static final Mission[] CACHE = values();

    private final int id;
    private final String name;
    private final GameType gameType;
    private final MissionJob job;
    private final int amount;
    private final int coins;

    Mission(int id, String name, GameType gameType, MissionJob job, int amount, int coins) {
        this.id = id;
        this.name = name;
        this.gameType = gameType;
        this.job = job;
        this.amount = amount;
        this.coins = coins;
    }

    /**
     * Null when no stored id matches.
     */
    public static Mission getById(int id) {
        // A linear scan over the missions. An unknown id gives null, and the column reader drops
        // that entry.
        for (Mission mission : CACHE) {
            if (mission.id == id) return mission;
        }
        return null;
    }

    /**
     * True when the mission is offered on a server of the given game type.
     */
    public boolean isFor(GameType gameType) {
        // When the given game type is null, only missions without a game type match.
        return this.gameType == null || this.gameType == gameType;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public MissionJob getJob() {
        return job;
    }

    public int getAmount() {
        return amount;
    }

    public int getCoins() {
        return coins;
    }

    /**
     * The rank a player needs for this mission; null when any rank may take it.
     */
    public Rank getNeededRank() {
        return null;
    }
}
