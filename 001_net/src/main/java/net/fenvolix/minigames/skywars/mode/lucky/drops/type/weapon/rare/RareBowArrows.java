/*
 * Rare lucky-block drop that, when opened, drops a bow and a stack of arrows at the given
 * location, so the opener gets a ranged weapon and its ammunition together.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class RareBowArrows extends LootDrop {

    public RareBowArrows() {
        super("Bow and Arrows", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 24 arrows
        dropItems(location, new ItemStack(Material.BOW), new ItemStack(Material.ARROW, 24));
    }
}
