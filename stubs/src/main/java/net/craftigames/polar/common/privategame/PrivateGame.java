// Stand-in for the polar network controller's net.craftigames.polar.common.privategame.PrivateGame: a game a player
// booked for their own group.
package net.craftigames.polar.common.privategame;

import java.util.UUID;

public interface PrivateGame {
    UUID getOwner();

    void setAllowSpectators(boolean allowSpectators);
}
