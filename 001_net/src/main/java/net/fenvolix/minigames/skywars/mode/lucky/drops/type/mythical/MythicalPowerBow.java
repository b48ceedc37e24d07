/*
 * Mythical gift that drops two stacks at the gift's location: a named bow with Power and Punch
 * enchantments, and a stack of arrows to fire from it.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * A strong bow with a quiver of arrows.
 */
public class MythicalPowerBow extends LootDrop {

    public MythicalPowerBow() {
        super("Power Bow", LootDropType.MYTHICAL);
    }

    /**
     * The arrows are a separate stack passed after the bow; 32 is half of a full stack of 64.
     */
    @Override
    public void open(SkyUser user, Location location) {
        // inferred: Power IV, Punch I, 32 arrows
        dropItems(location, new ItemBuilder(Material.BOW)
                        .setName("&c&lPower Bow")
                        .addEnchant(Enchantment.ARROW_DAMAGE, 4)
                        .addEnchant(Enchantment.ARROW_KNOCKBACK, 1)
                        .toItemStack(),
                new ItemStack(Material.ARROW, 32));
    }
}
