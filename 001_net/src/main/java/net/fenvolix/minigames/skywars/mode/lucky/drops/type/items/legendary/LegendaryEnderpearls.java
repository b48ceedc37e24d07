/*
 * Drops one stack of three ender pearls at the opened gift, a legendary drop with no held-item
 * use.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class LegendaryEnderpearls extends LootDrop {

    public LegendaryEnderpearls() {
        super("Ender Pearls", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 3
        dropItems(location, new ItemStack(Material.ENDER_PEARL, 3));
    }
}
