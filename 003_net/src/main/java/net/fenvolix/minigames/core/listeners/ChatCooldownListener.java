/*
 * Rate-limits chat for ordinary players. A message that passes stores a deadline under the
 * "chatCooldown" key. Later messages are cancelled, with a wait notice, while that key still reads
 * above zero. Users at RANK_4 or above, staff, and holders of the RANK_3 permission skip the
 * cooldown entirely.
 */
package net.fenvolix.minigames.core.listeners;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatCooldownListener implements Listener {

    private static final String COOLDOWN = "chatCooldown";

    /**
     * LOWEST priority makes the cancellation happen before other chat listeners handle the
     * message.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent e) {
        GameUser user = Users.getUser((Entity) e.getPlayer(), GameUser.class);
        if (user == null || user.getRank() == null) {
            return;
        }

        if (user.getRank().getId() >= Rank.RANK_4.getId() || user.isStaff() || user.hasPermission(Rank.RANK_3.getPermission())) {
            return;
        }

        if (user.getLastTicked(COOLDOWN) > 0) {
            if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
                user.msg(MinigameCore.getWarningPrefix() + "Please wait &e&l"
                        + user.formatLastTicked(user.getLastTicked(COOLDOWN), 1) + "&7 seconds before sending a message again.");
            } else {
                // Servers that are not FENVOLIX get a plain red notice instead of the warning
                // prefix.
                user.msg("&c► Please wait " + user.formatLastTicked(user.getLastTicked(COOLDOWN), 1) + " seconds before sending a message again.");
            }

            e.setCancelled(true);
            return;
        }
        // The stored value is an absolute time in milliseconds: 1000 ms ahead for donators and
        // 3000 ms for everyone else. A non-donator speaking at time T is blocked until T+3000.
        // Blocked attempts return early, so they never push the deadline further out.
        user.setLastTicked(COOLDOWN, System.currentTimeMillis() + (user.isDonator() ? 1000 : 3_000));
    }

}
