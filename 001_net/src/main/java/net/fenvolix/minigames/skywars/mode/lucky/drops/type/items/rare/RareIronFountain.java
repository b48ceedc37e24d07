/*
 * Rare gift that gives out a full iron armour set and an iron sword at the gift's location through
 * the inherited fountain helper.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A fountain of iron: a full iron set and an iron sword.
 */
public class RareIronFountain extends LootDrop {

    public RareIronFountain() {
        super("Iron Fountain", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // Each piece is its own one-item stack, passed as a separate vararg.
        fountain(location,
                new ItemStack(Material.IRON_HELMET), new ItemStack(Material.IRON_CHESTPLATE),
                new ItemStack(Material.IRON_LEGGINGS), new ItemStack(Material.IRON_BOOTS),
                new ItemStack(Material.IRON_SWORD));
    }
}
