/*
 * Declares server-side operations: shutting down, updating player counts, status and state,
 * sending players to other servers, activating boosters, and registering handlers for booster,
 * leaderboard and force-queue messages. Only the signatures are given here, with no
 * implementation.
 */
package net.fenvolix.minigames.api.panda;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.user.types.GlobalUser;

import org.bukkit.entity.Player;

public interface PandaAPI {

    /**
     * The no-argument shutdown passes null as the text, leaving any handling of a missing message
     * to the implementation.
     */
    default void shutdownServer() {
        shutdownServer(null);
    }

    void shutdownServer(final String textComponent);

    boolean isShuttingDownAfter();

    void update(int updatePlayers);

    void update(ServerStatus newStatus);

    void update(int updatePlayers, ServerStatus newStatus);

    void updateCurrentState(String currentState);

    void setStatus(ServerStatus status);

    ServerStatus getStatus();

    PandaServerInfo getMe();

    void updateStartupUp();

    void setPrivateGame(boolean privateGame);

    void serverInstanceStartup();

    void serverInstanceShutdown();

    void sendPlayerToServer(final Player player, final String server);

    void sendPlayerToServer(final Player player, final String server, final ConnectionType connectionType);

    void activateBooster(GlobalUser globalUser, Booster booster);

    void registerBoosterMessage(Supplier<Void> handler);

    void registerLeaderboardMessage(Runnable handler);

    void registerForceQueueMessage(Consumer<ForceQueue> handler);

    void forceQueue(String target);

    void onServerRefreshDone();

}
