/*
 * Holds one constant so every caller shares the same channel string.
 */
package net.fenvolix.minigames.api.spectate;

public class SpectateConstants {

  public static final String CHANNEL = "syneren:spectate";
}
