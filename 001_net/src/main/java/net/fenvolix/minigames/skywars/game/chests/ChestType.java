package net.fenvolix.minigames.skywars.game.chests;

/**
 * The kinds of chest loot. Each holds the loot table of the active mode, which every mode sets on
 * enable.
 */
public enum ChestType {
    ARMOR(true), WEAPONS(true), FILL_UP(false), MID(false), MID_FILL(false), ISLAND_FILL(false), DEFAULT(false);

    /**
     * Armor and weapon chests hold only gear, so solo island chests of these kinds are topped up
     * from FILL_UP.
     */
    private final boolean fillup;
    /**
     * Null until a mode sets it. An enum constant holds it, so one table serves every chest of
     * this kind.
     */
    private GameChest gameChest;

    ChestType(boolean fillup) {
        this.fillup = fillup;
    }

    public GameChest getGameChest() {
        return gameChest;
    }

    public void setGameChest(GameChest gameChest) {
        this.gameChest = gameChest;
    }

    public boolean needsFillup() {
        return fillup;
    }
}
