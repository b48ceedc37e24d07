package net.fenvolix.minigames.core.game.common.rejoin;

import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.core.users.game.RejoinUser;

/**
 * Checks against the rejoin deadline stored in RejoinServerInfo.
 */
public final class RejoinUtils {

    /**
     * How long a user who left a running game may rejoin it.
     */
    public static final long REJOIN_DURATION = TimeUnit.MINUTES.toMillis(5);

    private RejoinUtils() {
    }

    /**
     * True while the user's rejoin deadline has not passed.
     */
    public static boolean canRejoin(RejoinUser user) {
        RejoinServerInfo info = user.getRejoinServerInfo();
        // No stored info means no rejoin. The deadline millisecond itself still counts.
        return info != null && System.currentTimeMillis() <= info.getUntil();
    }
}
