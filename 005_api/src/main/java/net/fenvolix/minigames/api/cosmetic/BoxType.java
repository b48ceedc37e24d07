package net.fenvolix.minigames.api.cosmetic;

/**
 * A kind of loot box, such as the lobby box or a seasonal one.
 */
public interface BoxType {

    /**
     * The box's display name, e.g. "Halloween Loot Box".
     */
    String getBoxName();

    /**
     * The constant's name, e.g. "HALLOWEEN".
     */
    String name();
}
