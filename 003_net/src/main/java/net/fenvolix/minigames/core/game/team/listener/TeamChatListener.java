/*
 * Formats and routes player chat by game state and team. Messages from players with no IngameUser
 * are dropped, and flagged messages are refused with a notice. Players who ignore the sender are
 * removed as recipients. Lobby and starting phases stop there. Spectators and team-less players
 * are hidden from non-spectating in-game users, and in team modes plain messages reach teammates
 * only unless prefixed with "!". In the END state the handler returns at once, so chat passes
 * unchanged.
 */
package net.fenvolix.minigames.core.game.team.listener;

import lombok.RequiredArgsConstructor;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

@RequiredArgsConstructor
public class TeamChatListener implements Listener {

    private final TeamChatFormatter formatter;

    @EventHandler
    public void onChat(final AsyncPlayerChatEvent e) {
        final Player p = e.getPlayer();
        IngameUser user = Users.getUser(p, IngameUser.class);

        // This check comes before the user lookup, so at END even players without an IngameUser
        // can chat.
        if (GameState.getState() == GameState.END)
            return;

        if (user == null) {
            e.setCancelled(true);
            return;
        }

        if (Utils.containsInvalidChars(e.getMessage())) {
            user.msg("&c&lCan not send message.&c Your message has been flagged by our filter and will not be sent.");
            e.setCancelled(true);
            return;
        }

        // The check uses the sender's name and removes each ignoring user's Player from the
        // recipient set.
        for (GameUser online : Users.getUserList(GameUser.class)) {
            if (online.isIgnoring(e.getPlayer().getName()))
                e.getRecipients().remove(online.getPlayer());
        }

        if (GameState.getState() == GameState.IN_LOBBY ||
                GameState.getState() == GameState.STARTING) return;

        // Every non-spectating in-game user is removed; recipients without an IngameUser stay.
        if (user.isSpectating() || user.getTeam() == null) {
            for (IngameUser on : Users.getUserList(IngameUser.class)) {
                if (on.isSpectating()) continue;
                e.getRecipients().remove(on.getPlayer());
            }
            // The name is built into the format while %2$s stands for the message, the second
            // argument of the chat event's format.
            e.setFormat(Utils.color(((MinigameCore.getServerType() == ServerType.FENVOLIX) ? "&7[SPEC]" : "&8<&7&lSpectator&8>")
                    + " &f" + user.getDisplayName() + ": &7" + "%2$s"));
            return;
        }

        final Team team = user.getTeam();

        // Team-only chat needs both teams larger than one and the team chat setting; otherwise
        // everyone gets the global format.
        if (MinigameCore.getTeamManager().getTeamSize() > 1 && GameSetting.USING_TEAM_CHAT.isEnabled()) {
            if (e.getMessage().startsWith("!")) {
                // Since the message starts with "!", replaceFirst removes that leading one: "!gg
                // all" becomes "gg all".
                e.setMessage(e.getMessage().replaceFirst("!", ""));
                e.setFormat(Utils.color(formatter.formatGlobal(team, user)));
            } else {
                // Removes every in-game user for whom areTeamMates is false, so recipients outside
                // the user list still receive it.
                for (IngameUser on : Users.getUserList(IngameUser.class)) {
                    if (!user.areTeamMates(on))
                        e.getRecipients().remove(on.getPlayer());
                }

                e.setFormat(Utils.color(formatter.formatTeam(team, user)));
            }
        } else {
            e.setFormat(Utils.color(formatter.formatGlobal(team, user)));
        }
    }
}
