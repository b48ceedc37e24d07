/*
 * Draws 24 doors in fixed slots, one per December day, from today's date and the user's deliveries
 * map. A door is shown as opened (stamped this year), openable (December and its day reached) or
 * locked. Clicking an openable, unopened door stamps the time under 1000 plus its day and adds one
 * Christmas loot box.
 */
package net.fenvolix.minigames.lobby.addons.mailman.deliveries.adventcalendar.init;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.util.HashMap;

import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.lobby.addons.mailman.DeliveryTypeInfo;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;

/**
 * The Christmas advent calendar (/christmas): from the 1st to the 24th of December a door opens
 * each day, and each door gives one Christmas loot box once a year (inferred). Opened doors are
 * kept in the user's deliveries under 1000 plus the day.
 */
public class AdventCalendarMenu extends FenvolixMenu {

    private static final int DELIVERY_ID = 1000;
    private static final int DOORS = 24;

    private final LobbyUser user;

    public AdventCalendarMenu(LobbyUser user) {
        super("Advent Calendar", 6);
        this.user = user;
        setUpdateHandler(this::fill);
    }

    public void open() {
        openMenu(user);
    }

    private void fill() {
        LocalDate today = LocalDate.now();
        for (int day = 1; day <= DOORS; day++) {
            // A copy of the loop variable, so the click handler can capture it.
            int door = day;
            // Compared by year, so a stamp from a past year counts as unopened.
            boolean opened = isOpened(door, today.getYear());
            // Missed days stay clickable: on 10 December, doors 1 to 10 are openable.
            boolean openable = today.getMonth() == Month.DECEMBER && today.getDayOfMonth() >= door;

            ItemBuilder icon = opened ? new ItemBuilder(Material.CHEST).setName("&7Day " + door).addLoreLines("&7Already opened")
                    : openable ? new ItemBuilder(Material.ENDER_CHEST).setName("&a&lDay " + door).addLoreLines("&a&lClick &7to open")
                    : new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 14).setName("&c&lDay " + door).addLoreLines("&7Not yet!");

            addMenuClick(icon, type -> {
                // Uses the states from the last fill, not a fresh check.
                if (opened || !openable) {
                    user.playSound(Sound.ENDERMAN_TELEPORT);
                    return;
                }
                if (user.getDeliveries() == null) user.setDeliveries(new HashMap<>());
                // Keys 1001 to 1024 share this map with the Mailman deliveries' ids.
                user.getDeliveries().put(DELIVERY_ID + door, new DeliveryTypeInfo(System.currentTimeMillis()));
                user.addLootBox(1, FenvolixBoxType.CHRISTMAS);
                user.playSound(Sound.LEVEL_UP);
                update();
            }, slots[door - 1]);
        }
    }

    private boolean isOpened(int door, int year) {
        DeliveryTypeInfo info = user.getDeliveries() == null ? null : user.getDeliveries().get(DELIVERY_ID + door);
        // Converted in the server's default zone, the one LocalDate.now also uses; a door stamped
        // in December of one year reads as unopened from 1 January of the next.
        return info != null && LocalDate.ofInstant(Instant.ofEpochMilli(info.getLastPickup()), ZoneId.systemDefault()).getYear() == year;
    }
}
