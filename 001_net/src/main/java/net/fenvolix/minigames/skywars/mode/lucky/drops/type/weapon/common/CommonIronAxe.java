/*
 * Common gift that drops one plain, unenchanted iron axe at the gift's location through the
 * inherited dropItems; the opener is not used.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CommonIronAxe extends LootDrop {

    public CommonIronAxe() {
        super("Iron Axe", LootDropType.COMMON);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // A new stack on each open, with the amount of 1 the constructor defaults to.
        dropItems(location, new ItemStack(Material.IRON_AXE));
    }
}
