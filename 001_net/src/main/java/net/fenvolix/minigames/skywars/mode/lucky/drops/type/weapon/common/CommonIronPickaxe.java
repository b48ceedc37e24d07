/*
 * Common gift that drops one iron pickaxe with Efficiency at the gift's location through the
 * inherited dropItems; the opener is not used.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class CommonIronPickaxe extends LootDrop {

    public CommonIronPickaxe() {
        super("Iron Pickaxe", LootDropType.COMMON);
    }

    /**
     * Efficiency speeds up mining only for blocks a pickaxe is the right tool for.
     */
    @Override
    public void open(SkyUser user, Location location) {
        // inferred: Efficiency I
        dropItems(location, new ItemBuilder(Material.IRON_PICKAXE).addEnchant(Enchantment.DIG_SPEED, 1).toItemStack());
    }
}
