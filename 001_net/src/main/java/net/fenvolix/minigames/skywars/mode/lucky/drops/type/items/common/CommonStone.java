/*
 * Drops one stack of thirty-two stone at the opened gift, a common drop with no held-item use.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CommonStone extends LootDrop {

    public CommonStone() {
        super("Stone", LootDropType.COMMON);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 32
        dropItems(location, new ItemStack(Material.STONE, 32));
    }
}
