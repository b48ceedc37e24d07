/*
 * Mythical gift that drops one named diamond chestplate with Protection and Thorns at the gift's
 * location. Thorns is what hurts attackers; no code here does that.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * A diamond chestplate that hurts whoever hits its wearer.
 */
public class MythicalChestplate extends LootDrop {

    public MythicalChestplate() {
        super("Mythical Chestplate", LootDropType.MYTHICAL);
    }

    /**
     * The stack is built anew on each open, so gifts never share one ItemStack, and the opening
     * user is not used.
     */
    @Override
    public void open(SkyUser user, Location location) {
        // inferred: Protection III, Thorns II
        dropItems(location, new ItemBuilder(Material.DIAMOND_CHESTPLATE)
                .setName("&c&lMythical Chestplate")
                .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3)
                .addEnchant(Enchantment.THORNS, 2)
                .toItemStack());
    }
}
