/*
 * Drops one stack of sixteen golden carrots at the opened gift, as a rare drop with no held-item
 * use.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.food.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class RareGoldenCarrots extends LootDrop {

    public RareGoldenCarrots() {
        super("Golden Carrots", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 16
        dropItems(location, new ItemStack(Material.GOLDEN_CARROT, 16));
    }
}
