package net.fenvolix.minigames.lobby.core.handlers;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.fenvolix.minigames.corelobby.addons.leaderboard.type.ILeaderboard;

/**
 * The lobby's leaderboard holograms, which every user is shown when near them.
 */
@Getter
public class LeaderboardsHandler {

    private final List<ILeaderboard> leaderboards = new ArrayList<>();
}
