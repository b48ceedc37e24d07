package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * An enchantment table where the gift stood, with the experience bottles and lapis to use it.
 */
public class LegendaryEnchantmentTable extends LootDrop {

    public LegendaryEnchantmentTable() {
        super("Enchantment Table", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // Whatever block stood there is replaced. The drops go one block up so they land on the
        // table.
        location.getBlock().setType(Material.ENCHANTMENT_TABLE);
        // inferred: 32 bottles, 16 lapis (ink sack data 4)
        dropItems(location.clone().add(0, 1, 0),
                new ItemStack(Material.EXP_BOTTLE, 32),
                new ItemStack(Material.INK_SACK, 16, (short) 4));
    }
}
