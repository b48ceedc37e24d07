/*
 * Marker type joining an integer id and a name into one statistic type.
 */
package net.fenvolix.minigames.api.stats.type;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

public interface Stat extends Identifiable, Nameable {
}
