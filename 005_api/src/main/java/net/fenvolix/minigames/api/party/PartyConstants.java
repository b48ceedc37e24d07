/*
 * Holds the current and older party channel names as string constants.
 */
package net.fenvolix.minigames.api.party;

public class PartyConstants {

    public static final String CHANNEL = "legacy:party";

    public static final String OLD_CHANNEL = "Party";
}
