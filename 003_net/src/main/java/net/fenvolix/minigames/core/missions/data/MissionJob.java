package net.fenvolix.minigames.core.missions.data;

/**
 * What a mission counts. Jobs ending in _GAME count within a single game: their missions need the
 * whole amount in one game.
 */
public enum MissionJob {

    PLAY_GAME(false),
    VOTE(false),
    BEDWARS_BED_DESTROY(false),
    BEDWARS_FINAL_KILL(false),
    BEDWARS_PICKUP_DIAMOND(false),
    BEDWARS_PICKUP_EMERALD(false),
    BEDWARS_USE_FIREBALL(false),
    BEDWARS_USE_FIREBALL_GAME(true),
    BEDWARS_USE_GOLEMS(false),
    BEDWARS_USE_SILVERFISH(false),
    BEDWARS_USE_SILVERFISH_GAME(true);

    private final boolean singleGame;

    MissionJob(boolean singleGame) {
        this.singleGame = singleGame;
    }

    /**
     * True when the count starts again with each game.
     */
    public boolean isSingleGame() {
        // When true, addProgress keeps the best game's count instead of a running total. Only the
        // two _GAME jobs set it.
        return singleGame;
    }
}
