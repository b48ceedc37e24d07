/*
 * A statistics time window with an id and a name, which decides whether a time given in seconds
 * counts toward it.
 */
package net.fenvolix.minigames.api.stats.time;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

public interface StatInterval extends Identifiable, Nameable {

    boolean checkTimeInterval(long timeSeconds);

    @Override
    int getId();

    @Override
    String getName();
}
