/*
 * Builds the Mailman menu from the lobby type's delivery manager and the user's pending special
 * cosmetics, refilling it through the update handler. Each delivery's icon either invites a pickup
 * or shows the wait, both worked out by its DeliveryTime from the user's deliveries map. A pickup
 * stamps the current time into that map before handing out the reward, then the menu is refreshed.
 */
package net.fenvolix.minigames.lobby.addons.mailman;

import java.util.HashMap;
import java.util.List;

import net.fenvolix.minigames.api.cosmetic.ingame.MenuableIngameCosmetic;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.core.utils.time.DurationFormatter;
import net.fenvolix.minigames.lobby.LobbyPlugin;
import net.fenvolix.minigames.lobby.addons.mailman.interfaces.LobbyDelivery;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Sound;

/**
 * The Mailman's menu (/mailman): the lobby's deliveries, picked up once per their period, and the
 * special cosmetics waiting for the user, unlocked by clicking them.
 */
public class DeliveryMenu extends FenvolixMenu {

    private final LobbyUser user;

    public DeliveryMenu(LobbyUser user) {
        super("Mailman", 6);
        this.user = user;
        setUpdateHandler(this::fill);
    }

    public void open() {
        openMenu(user);
    }

    private void fill() {
        for (LobbyDelivery delivery : LobbyPlugin.getLobbyType().getDeliveryManager().getDeliveries()) {
            // Worked out when the menu is filled, so the icon's lore can go stale while the menu
            // stays open.
            boolean available = delivery.getTime().canPickup(delivery.getDelivery(), user);
            ItemBuilder icon = new ItemBuilder(delivery.getIcon().clone()).addLoreLines("", available ? "&a&lClick &7to pick up"
                    : "&7Come back in &e" + DurationFormatter.CONCISE.formatDateDiff(delivery.getTime().getNextPickup(delivery.getDelivery(), user)));

            addMenuClick(icon, type -> {
                // Checked again at click time, since the icon's state dates from the last fill and
                // time may have passed since.
                if (!delivery.getTime().canPickup(delivery.getDelivery(), user)) {
                    user.playSound(Sound.ENDERMAN_TELEPORT);
                    return;
                }
                if (user.getDeliveries() == null) user.setDeliveries(new HashMap<>());
                // The stored time is what DeliveryTime adds its period to: a DAILY pickup at time
                // t becomes available again at t + 86,400,000 ms.
                user.getDeliveries().put(delivery.getDelivery(), new DeliveryTypeInfo(System.currentTimeMillis()));
                delivery.pickup(user);
                user.playSound(Sound.LEVEL_UP);
                update();
            }, firstEmpty(slots));
        }

        List<MenuableIngameCosmetic> cosmetics = user.getCosmeticsToUnlock();
        // A user with nothing waiting sees only the deliveries.
        if (cosmetics == null) return;

        for (MenuableIngameCosmetic cosmetic : cosmetics) {
            // Goes into the next free slot, after the deliveries, which were added first.
            addMenuClick(new ItemBuilder(cosmetic.getIcon().clone()).setName(cosmetic.getRarity().getColor() + cosmetic.getName())
                    .addLoreLines("&7Special delivery!", "", "&a&lClick &7to unlock"), type -> {
                user.addUnlockedCosmetic(cosmetic.getIngameCosmetic());
                user.msg(MinigameCore.getSuccessPrefix() + "You unlocked " + cosmetic.getRarity().getColor() + cosmetic.getName() + "&7!");
                user.playSound(Sound.LEVEL_UP);
                update();
            }, firstEmpty(slots));
        }
    }
}
