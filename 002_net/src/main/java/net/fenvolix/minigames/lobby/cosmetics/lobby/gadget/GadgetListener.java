package net.fenvolix.minigames.lobby.cosmetics.lobby.gadget;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Casts the active gadget when its user right-clicks holding the gadget slot, unless the gadget
 * is still cooling down or the user is doing a parkour or fighting.
 */
public class GadgetListener implements Listener {

    /**
     * Epoch milliseconds at which each user's gadget may be cast again.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Left clicks and physical actions never cast.
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
        if (user == null || e.getItem() == null || e.getPlayer().getInventory().getHeldItemSlot() != AbstractGadget.SLOT
                || !(user.getActiveGadget() instanceof AbstractGadget)) return;
        // Cancelled before the parkour and fight check, so the held gadget item is never used
        // normally, even when the cast is refused.
        e.setCancelled(true);
        if (user.isParkouring() || user.isPvping()) return;

        // A user with no entry counts as 0, so left is negative and the cast goes ahead.
        long left = cooldowns.getOrDefault(user.getUniqueId(), 0L) - System.currentTimeMillis();
        if (left > 0) {
            // Rounds up to whole seconds: 1500 ms left shows 2 seconds, 200 ms shows 1.
            user.msg(MinigameCore.getErrorPrefix() + "&7You can use this gadget again in &c" + (left / 1000 + 1) + " seconds&7.");
            user.playSound(Sound.ENDERMAN_TELEPORT, 1F, 0F);
            return;
        }
        AbstractGadget gadget = (AbstractGadget) user.getActiveGadget();
        if (gadget.onCast(user)) {
            // Only a cast that worked starts the cooldown; a failed one can be retried at once.
            cooldowns.put(user.getUniqueId(), System.currentTimeMillis() + gadget.getCooldownInMillis());
        }
    }
}
