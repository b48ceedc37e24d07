/*
 * Declares a BedWars recap type that adds nothing beyond Recapable.
 */
package net.fenvolix.minigames.bedwars.handler;

import net.fenvolix.minigames.core.recap.Recapable;

public class GameBedWarsRecap extends Recapable {

}
