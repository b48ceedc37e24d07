/*
 * Shoots a full diamond set, a diamond sword and three diamonds up out of the gift through the
 * base fountain.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A fountain of diamond: a full diamond set, a diamond sword and a few diamonds.
 */
public class LegendaryDiamondFountain extends LootDrop {

    public LegendaryDiamondFountain() {
        super("Diamond Fountain", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // Six stacks at one per 2 ticks, so the last leaves at tick 10.
        fountain(location,
                new ItemStack(Material.DIAMOND_HELMET), new ItemStack(Material.DIAMOND_CHESTPLATE),
                new ItemStack(Material.DIAMOND_LEGGINGS), new ItemStack(Material.DIAMOND_BOOTS),
                new ItemStack(Material.DIAMOND_SWORD), new ItemStack(Material.DIAMOND, 3));
    }
}
