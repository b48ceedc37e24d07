package net.fenvolix.minigames.skywars.mode.lunatic.item.effect;

import net.fenvolix.minigames.core.game.events.GamePlayerDeathEvent;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

/**
 * A chestplate that takes revenge for its wearer: whoever kills the wearer is struck by lightning
 * and set on fire (inferred from the name).
 */
public class RevengeChestplate implements Listener {

    public static final String name = Utils.color("&4&lRevenge Chestplate");

    @EventHandler
    public void onDeath(GamePlayerDeathEvent e) {
        ItemStack chestplate = e.getUser().getInventory().getChestplate();
        if (e.getKiller() == null || chestplate == null || !chestplate.hasItemMeta() || !name.equals(chestplate.getItemMeta().getDisplayName())) return;

        e.getKiller().getWorld().strikeLightningEffect(e.getKiller().getLocation());
        e.getKiller().damage(4.0);
        e.getKiller().setFireTicks(60);
    }
}
