/*
 * Builds the chat format strings TeamChatListener applies to all-player and team-only messages.
 */
package net.fenvolix.minigames.core.game.team.listener;

import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.IngameUser;

public interface TeamChatFormatter {

    String formatGlobal(final Team team, final IngameUser sender);

    String formatTeam(final Team team, final IngameUser sender);
}
