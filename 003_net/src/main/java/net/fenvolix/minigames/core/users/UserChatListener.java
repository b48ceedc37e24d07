package net.fenvolix.minigames.core.users;

import lombok.RequiredArgsConstructor;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * The chat format before the game starts, while the players wait in the game's lobby, e.g.
 * "&7[12] &a[RANK_1] Steve: &fhello". Once the game runs, the team chat formats the messages.
 */
@RequiredArgsConstructor
public class UserChatListener implements Listener {

    /**
     * Whether the rank's prefix stands in front of the name.
     */
    private final boolean showRank;
    /**
     * Whether the name has the rank's colour rather than grey.
     */
    private final boolean showRankColor;
    /**
     * Whether the games level stands in front of everything.
     */
    private final boolean showGamesLevel;

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // Outside the pre-game the format is left as it is, for the team chat to set.
        if (!GameState.isPreGame()) return;

        GameUser user = Users.getUser(e.getPlayer(), GameUser.class);
        // A player without a GameUser keeps the default format.
        if (user == null) return;

        StringBuilder format = new StringBuilder();
        if (showGamesLevel) format.append("&7[").append(user.getGamesLevel()).append("] ");
        if (showRank) format.append(user.getRankPrefix());
        format.append(showRankColor ? user.getRankColor() : "&7");
        // "%2$s" is where the event puts the message. It is not part of the coloured text, so '&'
        // in a message stays as typed.
        format.append(user.getDisplayName()).append("&7: ").append(user.getChatColor()).append("%2$s");

        // Colour codes are translated once, on the whole format.
        e.setFormat(Utils.color(format.toString()));
    }
}
