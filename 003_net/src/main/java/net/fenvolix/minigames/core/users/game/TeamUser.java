package net.fenvolix.minigames.core.users.game;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.game.team.Team;

/**
 * A user who plays in a team of the game.
 */
public interface TeamUser extends User {

    /**
     * May be null; TabList then falls back to the rank prefix.
     */
    Team<?> getTeam();

    void setTeam(Team team);

    boolean hasTeam();

    boolean areTeamMates(TeamUser user);
}
