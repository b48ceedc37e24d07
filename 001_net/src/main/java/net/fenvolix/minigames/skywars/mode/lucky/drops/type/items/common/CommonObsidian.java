/*
 * Drops one stack of eight obsidian at the opened gift, a common drop with no held-item use.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CommonObsidian extends LootDrop {

    public CommonObsidian() {
        super("Obsidian", LootDropType.COMMON);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 8
        dropItems(location, new ItemStack(Material.OBSIDIAN, 8));
    }
}
