/*
 * Rare lucky-block drop whose opening drops a single stack of eggs at the given location.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Eggs, thrown to knock players off their islands.
 */
public class RareEggs extends LootDrop {

    public RareEggs() {
        // The name and the RARE type go to the LootDrop constructor; the gift listener prints
        // drop.getType() and drop.getName() in its open message.
        super("Eggs", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 16
        dropItems(location, new ItemStack(Material.EGG, 16));
    }
}
