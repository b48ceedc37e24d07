/*
 * Drops one stack of four TNT at the opened gift; a common drop with no held-item use of its own.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * TNT, which this mode lights as soon as it is placed.
 */
public class CommonTnt extends LootDrop {

    public CommonTnt() {
        super("TNT", LootDropType.COMMON);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 4
        dropItems(location, new ItemStack(Material.TNT, 4));
    }
}
