/*
 * Mythical gift that drops a single stack of eight ender pearls at the gift's location through the
 * inherited dropItems.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MythicalEnderpearls extends LootDrop {

    public MythicalEnderpearls() {
        super("Ender Pearls", LootDropType.MYTHICAL);
    }

    /**
     * Eight fits in one stack, since ender pearls stack to 16.
     */
    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 8
        dropItems(location, new ItemStack(Material.ENDER_PEARL, 8));
    }
}
